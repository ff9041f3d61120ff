/*
 * Row model for the bangumi home list: a type code plus the one payload that type uses, which is
 * banners, tags or a channel's info. The delegates pick a row through isBanner, isTag or
 * isRecommend.
 */
package com.dallevex.videozone.module.mbangumi.model;

import com.dallevex.videozone.zbean.mbangumi.MBangumiBannerInfo;
import com.dallevex.videozone.zbean.mbangumi.MBangumiBgiChannelInfo;
import com.dallevex.videozone.zbean.mbangumi.MBangumiTagInfo;

import java.util.List;

public class ChannelItem {

    /**
     * Codes compared by the three is methods; a type outside 1 to 3 passes none of them.
     */
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_TAG = 2;
    public static final int TYPE_RECOMMEND = 3;

    /**
     * Changing it through setType moves the row to another delegate, whose payload field may still
     * be null.
     */
    private int type;
    private MBangumiBgiChannelInfo channelInfo;
    private List<MBangumiTagInfo> tags;
    private List<MBangumiBannerInfo> banners;

    public ChannelItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MBangumiBgiChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public void setChannelInfo(MBangumiBgiChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    public List<MBangumiTagInfo> getTags() {
        return tags;
    }

    public void setTags(List<MBangumiTagInfo> tags) {
        this.tags = tags;
    }

    public List<MBangumiBannerInfo> getBanners() {
        return banners;
    }

    public void setBanners(List<MBangumiBannerInfo> banners) {
        this.banners = banners;
    }

    public boolean isBanner() {
        return type == TYPE_BANNER;
    }

    public boolean isTag() {
        return type == TYPE_TAG;
    }

    public boolean isRecommend() {
        return type == TYPE_RECOMMEND;
    }
}
