package com.dallevex.videozone.zbean.mbangumi;

import java.io.Serializable;

/**
 * 番剧页横幅: an image and the page it opens.
 */
public class MBangumiBannerInfo implements Serializable {

    private long id;
    private String imgUrl;
    private String toUrl;

    public long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getToUrl() {
        return toUrl;
    }
}
