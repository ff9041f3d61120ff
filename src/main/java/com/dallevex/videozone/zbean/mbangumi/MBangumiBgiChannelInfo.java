/*
 * A read-only channel row of the bangumi page, shaped like HomeRecommendBgiEntry but holding
 * MBangumiBgiInfo items.
 */
package com.dallevex.videozone.zbean.mbangumi;

import java.io.Serializable;
import java.util.List;

/**
 * 番剧频道: a channel with the bangumi it recommends.
 */
public class MBangumiBgiChannelInfo implements Serializable {

    private long chnlId;
    private String chnlName;
    private List<MBangumiBgiInfo> recommends;

    public long getChnlId() {
        return chnlId;
    }

    public String getChnlName() {
        return chnlName;
    }

    public List<MBangumiBgiInfo> getRecommends() {
        return recommends;
    }
}
