/*
 * Carries an upgrade notice as force, tips and downloadUrl behind plain accessors. As a
 * Serializable class it can travel by Java serialization, and HomeEvent.ShowUpgradeDialog wraps
 * one.
 */
package com.dallevex.videozone.zbean;

import java.io.Serializable;

/**
 * 版本升级相关
 */
public class UpgradeInfo implements Serializable {

    /**
     * Stored as an int, not a boolean; nothing here interprets its values.
     */
    private int force;
    private String tips;
    private String downloadUrl;

    public int getForce() {
        return force;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
