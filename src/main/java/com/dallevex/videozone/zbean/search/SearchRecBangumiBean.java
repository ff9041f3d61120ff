/*
 * Groups a channel id and name with its list of recommended BangumiCommInfo entries. Setters
 * return this so calls can be chained, and getRecommends returns the stored list itself, null
 * until it is set.
 */
package com.dallevex.videozone.zbean.search;

import android.support.annotation.Keep;

import com.dallevex.videozone.zbean.bangumi.BangumiCommInfo;

import java.util.List;

@Keep
public class SearchRecBangumiBean {
    private long chnlId;
    private String chnlName;
    private List<BangumiCommInfo> recommends;

    public long getChnlId() {
        return chnlId;
    }

    public SearchRecBangumiBean setChnlId(long chnlId) {
        this.chnlId = chnlId;
        return this;
    }

    public String getChnlName() {
        return chnlName;
    }

    public SearchRecBangumiBean setChnlName(String chnlName) {
        this.chnlName = chnlName;
        return this;
    }

    public List<BangumiCommInfo> getRecommends() {
        return recommends;
    }

    public SearchRecBangumiBean setRecommends(List<BangumiCommInfo> recommends) {
        this.recommends = recommends;
        return this;
    }
}
