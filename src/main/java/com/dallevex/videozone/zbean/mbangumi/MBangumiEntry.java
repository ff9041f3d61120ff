/*
 * Serializable payload for a bangumi page, holding three independent lists: banners, tags and
 * recommended channel entries. No field is initialised, so each getter returns null until its
 * setter is called, and the lists are kept by reference.
 */
package com.dallevex.videozone.zbean.mbangumi;

import java.io.Serializable;
import java.util.List;

public class MBangumiEntry implements Serializable {

    private List<MBangumiBannerInfo> banner;
    private List<MBangumiTagInfo> tag;
    private List<MBangumiBgiChannelInfo> recommend;

    public List<MBangumiBannerInfo> getBanner() {
        return banner;
    }

    public void setBanner(List<MBangumiBannerInfo> banner) {
        this.banner = banner;
    }

    public List<MBangumiTagInfo> getTag() {
        return tag;
    }

    public void setTag(List<MBangumiTagInfo> tag) {
        this.tag = tag;
    }

    public List<MBangumiBgiChannelInfo> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<MBangumiBgiChannelInfo> recommend) {
        this.recommend = recommend;
    }
}
