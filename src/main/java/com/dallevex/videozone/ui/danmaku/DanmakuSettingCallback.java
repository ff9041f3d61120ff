/*
 * Applies the settings popup's choices to the player's DanmakuHelper: a true toggle hides that
 * danmaku type and false shows it again, matching the checkbox rule that checked means hidden.
 * Both block clicks open a DanmakuBlockPopup for the controller's player and context, anchored to
 * the player view.
 */
package com.dallevex.videozone.ui.danmaku;

import com.dallevex.keke.mediaplayer.danmaku.DanmakuHelper;
import com.dallevex.videozone.util.danmaku.DanmakuBlockPopup;

class DanmakuSettingCallback implements DanmakuSettingPopup.DanmakuSettingListener {
    final DanmakuController controller;
    final DanmakuHelper helper;
    
    DanmakuSettingCallback(DanmakuController controller, DanmakuHelper helper) {
        this.controller = controller;
        this.helper = helper;
    }
    
    @Override
    public void onTopToggled(boolean b) {
        // Example: checking the top box sends true here and hides top danmakus; unchecking it
        // sends false and shows them again.
        if (b) {
            helper.hideTopDanmaku();
        }
        else {
            helper.showTopDanmaku();
        }
    }
    
    @Override
    public void onScrollToggled(boolean b) {
        if (b) {
            helper.hideScrollDanmaku();
        }
        else {
            helper.showScrollDanmaku();
        }
    }
    
    @Override
    public void onBottomToggled(boolean b) {
        if (b) {
            helper.hideBottomDanmaku();
        }
        else {
            helper.showBottomDanmaku();
        }
    }
    
    /**
     * Both rows open the block manager, where keywords and users are added.
     */
    @Override
    public void onBlockKeywordClick() {
        new DanmakuBlockPopup(controller.playerView, controller.context, null).show(controller.playerView);
    }
    
    @Override
    public void onBlockUserClick() {
        new DanmakuBlockPopup(controller.playerView, controller.context, null).show(controller.playerView);
    }
}
