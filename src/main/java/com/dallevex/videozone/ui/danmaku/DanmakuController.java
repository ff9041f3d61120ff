/*
 * Wires danmaku handling onto a player view. Each showSettingPopup call builds a fresh settings
 * popup, then registers listeners for the landscape bar, sender filtering, setting changes, sent
 * input and player events. Last, it attaches the player to DanmakuService. The listener classes
 * keep a reference to this controller and read its fields directly. PlayerEventListener stores its
 * pending speed change in speedDisposable.
 */
package com.dallevex.videozone.ui.danmaku;

import android.content.Context;

import com.dallevex.keke.mediaplayer.CMediaPlayerView;
import com.dallevex.keke.mediaplayer.danmaku.DanmakuHelper;
import com.dallevex.videozone.module.danmaku.DanmakuService;

import master.flame.danmaku.ui.widget.DanmakuView;

public class DanmakuController {
    
    Context context;
    CMediaPlayerView playerView;
    DanmakuView danmakuView;
    io.reactivex.observers.DisposableObserver speedDisposable;
    
    public DanmakuController(CMediaPlayerView playerView, Context context) {
        this.playerView = playerView;
        this.context = context;
        // A null context falls back to the player view's own context.
        if (this.context == null) {
            this.context = playerView.getContext();
        }
        danmakuView = playerView.getMediaPlayerController().getDanmakuView();
    }
    
    public void showSettingPopup(String pageType) {
        final DanmakuSettingPopup popup = new DanmakuSettingPopup(context, playerView);
        popup.setPageType(pageType);
        playerView.setBtmLandDanmakuCoverListener(new LandscapeWidgetListener(this, popup));
        final DanmakuHelper helper = playerView.getDanmakuHelper();
        helper.setUserIdChecker(new DanmakuFilterListener(this));
        popup.setListener(new DanmakuSettingCallback(this, helper));
        playerView.getMediaPlayerController().getTopInputDanmakuView().addInterceptor(new TopInputListener(this));
        playerView.setViewCallback(new PlayerEventListener(this));
        DanmakuService.getInstance().attachPlayer(context, playerView);
    }
}
