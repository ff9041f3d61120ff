/*
 * Holds app-wide settings: danmaku duration and colors, search tips, share texts, upgrade info,
 * udbByPass and play origins, each read and written through accessors. Only the danmaku duration
 * getter adds logic. udbByPass starts at 2 rather than 0 until its setter replaces it.
 */
package com.dallevex.videozone.zbean;

import java.util.List;

public class GlobalConfig {

    private long danmakuDuration;
    private List<String> danmakuColor;
    private List<String> searchTip;
    private List<String> shareContent;
    private UpgradeInfo upgrade;
    private int udbByPass = 2;
    private List<GlobalOrigin> playOrigin;


    public long getDanmakuDuration() {
        // Zero counts as unset and yields 6 * 60 * 1000 = 360000; any other value, including a
        // negative one, is returned as stored.
        return danmakuDuration == 0 ? 6 * 60 * 1000 : danmakuDuration;
    }

    /**
     * The list getters return the stored list itself, so a caller's changes to it show up in this
     * object.
     */
    public List<String> getDanmakuColor() {
        return danmakuColor;
    }

    /**
     * The danmaku, search and share setters return this, so calls can be chained, e.g. new
     * GlobalConfig().setSearchTip(a).setShareContent(b). The upgrade, udbByPass and playOrigin
     * setters return void and end a chain.
     */
    public GlobalConfig setDanmakuColor(List<String> danmakuColor) {
        this.danmakuColor = danmakuColor;
        return this;
    }

    public List<String> getSearchTip() {
        return searchTip;
    }

    public GlobalConfig setSearchTip(List<String> searchTip) {
        this.searchTip = searchTip;
        return this;
    }

    public GlobalConfig setDanmakuDuration(long danmakuDuration) {
        this.danmakuDuration = danmakuDuration;
        return this;
    }

    public List<String> getShareContent() {
        return shareContent;
    }

    public GlobalConfig setShareContent(List<String> shareContent) {
        this.shareContent = shareContent;
        return this;
    }

    public UpgradeInfo getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(UpgradeInfo upgrade) {
        this.upgrade = upgrade;
    }

    public int getUdbByPass() {
        return udbByPass;
    }

    public void setUdbByPass(int udbByPass) {
        this.udbByPass = udbByPass;
    }

    public List<GlobalOrigin> getPlayOrigin() {
        return playOrigin;
    }

    public void setPlayOrigin(List<GlobalOrigin> playOrigin) {
        this.playOrigin = playOrigin;
    }
}
