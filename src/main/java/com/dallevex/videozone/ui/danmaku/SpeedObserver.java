/*
 * Applies a debounced playback speed once its delayed tick arrives. The speed captured at
 * construction goes to DanmakuService and, when present, to the player's DanmakuHelper.
 */
package com.dallevex.videozone.ui.danmaku;

import com.dallevex.videozone.module.danmaku.DanmakuService;

class SpeedObserver extends io.reactivex.observers.DisposableObserver {
    final PlayerEventListener outer;
    final float speed;
    
    SpeedObserver(PlayerEventListener outer, float speed) {
        this.outer = outer;
        this.speed = speed;
    }
    
    @Override
    public void onNext(Object o) {
        // The raw observer receives Object. The value is only a tick and is never read, so the
        // cast just routes the call to the typed overload.
        onNext((Integer) o);
    }
    
    public void onNext(Integer s) {
        DanmakuService.getInstance().setDanmakuSpeed(speed);
        if (outer.presenter.playerView != null && outer.presenter.playerView.getDanmakuHelper() != null) {
            outer.presenter.playerView.getDanmakuHelper().setPlaySpeed(speed);
        }
    }
    
    @Override
    public void onError(Throwable e) {
        
    }
    
    @Override
    public void onComplete() {
        
    }
}
