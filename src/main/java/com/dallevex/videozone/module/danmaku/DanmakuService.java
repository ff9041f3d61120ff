/*
 * Keeps one shared store of danmaku for the playing video, fetches it from the server in
 * fixed-length time segments and feeds it to the player's danmaku view as playback moves on.
 * attachPlayer must run first: it holds the player and the view through weak references and starts
 * a 200 ms timer whose ticks pick the next second of danmaku from timeMap, which is keyed by
 * segment start in milliseconds. Loading starts through startPlay or the prepared listener calling
 * getStartPlayData; onProgressUpdate then requests the current segment or preloads the next one,
 * and HistoryCallback fills timeMap. onDestroyView and clearDanmakuData cancel requests and reset
 * this state, which the timer thread, request callbacks and posted tasks all touch.
 */
package com.dallevex.videozone.module.danmaku;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.dallevex.keke.bean.response.DanmakuBeanResp;
import com.dallevex.keke.common.app.base.AppStorage;
import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.prefs.PreferenceHelper;
import com.dallevex.keke.common.utils.ThreadUtils;
import com.dallevex.keke.mediaplayer.CMediaPlayerView;
import com.dallevex.keke.mediaplayer.danmaku.DanmakuConfig;
import com.dallevex.keke.mediaplayer.danmaku.DanmakuHelper;
import com.dallevex.keke.mediaplayer.data.PlayerDataCenter;
import com.dallevex.keke.mediaplayer.util.PlaySpeedUtil;
import com.dallevex.keke.mediaplayer.util.TimeUtil;
import com.dallevex.videozone.R;
import com.dallevex.videozone.biz.net.VideoZoneApiClient;
import com.dallevex.videozone.module.config.GlobalConfigInitUtil;
import com.dallevex.videozone.util.MemoryUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import master.flame.danmaku.ui.widget.DanmakuView;

///////////////////////////////////////////////////////////////////////////
// 弹幕接口展示服务
///////////////////////////////////////////////////////////////////////////
public class DanmakuService {
    private static final String TAG = "DanmakuDataHttpService";
    private static final long ONE_SECOND_MS = 1000;
    /**
     * Message codes for the main-looper handler: MSG_SYNC is sent whenever a video's data is
     * requested from the start, and MSG_TIMEOUT is due 15 s after scheduleTimeout unless playback
     * removes it.
     */
    static final int MSG_SYNC = 103;
    static final int MSG_TIMEOUT = 101;
    private static final String LOG_TIME_TAG = "timeValue";
    /**
     * Wall-clock milliseconds recorded by startPlay; the prepared listener logs the seconds
     * elapsed since then.
     */
    long startPlayTime;
    /**
     * Number of segments in the current video, computed as duration / segmentDuration + 1 on each
     * progress update and timer tick, and zeroed by resets.
     */
    long segmentCount;
    /**
     * Allows only one segment request at a time; it is set before the request and cleared by
     * HistoryCallback on either outcome.
     */
    volatile boolean isLoadingHistory;//是否正在从服务器获取数据
    /**
     * Set when the tracked view is destroyed so that late HistoryCallback results are dropped;
     * startPlay clears it.
     */
    boolean hasDestroyedView;
    /**
     * Every list loaded for the current video, appended in arrival order and emptied by
     * resetState.
     */
    List<DanmakuBeanResp> allDanmakus = new CopyOnWriteArrayList<>();
    float danmakuSpeed = 1.0f;
    /**
     * Maps a segment start in ms to the danmaku loaded for that segment. An empty list marks a
     * failed load so the segment is not requested again. Request callbacks write it and the timer
     * thread reads it.
     */
    Map<Long, List<DanmakuBeanResp>> timeMap = Collections.synchronizedMap(new HashMap<Long, List<DanmakuBeanResp>>());
    /**
     * Weak references, so this process-wide singleton does not keep a destroyed player or view
     * alive; callers check both the reference and its referent before use.
     */
    private WeakReference<CMediaPlayerView> playerViewRef = null;
    private WeakReference<DanmakuView> danmakuViewRef = null;
    private Timer positionTimer;
    private TimerTask positionTask;
    /**
     * Bound to the main looper, so both message codes are handled on the UI thread whichever
     * thread posts them.
     */
    private Handler handler = new DanmakuHandler(this, Looper.getMainLooper());
    /**
     * Latest history subscription, kept so cancelHistoryRequest can dispose it; it is also in
     * pendingRequests.
     */
    private BaseSubscriber historyRequest;
    /**
     * Segment length in ms, read lazily from the global config; it divides the video duration, so
     * it has to be positive before any progress update or timer tick.
     */
    private long segmentDuration;
    /**
     * Object id whose danmaku is in timeMap, with 0 meaning none; getStartPlayData compares the
     * player's current id with it to decide whether cached data still applies.
     */
    private long videoId;
    /**
     * True once segment 0 has been requested or put at key 0; onProgressUpdate then preloads ahead
     * instead of asking for segment 0 again.
     */
    private boolean timeMapLoaded;
    /**
     * Play time of the last danmaku handed to the view, or the end of a window when a tick hit its
     * 20-item cap; start, seek, restart and teardown reset it to 0.
     */
    private volatile long lastHandledPosition;//最后一次处理弹幕的position
    /**
     * Limits the low-memory log in onTimerTick to once until the next reset.
     */
    private boolean lowMemoryLogged;
    /**
     * Subscriptions to dispose on teardown; adding and disposing both lock on the list itself.
     */
    private final List<BaseSubscriber> pendingRequests = new ArrayList<>();
    /**
     * List for segment 0, kept by HistoryCallback so it can be replayed; clearDanmakuData keeps
     * it, and clearAllDanmakuData drops it.
     */
    List<DanmakuBeanResp> firstPageData = null;

    /**
     * Private, so the holder class creates the single instance.
     */
    private DanmakuService() {
    }

    /**
     * Must run before the other entry points can reach a view. The timer starts first, then the
     * player and view are captured and the prepared listener is installed. player must be non-null
     * because its controller is read at once, and a repeat call replaces the previous timer.
     */
    public void attachPlayer(Context context, CMediaPlayerView player) {
        startTimer();
        playerViewRef = new WeakReference<>(player);
        danmakuViewRef = new WeakReference<>(playerViewRef.get().getMediaPlayerController().getDanmakuView());
        playerViewRef.get().getDanmakuHelper().setPreparedListener(new DanmakuPreparedListener(this));
    }

    /**
     * Nothing happens when no view is attached or the view has been collected.
     */
    void setAddDanmakuTag(boolean isAddDanmaku) {
        if (danmakuViewRef == null) return;

        DanmakuView videoDanmaView = danmakuViewRef.get();
        if (videoDanmaView != null) {
            videoDanmaView.setTag(R.id.txtAddDanma, isAddDanmaku);
        }
    }

    /**
     * Returns false for no view, a collected view, or a tag that is missing or not a Boolean.
     */
    final boolean getAddDanmakuTag() {
        if (danmakuViewRef == null) return false;

        DanmakuView videoDanmaView = danmakuViewRef.get();
        if (videoDanmaView == null) return false;

        Object tag = videoDanmaView.getTag(R.id.txtAddDanma);
        if (tag != null && tag instanceof Boolean) {
            return (boolean) tag;
        }

        return false;
    }

    /**
     * Asks the library view whether its own preparation has finished; returns false when no view
     * is held.
     */
    private boolean isViewPrepared() {
        boolean isViewPrepared = false;

        if (danmakuViewRef != null) {
            DanmakuView danmakuView = danmakuViewRef.get();
            isViewPrepared = danmakuView != null && danmakuView.isPrepared();
        }

        return isViewPrepared;
    }

    /**
     * 弹幕发送
     */
    public void sendDanmaku(String msg) {
        // Skipped when no player is held or the player is in error. Otherwise the text goes out
        // with the saved colour and type index, the player's position and the current scene type.
        if (playerViewRef == null) return;

        CMediaPlayerView player = playerViewRef.get();
        if (player != null && !player.isError()) {
            DanmakuService.getInstance().sendDanmakuRequest(msg, DanmakuConfig.getColorStr() + "", DanmakuConfig.getSavedTypeIndex(), player.getCurrentPosition(), PlayerDataCenter.getInstance().getCurrentSceneType());
        }
    }


    /**
     * Sends to the server; SendCallback ignores a success and toasts the error message on failure.
     */
    public void sendDanmakuRequest(String msg, String fontColor, int pos, long playerPos, int videoType) {
        Logger.info(TAG, " content = " + msg + " -- fontColor = " + fontColor);
        VideoZoneApiClient.sendDanmaku(msg, fontColor, pos, playerPos, videoType, PlayerDataCenter.getInstance().getCurrentPosition())
                .subscribe(new SendCallback(this));
    }

    /**
     * 获取历史弹幕
     *
     * @param startTime 弹幕起始时间
     */
    public void loadHistoryDanmaku(final long videoId, final long startTime) {
        // A call made while a request is in flight is dropped, not queued; the next progress
        // update tries again.
        if (isLoadingHistory) return;

        Logger.info(TAG, "getHistoryDanmaku videoId = " + videoId + " -- startTime = " + startTime + " -- isLoadingHistoryData = " + isLoadingHistory);
        // Id 0 means nothing to load, and the flag stays false so later calls can go ahead.
        if (videoId == 0) return;

        initSegmentDuration();

        // The flag is set before subscribing, so a callback that fires at once still leaves it
        // cleared.
        isLoadingHistory = true;
        historyRequest = VideoZoneApiClient.getHistoryDanmaku(videoId, startTime, segmentDuration)
                .subscribeWith(new HistoryCallback(this, startTime, videoId));
        // Kept for disposal on teardown, under the same lock that disposePendingRequests uses.
        synchronized (pendingRequests) {
            pendingRequests.add(historyRequest);
        }
    }

    /**
     * Wraps the call in a DisplayTask and hands it to ThreadUtils.post instead of running it here.
     */
    void showListDanmakuAsync(final List<DanmakuBeanResp> list, final float danmaSpeed) {
        ThreadUtils.post(new DisplayTask(this, list, danmaSpeed));
    }

    /**
     * Null or empty input does nothing. The list is copied before looping, and each bean gets the
     * play speed set on it before showDanmaku filters it and adds it to the view.
     */
    void showListDanmaku(List<DanmakuBeanResp> danmakuBeanResps, float danmaSpeed) {
        if (danmakuBeanResps == null ||
                danmakuBeanResps.size() == 0) return;


        List<DanmakuBeanResp> danmakuData = new CopyOnWriteArrayList<>(danmakuBeanResps);
        if (AppStorage.isDebug()) {
            Logger.info("mDanmakuView", "showListDanmaku danmakuBeanResps 真正执行了 size = " + danmakuData.size() + " -- hasPrepared = " + getAddDanmakuTag());
        }

        if (danmakuData.size() > 0) {
            for (DanmakuBeanResp danmakuBeanResp : danmakuData) {
                showDanmaku(danmakuBeanResp.setSpeed(danmaSpeed));
            }
        }
    }

    /**
     * Reads the config only while the value is 0, so the first non-zero duration stays for the
     * life of the singleton; resetState does not clear it.
     */
    private void initSegmentDuration() {
        if (segmentDuration == 0) {
            segmentDuration = GlobalConfigInitUtil.getConfig().getDanmakuDuration();
        }
    }

    /**
     * Posts MSG_TIMEOUT in 15 s. startPlay, restartPlay and each playing timer tick remove it, so
     * it fires only if none of these runs in that time.
     */
    public void scheduleTimeout() {
        handler.sendEmptyMessageDelayed(MSG_TIMEOUT, 15 * 1000);
    }

    /**
     * Puts the cached segment 0 back at key 0 and adds each of its danmaku to the view again; does
     * nothing without a view or cached data.
     */
    public void addCachedFirstPage() {
        if (danmakuViewRef == null) return;

        if (hasFirstPageData()) {
            int size = firstPageData.size();

            putFirstPageInTimeMap();
            Logger.info(TAG, "addCacheFirstPageData firstPageData size = " + size);
            for (int i = 0; i < size; i++) {
                DanmakuBeanResp danmakuBeanResp = firstPageData.get(i);
                showDanmaku(danmakuBeanResp);
            }
        }
    }

    /**
     * Marks segment 0 as present so that onProgressUpdate preloads ahead rather than requesting it
     * again.
     */
    private void putFirstPageInTimeMap() {
        timeMap.put(0L, firstPageData);
        timeMapLoaded = true;
    }

    /**
     * Rewinds the handled position and clears the view so the timer feeds from 0 again, then drops
     * any pending timeout.
     */
    public void restartPlay() {
        Logger.info(TAG, "reStartPlay");

        lastHandledPosition = 0;

        if (danmakuViewRef != null && danmakuViewRef.get() != null) {
            DanmakuView danmakuView = danmakuViewRef.get();
            seekDanmaku(0);
        }

        cancelTimeout();
    }

    private void cancelTimeout() {
        handler.removeMessages(MSG_TIMEOUT);
    }

    /**
     * Falls back to the PlayerDataCenter value when no id has been recorded yet.
     */
    private long getCurrentObjectId() {
        return videoId == 0 ? PlayerDataCenter.getInstance().getCurrentPosition() : videoId;
    }

    /**
     * Disposes just the most recent history request and leaves pendingRequests as it is.
     */
    public void cancelHistoryRequest() {
        if (historyRequest != null && !historyRequest.isDisposed()) {
            historyRequest.dispose();
        }
    }

    /**
     * Full teardown runs only for the view this service tracks: the timer stops, hasDestroyedView
     * blocks late results, requests are disposed and state is reset. Any non-null view is released
     * through a posted ReleaseViewTask, even one that is not tracked.
     */
    public void onDestroyView(DanmakuView danmakuView) {
        Logger.info(TAG, "onDestoryView");

        if (danmakuView != null &&
                danmakuViewRef != null &&
                danmakuView == danmakuViewRef.get()) {
            cancelTimer();
            hasDestroyedView = true;

            lowMemoryLogged = false;
            lastHandledPosition = 0;
            // Dispose before resetState, which empties pendingRequests; in the other order the
            // running requests would be forgotten without being disposed.
            cancelPendingRequests();
            resetState();
        }

        if (danmakuView != null) {
            ThreadUtils.post(new ReleaseViewTask(this, danmakuView));
        }
    }

    private void cancelPendingRequests() {
        disposePendingRequests();
    }

    /**
     * Disposes each subscription that is still active; the list keeps them until resetState clears
     * it.
     */
    private void disposePendingRequests() {
        synchronized (pendingRequests) {
            for (BaseSubscriber pendingRequest : pendingRequests) {
                if (pendingRequest != null && !pendingRequest.isDisposed()) {
                    pendingRequest.dispose();
                }
            }
        }
    }

    /**
     * Drops the bean when no player is held, the bean is null, its content is empty or its play
     * time is negative.
     */
    private void showDanmaku(DanmakuBeanResp danmaku) {
        //如果播放器没有准备好
        if (playerViewRef == null || playerViewRef.get() == null) return;

        if (danmaku == null ||
                TextUtils.isEmpty(danmaku.getContent()) ||
                danmaku.getPlayTime() < 0) return;

        // isAttachedToWindow exists from API 19, so older devices skip this check and add the
        // danmaku anyway.
        if (Build.VERSION.SDK_INT >= 19 && !playerViewRef.get().isAttachedToWindow()) {
            Logger.info(TAG, "mPlayerView.isAttachedToWindow() showHistoryDanmaku");
            return;
        }

        DanmakuHelper helper = playerViewRef.get().getDanmakuHelper();
        if (helper != null) {
            helper.addRemoteDanmaku(danmaku);
        }
    }

    /**
     * Clears hasDestroyedView so that new results are kept. It starts loading only if the view is
     * already marked and prepared; otherwise the prepared listener starts it later.
     */
    public void startPlay() {
        lastHandledPosition = 0;
        hasDestroyedView = false;

        Logger.info(TAG, "startPlay");
        startPlayTime = System.currentTimeMillis();
        Logger.info(LOG_TIME_TAG, "startPlay time = " + startPlayTime);

        cancelTimeout();

        if (getAddDanmakuTag() && isViewPrepared()) {
            getStartPlayData();
        }
    }

    /**
     * A changed id, or the same id with an empty timeMap, sends MSG_SYNC and requests data from 0.
     * The same id with cached data replays every cached segment.
     */
    final void getStartPlayData() {
        long objectId = PlayerDataCenter.getInstance().getCurrentPosition();
        Logger.info(TAG, "getStartPlayData objectId = " + objectId);

        if (objectId != videoId) {
            Logger.info(TAG, "objectId != curVideoId objectId = " + objectId + " -- curVideoId= " + videoId);
            videoId = objectId;//切换ObjectID

            sendSyncMessage();

            requestHistoryFromStart();
        } else {
            videoId = objectId;
            if (hasTimeMapData()) {
                showCachedDanmaku();
            } else {
                sendSyncMessage();

                requestHistoryFromStart();
            }
        }
    }

    /**
     * Replays all cached segments asynchronously at the current play speed.
     */
    private void showCachedDanmaku() {
        float danmaSpeed = PlaySpeedUtil.getPlaySpeed();
        dispatchTimeMap(danmaSpeed, false);
    }

    /**
     * Does nothing on an empty map. Otherwise it refreshes key 0 from firstPageData and sends
     * every segment to the view, on this thread when isSync is true and posted when it is false. A
     * null firstPageData leaves null at key 0, which showListDanmaku ignores.
     */
    private void dispatchTimeMap(float danmaSpeed, boolean isSync) {
        if (timeMap.size() == 0) return;
        putFirstPageInTimeMap();

        Iterator<Map.Entry<Long, List<DanmakuBeanResp>>> iterator = timeMap.entrySet().iterator();
        Long time;
        List<DanmakuBeanResp> danmakuBeanResps;
        while (iterator.hasNext()) {
            Map.Entry<Long, List<DanmakuBeanResp>> entry = iterator.next();
            time = entry.getKey();
            danmakuBeanResps = entry.getValue();

            if (isSync) {
                showListDanmaku(danmakuBeanResps, danmaSpeed);
            } else {
                showListDanmakuAsync(danmakuBeanResps, danmaSpeed);
            }
        }
    }

    private boolean hasTimeMapData() {
        return timeMap.size() > 0;
    }

    private void requestHistoryFromStart() {
        boolean wasLoadingHistory = isLoadingHistory;
        //开始请求第一段历史弹幕数据
        loadHistoryDanmaku(getCurrentObjectId(), 0);
        // Not set when loadHistoryDanmaku returned early because of a request in flight; still set
        // for videoId 0.
        if (!wasLoadingHistory) {
            timeMapLoaded = true;
        }
    }

    /**
     * Disposes and forgets every request, resets the loading state and empties the view, but keeps
     * firstPageData. The view step is skipped when there is no view or the view has no config yet.
     */
    public void clearDanmakuData() {
        Logger.info(TAG, "clearDanmakuData");

        cancelPendingRequests();
        resetState();

        if (danmakuViewRef == null ||
                danmakuViewRef.get() == null ||
                danmakuViewRef.get().getConfig() == null) return;

        Logger.info("mDanmakuView", "removeAllLiveDanmakus");

        DanmakuView danmakuView = danmakuViewRef.get();
        danmakuView.removeAllLiveDanmakus();
        danmakuView.removeAllDanmakus(true);
    }

    /**
     * Returns the service to its no-video state; segmentDuration, hasDestroyedView and
     * firstPageData are left as they are.
     */
    private void resetState() {
        lowMemoryLogged = false;
        lastHandledPosition = 0;
        segmentCount = 0;
        videoId = 0;
        isLoadingHistory = false;
        timeMapLoaded = false;
        allDanmakus.clear();
        pendingRequests.clear();
        timeMap.clear();
    }

    private boolean hasFirstPageData() {
        return firstPageData != null && firstPageData.size() > 0;
    }

    private void clearFirstPageData() {
        if (firstPageData != null) {
            firstPageData.clear();
            firstPageData = null;
        }
    }

    private void sendSyncMessage() {
        handler.sendEmptyMessage(MSG_SYNC);
    }

    /**
     * Does what clearDanmakuData does and also drops the cached segment 0, leaving nothing to
     * replay.
     */
    final void clearAllDanmakuData() {
        Logger.info("mDanmakuView", "clearAllDanmakuData");
        clearDanmakuData();
        clearFirstPageData();
    }

    /**
     * Resets segmentCount and, when both references are set, posts a RefreshTask that applies the
     * current play speed to the view again.
     */
    public void requestRefresh() {
        segmentCount = 0;
        if (playerViewRef == null || danmakuViewRef == null) return;

        ThreadUtils.post(new RefreshTask(this));
    }

    /**
     * Adds 60 generated danmaku from currentPosition onward, in three batches of 20. In debug
     * builds the count budget comes from preferences, where 0 means 150. With under 30 MB of
     * headroom it runs a GC and adds nothing.
     */
    private void addTestDanmaku(long currentPosition) {
        float curCanAddCount = 150f;
        if (AppStorage.isDebug()) {
            Log.i(TAG, "addTestDanmaku: currentPosition = " + TimeUtil.formatTime(currentPosition));
            curCanAddCount = PreferenceHelper.getInstance(danmakuViewRef.get().getContext()).getInt("danmakuCount", 0);
        }

        long maxCanUseMemory = MemoryUtil.getMaxMemoryMb();
        long curTotalUseMemory = MemoryUtil.getTotalMemoryMb();
        long curCanUseMemory = maxCanUseMemory - curTotalUseMemory;

        Logger.info(TAG, "curCanUseMemory = " + curCanUseMemory + " -- curVisibleDanma = 1 -- maxCanUseMemory = " + maxCanUseMemory + " -- curTotalUseMemory = " + curTotalUseMemory);

        if (curCanUseMemory < 30) {
            Runtime.getRuntime().gc();

            Logger.info(TAG, "curCanUseMemory = " + curCanUseMemory + " -- curVisibleDanma = " + (danmakuViewRef.get().getCurrentVisibleDanmakus() == null ? -1 :
                    danmakuViewRef.get().getCurrentVisibleDanmakus().size()) + " -- maxCanUseMemory = " + maxCanUseMemory + " -- curCanUseMemory = " + curCanUseMemory);
            return;
        }

        float countPerSecond = (curCanAddCount == 0 ? 150f : curCanAddCount) / 8.74f;

        float danmaCount = 60f;

        Log.i(TAG, "addTestDanmaku: danmakuCount = " + danmaCount);

        int startPos = 0;
        int endPos = (int) (danmaCount / 3);

        // First batch, i from 0 to 19 spaced 103 ms apart: offsets from 0 to 1957 ms after
        // currentPosition.
        for (int i = startPos; i < endPos; i++) {
            DanmakuHelper helper = playerViewRef.get().getDanmakuHelper();
            String content = TimeUtil.formatTime(currentPosition) + "第" + i + "条";
            new Random();
            long num = i * 103;

            DanmakuBeanResp danmaku = new DanmakuBeanResp();
            danmaku.setPlayTime(currentPosition + num);
            danmaku.setContent(content);
            danmaku.setShowType(0);
            helper.addRemoteDanmaku(danmaku);
        }

        startPos = endPos;
        endPos = startPos + (int) (danmaCount / 3);
        // Second batch, i from 20 to 39 at 52 ms: offsets from 1040 to 2028 ms, overlapping the
        // first batch.
        for (int i = startPos; i < endPos; i++) {
            DanmakuHelper helper = playerViewRef.get().getDanmakuHelper();
            String content = TimeUtil.formatTime(currentPosition) + "第" + i + "条";
            new Random();
            long num = i * 52;

            DanmakuBeanResp danmaku = new DanmakuBeanResp();
            danmaku.setPlayTime(currentPosition + num);
            danmaku.setContent(content);
            danmaku.setShowType(0);
            helper.addRemoteDanmaku(danmaku);
        }

        startPos = endPos;
        endPos = startPos + (int) (danmaCount / 3);
        // Third batch, i from 40 to 59 at 45 ms: offsets from 1800 to 2655 ms.
        for (int i = startPos; i < endPos; i++) {
            DanmakuHelper helper = playerViewRef.get().getDanmakuHelper();
            String content = TimeUtil.formatTime(currentPosition) + "第" + i + "条";
            new Random();
            long num = i * 45;

            DanmakuBeanResp danmaku = new DanmakuBeanResp();
            danmaku.setPlayTime(currentPosition + num);
            danmaku.setContent(content);
            danmaku.setShowType(0);
            helper.addRemoteDanmaku(danmaku);
        }
    }

    /**
     * Returns -1 when no player is held or it has been collected.
     */
    private long getPlayerPosition() {
        if (playerViewRef == null) return -1;

        CMediaPlayerView player = playerViewRef.get();
        return player == null ? -1 : player.getCurrentPosition();
    }

    public void onPositionChanged(long position) {
    }

    /**
     * Finds the first i with position < (i+1)·segmentDuration and returns i·segmentDuration. For
     * example, 60000 ms segments and position 130000 give index 2 and a start of 120000. A
     * position past the last segment falls back to 0. It also refreshes segmentCount.
     */
    private long computeSegmentStart(long currentPosition, long objectDuration) {
        initSegmentDuration();

        segmentCount = objectDuration / segmentDuration;
        segmentCount += 1;

        int index = 0;
        for (int i = 0; i < segmentCount; i++) {
            if (currentPosition < (i + 1) * segmentDuration) {
                index = i;
                break;
            }
        }

        return index * segmentDuration;
    }

    /**
     * Replaces any running timer, then ticks every 200 ms starting now, on the Timer's own
     * background thread rather than the UI thread.
     */
    private void startTimer() {
        cancelTimer();

        //定时按播放位置分发弹幕
        positionTask = new PositionTimerTask(this);
        positionTimer = new Timer();
        positionTimer.schedule(positionTask, 0, 200);
    }

    /**
     * Does nothing unless both objects exist. The fields keep the cancelled objects, and
     * startTimer creates new ones.
     */
    private void cancelTimer() {
        if (positionTimer == null || positionTask == null) return;

        positionTimer.cancel();
        positionTask.cancel();
    }

    /**
     * While the view is shown and the player is actually playing, hands the view the danmaku for
     * the next second of the current segment. lastHandledPosition prevents sending the same items
     * twice, and each tick sends at most 20.
     */
    final void onTimerTick() {
        if (playerViewRef == null ||
                danmakuViewRef == null) return;

        CMediaPlayerView playerView = playerViewRef.get();
        DanmakuView danmakuView = danmakuViewRef.get();
        if (playerView == null || danmakuView == null ||
                !danmakuView.isShown() ||
                playerView.isPaused() ||
                playerView.isPreparing() ||
                playerView.isBuffering() || playerView.isBufferingPaused())
            return;
        // Playing again: a pause that ended in time keeps its danmaku.
        cancelTimeout();

        long currentDuration = playerView.getDuration();
        long currentPosition = playerView.getCurrentPosition();

        //如果处理弹幕的时机与当前position时机相差小于1秒，去处理
        if (lastHandledPosition - currentPosition >= ONE_SECOND_MS) return;
        // Continues from whichever is later, so a window that has already been fed is not sent
        // again.
        long newPosition = Math.max(currentPosition, lastHandledPosition);

        if (AppStorage.isDebug()) {
            Log.i("showDanmaPosition", "showPosition: currentPosition = " + currentPosition + " -- newPosition = " + newPosition + " -- lastHandleDanmaPosition = " + lastHandledPosition);
        }

        // Only the segment that holds newPosition is searched; items in the next segment wait
        // until the position crosses the boundary.
        long startPosition = computeSegmentStart(newPosition, currentDuration);
        List<DanmakuBeanResp> danmakuBeanResps = timeMap.get(startPosition);
        if (danmakuBeanResps == null) return;


        List<DanmakuBeanResp> needShowDanmakus = new ArrayList<>();
        long danmakuTime;

        int length = danmakuBeanResps.size();
        if (length == 0) return;

        // Relies on the list being ordered by play time. Items before newPosition are skipped, and
        // the loop stops at the first item a second or more ahead. For example, position 5000,
        // last 0 and times 4900, 5200, 5800, 6100 pick 5200 and 5800 and leave last at 5800.
        for (int i = 0; i < length; i++) {
            DanmakuBeanResp danmaku = danmakuBeanResps.get(i);
            danmakuTime = danmaku.getPlayTime();

            if (danmakuTime < newPosition) continue;
            // While the player has not passed the last handled time, the item at exactly that time
            // went out on an earlier tick and is skipped. Time 0 is exempt, so an item at 0 still
            // shows at the start.
            if (currentPosition <= lastHandledPosition && danmakuTime == lastHandledPosition && lastHandledPosition != 0)
                continue;

            if (danmakuTime >= newPosition + ONE_SECOND_MS) {
                if (AppStorage.isDebug()) {
                    Log.i(TAG, "handleDanmaDataByPosition: ");
                }
                break;
            }

            needShowDanmakus.add(danmaku);
            lastHandledPosition = danmakuTime;
            // At 20 items the rest of this second is given up: last jumps to newPosition + 1000,
            // so the next ticks start after it.
            if (needShowDanmakus.size() >= 20) {
                lastHandledPosition = newPosition + ONE_SECOND_MS;
                break;
            }
        }


        // With under 20 MB of headroom nothing is shown this tick, although lastHandledPosition
        // has already moved past the picked items; the log is written once until a reset.
        long maxCanUseMemory = MemoryUtil.getMaxMemoryMb();
        long curTotalUseMemory = MemoryUtil.getTotalMemoryMb();
        long curCanUseMemory = maxCanUseMemory - curTotalUseMemory;
        if (curCanUseMemory < 20) {
            if (!lowMemoryLogged) {
                Logger.info(TAG, "curCanUseMemory = " + curCanUseMemory + " -- curVisibleDanma = " + (danmakuView.getCurrentVisibleDanmakus() == null ? -1 :
                        danmakuView.getCurrentVisibleDanmakus().size()) + " -- maxCanUseMemory = " + maxCanUseMemory + " -- curCanUseMemory = " + curCanUseMemory);
                lowMemoryLogged = true;
            }
            return;
        }

        if (needShowDanmakus.size() != 0) {
            if (AppStorage.isDebug()) {
            }
            showListDanmaku(needShowDanmakus, PlaySpeedUtil.getPlaySpeed());
        }
    }

    /**
     * Logs each item's content and play time under the showDanmaPosition tag; null input logs
     * nothing.
     */
    private void logDanmakuList(List<DanmakuBeanResp> needShowDanmakus, long currentPosition) {
        if (needShowDanmakus == null) return;

        Iterator<DanmakuBeanResp> iterator = needShowDanmakus.iterator();
        Log.i("showDanmaPosition", "-----------: begin " + " originPosition = " + currentPosition + " -- origin time = " + TimeUtil.formatTime(currentPosition) + " size = " + needShowDanmakus.size());
        for (int i = 0; i < needShowDanmakus.size(); i++) {
            DanmakuBeanResp danmakuBeanResp = needShowDanmakus.get(i);
            Log.i("showDanmaPosition", "logDanmaContent: " + danmakuBeanResp.getContent() + " -- " + danmakuBeanResp.getPlayTime());
        }
    }

    /**
     * Empties the view and rewinds lastHandledPosition, so the next tick searches from the
     * player's position. A negative time or a missing view changes nothing.
     */
    public void seekDanmaku(long time) {
        if (danmakuViewRef == null || time < 0) return;
        if (danmakuViewRef.get() == null) return;
        lastHandledPosition = 0;
        Logger.info(TAG, "danma service seekTo");
        danmakuViewRef.get().removeAllDanmakus(true);
    }

    /**
     * Zero position or duration, or a request in flight, does nothing. Within segment 0 it
     * preloads segment 1 or requests segment 0. Past segment 0 it requests the segment holding the
     * position, or preloads the next one when that segment is cached.
     */
    public void onProgressUpdate(long currentPosition, long objectDuration) {
        initSegmentDuration();

        if (objectDuration == 0 || currentPosition == 0) return;

        segmentCount = objectDuration / segmentDuration;
        segmentCount += 1;

        if (isLoadingHistory) return;

        if (currentPosition < this.segmentDuration) {
            if (timeMapLoaded) {
                preloadNextSegment(currentPosition, 0);
                return;
            }
            if (!containsTimeKey(0)) {
                //开始请求第一段历史弹幕数据
                requestHistoryFromStart();
                return;
            }
        }

        // Any later position still needs segment 0 first, for example right after seeking past it.
        if (!containsTimeKey(0)) {
            requestHistoryFromStart();
            return;
        }

        // The search starts at 1 because segment 0 was handled above. For example, 60000 ms
        // segments and position 130000 give index 2 and a start of 120000.
        int index = 1;
        for (int i = 1; i < segmentCount; i++) {
            if (currentPosition < (i + 1) * segmentDuration) {
                index = i;
                break;
            }
        }

        long startTime = index * segmentDuration;
        if (isDebugLogEnabled()) {
            Log.i(TAG, "currentPosition: " + TimeUtil.formatTime(currentPosition) + " -- startTime = " + TimeUtil.formatTime(startTime));
        }

        // The segment is cached, possibly as an empty list from a failed load, so the method looks
        // ahead to the next segment instead.
        if (containsTimeKey(startTime)) {
            if (isDebugLogEnabled()) {
                Log.i(TAG, "timeMap contains startTime = " + startTime);
            }

            preloadNextSegment(currentPosition, index);
            return;
        }

        //开始请求第二到第N段历史弹幕数据
        loadHistoryDanmaku(getCurrentObjectId(), startTime);
    }

    /**
     * Logs how far the player position is ahead of the danmaku draw handler's time position.
     */
    private void logTimerOffset() {
        if (playerViewRef == null || playerViewRef.get() == null ||
                danmakuViewRef == null ||
                danmakuViewRef.get() == null) return;

        long playerPosition = playerViewRef.get().getCurrentPosition();
        long currentTime = danmakuViewRef.get().getCurrentTime();
        Logger.info(TAG, "updateTimer offset = " + (playerPosition - danmakuViewRef.get().getDrawHandler().getTimePosition()));
    }

    private boolean isDebugLogEnabled() {
        return false;
    }

    private boolean containsTimeKey(long startTime) {
        return timeMap.keySet().contains(startTime);
    }

    /**
     * Requests segment index+1 only when it is not cached and starts less than 30 whole seconds
     * ahead, comparing truncated seconds. With 60000 ms segments and index 0, position 35000 gives
     * 60 − 35 = 25 and loads; position 25000 gives 35 and waits.
     */
    private void preloadNextSegment(long currentPosition, int index) {
        if (isLoadingHistory) return;

        long nextStartTime = (index + 1) * segmentDuration;
        if (containsTimeKey(nextStartTime)) return;


        if (isDebugLogEnabled()) {
            Log.i(TAG, "currentPosition: " + TimeUtil.formatTime(currentPosition));
            Log.i(TAG, "nextStartTime: " + TimeUtil.formatTime(nextStartTime));
        }

        //拿到下一段数据的起始时间
        if (nextStartTime / 1000 - currentPosition / 1000 < 30) {
            loadHistoryDanmaku(getCurrentObjectId(), nextStartTime);
        }
    }

    /**
     * Non-positive speeds and a missing view are ignored.
     */
    public void setDanmakuSpeed(float speed) {
        if (danmakuViewRef == null || speed <= 0) return;
        DanmakuView danmakuView = danmakuViewRef.get();
        if (danmakuView == null) return;
        danmakuView.setDanmaSpeed(speed);
    }

    /**
     * Moves the view to the player's position after PlaySpeedUtil translates it; both the player
     * and the view must still be held.
     */
    public void syncPlayerPosition() {
        if (danmakuViewRef == null || playerViewRef == null) return;
        DanmakuView danmakuView = danmakuViewRef.get();
        CMediaPlayerView player = playerViewRef.get();
        if (player == null || danmakuView == null) return;

        danmakuView.seekTo(PlaySpeedUtil.translatePlayPosition(player.getCurrentPosition()));
    }

    /**
     * Created on first call through the holder class, whose static initialisation the JVM runs
     * once.
     */
    public static DanmakuService getInstance() {
        return SingletonHolder.instance;
    }


    private static class SingletonHolder {
        public static DanmakuService instance = new DanmakuService();
    }
}
