package com.dallevex.keke.bean.local;

/**
 * One cell of the danmaku block list: the keyword or user name shown.
 */
public class DanmakuBlockBean {

    private String showName;

    public String getShowName() {
        return showName;
    }
}
