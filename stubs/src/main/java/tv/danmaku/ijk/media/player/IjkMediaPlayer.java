// Stand-in for ijkplayer-java 0.8.x's IjkMediaPlayer (not served by any registry; the real one is a native
// FFmpeg decoder). A plain player with no decoding: it opens the source on a worker thread to learn its
// length and picture size, then prepares, plays, pauses, seeks and completes on a clock (the uptime clock,
// so Robolectric's clock drives it), posting every event to the main looper like the real one.
// A source it can't open ends in onError. How the length is found:
//   - http(s): a GET; the length comes from the X-Duration-Ms header (and X-Video-Size "WxH") that the
//     replacement server sends, else from the MP4 header of the body;
//   - a file (or file: URL): its MP4 header (mvhd length, tkhd picture size);
//   - an ffconcat list (as PlayerUtil writes for several segments): the sum of its parts, each part's
//     "duration" line or else the part itself; the first part is opened for the picture size.
package tv.danmaku.ijk.media.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The decoder stand-in. State is guarded by this object, since the player view's timers read the
 * position from other threads.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;
    public static final int SDL_FCC_RV32 = 0x32335652;

    /** Response headers of a video URL: its length in ms, and its picture size as "WxH". */
    public static final String HEADER_DURATION = "X-Duration-Ms";
    public static final String HEADER_VIDEO_SIZE = "X-Video-Size";

    /**
     * Events are posted to the main looper, including the result of prepareAsync's worker thread.
     * The real IjkMediaPlayer delivers them through a handler on the looper of the thread that
     * created it, and falls back to the main looper only when that thread has none.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> options = new HashMap<>();

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;

    private String source;

    /** Raised by reset/release, so events of an earlier source arriving late are dropped. */
    private volatile int generation;
    private boolean prepared;
    private boolean playing;
    private boolean completed;
    private boolean firstFrameShown;
    private long duration;
    /** Position when the clock was last set; while playing the position runs on from it. */
    private long basePosition;
    private long clockStart;
    /** A seek asked for before the source was open; applied once it is. */
    private long pendingSeek;
    private float speed = 1.0f;

    private final Runnable completionTask = new Runnable() {
        @Override
        public void run() {
            onClockEnd();
        }
    };

    public synchronized void setOption(int category, String name, long value) {
        options.put(category + ":" + name, String.valueOf(value));
    }

    public synchronized void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    /**
     * Options are only stored, and nothing but start-on-prepared and enable-accurate-seek is ever
     * read, unlike the real player, which hands every option to its native core. A value of "0"
     * counts as off; any other value, even a non-numeric string, counts as on.
     */
    private synchronized boolean isOptionOn(int category, String name, boolean defaultOn) {
        String value = options.get(category + ":" + name);
        return value == null ? defaultOn : !"0".equals(value);
    }

    public synchronized void setDataSource(String path) throws IOException {
        if (path == null || path.length() == 0) {
            throw new IOException("empty data source");
        }
        source = path;
    }

    public synchronized void setSurface(Surface surface) {
        // Nothing is decoded: there are no frames to draw, sound to route or screen to keep on.
    }

    public synchronized void setAudioStreamType(int streamType) {
    }

    @Override
    public synchronized void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public synchronized void setVolume(float leftVolume, float rightVolume) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void resetListeners() {
        onPreparedListener = null;
        onCompletionListener = null;
        onBufferingUpdateListener = null;
        onVideoSizeChangedListener = null;
        onErrorListener = null;
        onInfoListener = null;
    }

    /**
     * Opens the source on a worker thread; onPrepared (or onError) then arrives on the main looper.
     */
    public synchronized void prepareAsync() {
        if (source == null) {
            throw new IllegalStateException("prepareAsync called without a data source");
        }
        final int gen = generation;
        final String src = source;
        new Thread(new Runnable() {
            @Override
            public void run() {
                long[] info = null;
                try {
                    info = probe(src);
                }
                catch (IOException e) {
                    info = null;
                }
                final long[] result = info;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            onOpened(gen, result);
                        }
                        else {
                            onOpenFailed(gen);
                        }
                    }
                });
            }
        }, "IjkMediaPlayer-prepare").start();
    }

    private void onOpened(int gen, long[] info) {
        synchronized (this) {
            if (gen != generation) {
                return;
            }
            duration = info[0];
            basePosition = Math.min(pendingSeek, duration);
            pendingSeek = 0;
            prepared = true;
        }
        if (info[1] > 0 && info[2] > 0 && onVideoSizeChangedListener != null) {
            onVideoSizeChangedListener.onVideoSizeChanged(this, (int) info[1], (int) info[2], 1, 1);
        }
        if (onBufferingUpdateListener != null) {
            onBufferingUpdateListener.onBufferingUpdate(this, 100);
        }
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(this);
        }
        if (isOptionOn(OPT_CATEGORY_PLAYER, "start-on-prepared", true)) {
            start();
        }
    }

    private void onOpenFailed(int gen) {
        synchronized (this) {
            if (gen != generation) {
                return;
            }
        }
        boolean handled = onErrorListener != null && onErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
        if (!handled && onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    }

    @Override
    public void start() {
        boolean firstFrame;
        synchronized (this) {
            if (!prepared || playing) {
                return;
            }
            if (completed) {
                basePosition = 0;
                completed = false;
            }
            playing = true;
            clockStart = SystemClock.uptimeMillis();
            scheduleCompletion();
            firstFrame = !firstFrameShown;
            firstFrameShown = true;
        }
        if (firstFrame) {
            postInfo(MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }
    }

    public synchronized void pause() {
        if (playing) {
            basePosition = currentPosition();
            playing = false;
            handler.removeCallbacks(completionTask);
        }
    }

    @Override
    public void seekTo(long msec) {
        synchronized (this) {
            if (!prepared) {
                pendingSeek = Math.max(0, msec);
                return;
            }
            basePosition = Math.max(0, Math.min(duration, msec));
            clockStart = SystemClock.uptimeMillis();
            completed = false;
            scheduleCompletion();
        }
        if (isOptionOn(OPT_CATEGORY_PLAYER, "enable-accurate-seek", false)) {
            postInfo(MEDIA_INFO_MEDIA_ACCURATE_SEEK_COMPLETE, 0);
        }
    }

    public synchronized boolean isPlaying() {
        return playing;
    }

    public synchronized long getCurrentPosition() {
        return prepared ? currentPosition() : 0;
    }

    public synchronized long getDuration() {
        return prepared ? duration : 0;
    }

    public synchronized void setSpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        basePosition = currentPosition();
        clockStart = SystemClock.uptimeMillis();
        this.speed = speed;
        scheduleCompletion();
    }

    public synchronized float getSpeed(float defaultSpeed) {
        return speed;
    }

    /**
     * Back to the idle state: no source, no options, normal speed; pending events are dropped.
     */
    public synchronized void reset() {
        generation++;
        handler.removeCallbacksAndMessages(null);
        options.clear();
        source = null;
        prepared = false;
        playing = false;
        completed = false;
        firstFrameShown = false;
        duration = 0;
        basePosition = 0;
        pendingSeek = 0;
        speed = 1.0f;
    }

    public void release() {
        reset();
        resetListeners();
    }

    /**
     * Position comes from the uptime clock, not a decoder. For example, basePosition 1000 and 500
     * ms of uptime at speed 2 give 1000 + 1000 = 2000, capped at duration.
     */
    private long currentPosition() {
        if (!playing) {
            return basePosition;
        }
        long elapsed = (long) ((SystemClock.uptimeMillis() - clockStart) * speed);
        return Math.min(duration, basePosition + elapsed);
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completionTask);
        if (playing) {
            // Completion is a timer rather than the end of the stream. For example, 30000 ms left
            // at speed 1.5 gives a delay of ceil(20000) = 20000 ms. Every change to the clock
            // calls this again so the old timer is replaced.
            handler.postDelayed(completionTask, (long) Math.ceil((duration - basePosition) / speed));
        }
    }

    private void onClockEnd() {
        synchronized (this) {
            if (!playing) {
                return;
            }
            basePosition = duration;
            playing = false;
            completed = true;
        }
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    }

    private void postInfo(final int what, final int extra) {
        final int gen = generation;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (gen == generation && onInfoListener != null) {
                    onInfoListener.onInfo(IjkMediaPlayer.this, what, extra);
                }
            }
        });
    }

    // ------------------------------------------------------------------ opening a source

    /**
     * @return {length in ms, picture width, picture height}; width and height are 0 when unknown
     */
    static long[] probe(String src) throws IOException {
        String lower = src.toLowerCase(Locale.US);
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            return probeHttp(src);
        }
        File file = new File(lower.startsWith("file:") ? Uri.parse(src).getPath() : src);
        if (!file.isFile()) {
            throw new FileNotFoundException(src);
        }
        if (isConcatList(file)) {
            return probeConcat(file);
        }
        InputStream in = new FileInputStream(file);
        try {
            return readMp4(in, src);
        }
        finally {
            in.close();
        }
    }

    private static long[] probeHttp(String src) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(src).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + src);
            }
            String length = connection.getHeaderField(HEADER_DURATION);
            if (length == null) {
                // Without the length header, the MP4 header is read from the start of the body, so
                // a file whose moov box follows its media data is skipped through up to that box.
                return readMp4(connection.getInputStream(), src);
            }
            long[] info = {0, 0, 0};
            try {
                info[0] = Long.parseLong(length.trim());
                String size = connection.getHeaderField(HEADER_VIDEO_SIZE);
                if (size != null) {
                    String[] parts = size.trim().toLowerCase(Locale.US).split("x");
                    info[1] = Long.parseLong(parts[0].trim());
                    info[2] = Long.parseLong(parts[1].trim());
                }
            }
            catch (RuntimeException e) {
                throw new IOException("bad media headers for " + src);
            }
            if (info[0] <= 0) {
                throw new IOException("no media length for " + src);
            }
            return info;
        }
        finally {
            connection.disconnect();
        }
    }

    private static boolean isConcatList(File file) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(file));
        try {
            String first = reader.readLine();
            return first != null && first.trim().startsWith("ffconcat");
        }
        finally {
            reader.close();
        }
    }

    /**
     * Each "file" line opens a part; a "duration" line (seconds) after it gives that part's length.
     */
    private static long[] probeConcat(File list) throws IOException {
        List<String> parts = new ArrayList<>();
        List<Long> lengths = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new FileReader(list));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("file ")) {
                    String part = line.substring(5).trim().replace("'", "");
                    if (!part.contains("://") && !part.startsWith("/")) {
                        part = new File(list.getParentFile(), part).getPath();
                    }
                    parts.add(part);
                    lengths.add(-1L);
                }
                else if (line.startsWith("duration ") && !parts.isEmpty()) {
                    try {
                        lengths.set(lengths.size() - 1, (long) (Double.parseDouble(line.substring(9).trim()) * 1000));
                    }
                    catch (NumberFormatException e) {
                        throw new IOException("bad duration in " + list);
                    }
                }
            }
        }
        finally {
            reader.close();
        }
        if (parts.isEmpty()) {
            throw new IOException("empty concat list " + list);
        }
        long[] first = probe(parts.get(0));
        long[] info = {0, first[1], first[2]};
        for (int i = 0; i < parts.size(); i++) {
            long length = lengths.get(i);
            if (length < 0) {
                length = i == 0 ? first[0] : probe(parts.get(i))[0];
            }
            info[0] += length;
        }
        return info;
    }

    private static final int BOX_MOOV = 0x6d6f6f76;
    private static final int BOX_TRAK = 0x7472616b;
    private static final int BOX_MVHD = 0x6d766864;
    private static final int BOX_TKHD = 0x746b6864;

    /**
     * Reads an MP4 (ISO base media) header: the length from moov/mvhd, the picture size from the
     * first track header with a size.
     */
    private static long[] readMp4(InputStream in, String name) throws IOException {
        long[] info = {-1, 0, 0};
        DataInputStream data = new DataInputStream(new BufferedInputStream(in));
        readBoxes(data, Long.MAX_VALUE, info, true);
        if (info[0] <= 0) {
            throw new IOException("not a playable video: " + name);
        }
        return info;
    }

    private static void readBoxes(DataInputStream data, long limit, long[] info, boolean top) throws IOException {
        long read = 0;
        while (read + 8 <= limit) {
            long size;
            try {
                size = data.readInt() & 0xffffffffL;
            }
            catch (EOFException e) {
                if (top) {
                    return;
                }
                throw e;
            }
            int type = data.readInt();
            long header = 8;
            if (size == 1) {
                size = data.readLong();
                header = 16;
            }
            else if (size == 0) {
                size = limit - read;
            }
            if (size < header) {
                throw new IOException("bad box size");
            }
            long body = size - header;
            if (type == BOX_MOOV || type == BOX_TRAK) {
                readBoxes(data, body, info, false);
                if (type == BOX_MOOV && top) {
                    return;
                }
            }
            else if (type == BOX_MVHD && body >= 20) {
                int version = data.readInt() >>> 24;
                long units;
                long timescale;
                if (version == 1) {
                    skip(data, 16);
                    timescale = data.readInt() & 0xffffffffL;
                    units = data.readLong();
                    skip(data, body - 32);
                }
                else {
                    skip(data, 8);
                    timescale = data.readInt() & 0xffffffffL;
                    units = data.readInt() & 0xffffffffL;
                    skip(data, body - 20);
                }
                if (timescale > 0) {
                    // mvhd gives the length in timescale units. For example, 90000 units at a
                    // timescale of 600 give 90000 * 1000 / 600 = 150000 ms.
                    info[0] = units * 1000 / timescale;
                }
            }
            else if (type == BOX_TKHD && body >= 8) {
                skip(data, body - 8);
                // The last eight bytes of tkhd hold width and height as 16.16 fixed-point numbers,
                // so the shift drops the fraction. A track with zero size, such as audio, is
                // passed over for the first track that has one.
                long width = (data.readInt() & 0xffffffffL) >>> 16;
                long height = (data.readInt() & 0xffffffffL) >>> 16;
                if (info[1] == 0 && width > 0 && height > 0) {
                    info[1] = width;
                    info[2] = height;
                }
            }
            else {
                skip(data, body);
            }
            read += size;
        }
    }

    private static void skip(DataInputStream data, long count) throws IOException {
        while (count > 0) {
            long skipped = data.skip(count);
            if (skipped <= 0) {
                data.readByte();
                skipped = 1;
            }
            count -= skipped;
        }
    }
}
