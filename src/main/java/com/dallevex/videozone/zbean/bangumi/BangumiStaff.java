/*
 * A Serializable staff row, read only through getters except localType; products holds work names
 * as plain strings.
 */
package com.dallevex.videozone.zbean.bangumi;

import java.io.Serializable;
import java.util.List;

/**
 * 幕后人员: a staff member with the works they are known for.
 */
public class BangumiStaff implements Serializable {

    private String avatar;
    private String nick;
    private String job;
    private List<String> products;
    /**
     * Parsed items keep the default 0 and so show as people; a 1 comes only through setLocalType.
     */
    private int localType;                  // 0 人员, 1 更多, 仅本地

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    public String getJob() {
        return job;
    }

    public List<String> getProducts() {
        return products;
    }

    public int getLocalType() {
        return localType;
    }

    public void setLocalType(int localType) {
        this.localType = localType;
    }
}
