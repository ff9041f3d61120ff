// Stand-in for DanmakuFlameMaster 0.9.x's DrawHandler (its fork, with setSpeed/getTimePosition; not served
// by any registry). The renderer's engine without drawing: it keeps the danmaku and the clock, runs the
// clock in frames on its looper while started, lets the callback set it each frame (updateTimer), and
// tells the callback when a danmaku comes on screen. Which danmaku are on screen follows from the clock:
// those due no later than now and not yet gone, not hidden by type or filter, at most the context's maximum.
package master.flame.danmaku.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.HashSet;
import java.util.Set;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;

/**
 * The clock counts the video's time divided by its play speed (the player code converts positions so);
 * getTimePosition gives it back in video time.
 */
public class DrawHandler extends Handler {
    private static final int MSG_PREPARE = 1;
    private static final int MSG_FRAME = 2;
    private static final long FRAME_MS = 50;

    public interface Callback {
        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }

    private final DanmakuContext config;
    private final Danmakus danmakus = new Danmakus();
    private final DanmakuTimer timer = new DanmakuTimer();
    private final Set<BaseDanmaku> shown = new HashSet<>();
    private Callback callback;
    private volatile boolean prepared;
    private volatile boolean visible = true;
    private boolean running;
    private boolean finished;
    private long lastFrame;
    private volatile float speed = 1.0f;

    public DrawHandler(Looper looper, DanmakuContext config, IDanmakus initial, Callback callback) {
        super(looper);
        this.config = config;
        this.callback = callback;
        if (initial != null) {
            for (BaseDanmaku danmaku : initial.getCollection()) {
                danmakus.addItem(danmaku);
            }
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public DanmakuContext getConfig() {
        return config;
    }

    /** The callback's prepared() follows on the looper. */
    public void prepare() {
        sendEmptyMessage(MSG_PREPARE);
    }

    public boolean isPrepared() {
        return prepared;
    }

    /**
     * The play speed of the video the danmaku go with. The danmaku held are kept at the same video
     * time: their times (video time / speed) are scaled to the new speed.
     */
    public void setSpeed(float speed) {
        if (speed > 0 && speed != this.speed) {
            for (BaseDanmaku danmaku : danmakus.getCollection()) {
                danmaku.setTime((long) (danmaku.getTime() * this.speed / speed));
            }
            this.speed = speed;
        }
    }

    /** The clock in video time. */
    public long getTimePosition() {
        return (long) (timer.currMillisecond * speed);
    }

    public long getCurrentTime() {
        return timer.currMillisecond;
    }

    public void start(long position) {
        seekTo(position);
        resume();
    }

    public void resume() {
        if (prepared && !running) {
            running = true;
            lastFrame = SystemClock.uptimeMillis();
            sendEmptyMessage(MSG_FRAME);
        }
    }

    public void pause() {
        if (running) {
            timer.add(SystemClock.uptimeMillis() - lastFrame);
            running = false;
            removeMessages(MSG_FRAME);
        }
    }

    public void seekTo(long position) {
        timer.update(position);
        lastFrame = SystemClock.uptimeMillis();
        shown.clear();
        finished = false;
    }

    public void showDanmakus() {
        visible = true;
    }

    public void hideDanmakus() {
        visible = false;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        danmakus.addItem(danmaku);
        finished = false;
    }

    public void removeAllDanmakus() {
        danmakus.clear();
    }

    public void removeAllLiveDanmakus() {
        danmakus.removeLive();
    }

    /** Stops the clock for good; nothing more reaches the callback. */
    public void quit() {
        running = false;
        prepared = false;
        removeCallbacksAndMessages(null);
        danmakus.clear();
    }

    /**
     * The danmaku on screen at the clock's time, in time order; none while hidden or not prepared.
     */
    public IDanmakus getVisibleDanmakus() {
        Danmakus result = new Danmakus();
        if (!prepared || !visible) {
            return result;
        }
        long now = timer.currMillisecond;
        int max = config.getMaximumVisibleSizeInScreen();
        int index = 0;
        for (BaseDanmaku danmaku : danmakus.getCollection()) {
            if (danmaku.getTime() > now) {
                break;
            }
            if (now >= danmaku.getTime() + config.getDanmakuDuration(danmaku)) {
                continue;
            }
            if (config.isFiltered(danmaku, index, result.size(), timer)) {
                continue;
            }
            index++;
            result.addItem(danmaku);
            if (max >= 0 && result.size() >= max) {
                break;
            }
        }
        return result;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_PREPARE) {
            prepared = true;
            if (callback != null) {
                callback.prepared();
            }
        }
        else if (msg.what == MSG_FRAME && running) {
            onFrame();
            sendEmptyMessageDelayed(MSG_FRAME, FRAME_MS);
        }
    }

    private void onFrame() {
        long now = SystemClock.uptimeMillis();
        timer.add(now - lastFrame);
        lastFrame = now;
        if (callback == null) {
            return;
        }
        callback.updateTimer(timer);
        for (BaseDanmaku danmaku : getVisibleDanmakus().getCollection()) {
            if (shown.add(danmaku)) {
                callback.danmakuShown(danmaku);
            }
        }
        if (!finished && danmakus.size() > 0 && allGone()) {
            finished = true;
            callback.drawingFinished();
        }
    }

    private boolean allGone() {
        for (BaseDanmaku danmaku : danmakus.getCollection()) {
            if (timer.currMillisecond < danmaku.getTime() + config.getDanmakuDuration(danmaku)) {
                return false;
            }
        }
        return true;
    }
}
