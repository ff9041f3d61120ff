/*
 * Relays player view events to the danmaku layer. Start, progress, pause, replay, quality change
 * and seek go to the DanmakuService singleton, while render start and stop drive the controller's
 * DanmakuView directly. Speed changes are debounced through the controller's speedDisposable, so
 * only the last change in a burst is applied, by SpeedObserver on the main thread.
 */
package com.dallevex.videozone.ui.danmaku;

import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.RxUtils;
import com.dallevex.keke.mediaplayer.CMediaPlayerView;
import com.dallevex.videozone.module.danmaku.DanmakuService;

import java.util.concurrent.TimeUnit;

class PlayerEventListener implements CMediaPlayerView.PlayerViewCallback {
    final DanmakuController presenter;
    
    PlayerEventListener(DanmakuController presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public void onStart() {
        DanmakuService.getInstance().startPlay();
    }
    
    @Override
    public void onInit() {
        
    }
    
    @Override
    public void onProgressUpdate(long progress, long duration) {
        DanmakuService.getInstance().onProgressUpdate(progress, duration);
    }
    
    @Override
    public void onPause() {
        DanmakuService.getInstance().scheduleTimeout();
    }
    
    @Override
    public void onReplay() {
        DanmakuService.getInstance().restartPlay();
    }
    
    @Override
    public void onRenderingStart(long currentPosition) {
        // Both the view and its config must exist; without a config the view is left untouched.
        if (presenter.danmakuView != null && presenter.danmakuView.getConfig() != null) {
            presenter.danmakuView.start();
            // A negative position, for example -30, is clamped to 0 before seeking.
            if (currentPosition < 0) {
                currentPosition = 0;
            }
            presenter.danmakuView.seekTo(currentPosition);
            Logger.info("mDanmakuView", "renderStart currentPosition = " + currentPosition);
        }
    }
    
    @Override
    public void onComplete() {
        
    }
    
    /**
     * The player was torn down: the danmaku clock stops with it.
     */
    @Override
    public void onStop() {
        if (presenter.danmakuView != null && presenter.danmakuView.getConfig() != null) {
            presenter.danmakuView.pause();
        }
    }
    
    @Override
    public void onClarityComplete() {
        DanmakuService.getInstance().requestRefresh();
    }
    
    @Override
    public void onSpeedChanged(float speed) {
        Logger.info("setPlaySpeed", "setPlaySpeed speed = " + speed);
        // drop a pending speed change and apply the new one after a short delay
        if (presenter.speedDisposable != null) {
            presenter.speedDisposable.dispose();
            presenter.speedDisposable = null;
        }
        // The delay runs on the io scheduler and the tick is delivered on the main thread, where
        // SpeedObserver updates the service and the helper.
        presenter.speedDisposable = io.reactivex.Observable.just(1).delay(500L, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.io()).compose(RxUtils.observeOnMain()).subscribeWith(new SpeedObserver(this, speed));
    }
    
    @Override
    public void onSeekTo(long desPosition) {
        DanmakuService.getInstance().seekDanmaku(desPosition);
    }
}
