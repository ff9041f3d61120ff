/*
 * Splits a user's bangumi into finish and onway lists of BangumiCommInfo, alongside an int start,
 * all reached through plain accessors.
 */
package com.dallevex.videozone.zbean.bangumi.mine;

import com.dallevex.videozone.zbean.bangumi.BangumiCommInfo;

import java.io.Serializable;
import java.util.List;

public class MineBangumiList implements Serializable {
    /**
     * Defaults to 0, and nothing here ties it to the sizes of the two lists.
     */
    private int start;
    private List<BangumiCommInfo> finish;
    private List<BangumiCommInfo> onway;


    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public List<BangumiCommInfo> getFinish() {
        return finish;
    }

    public void setFinish(List<BangumiCommInfo> finish) {
        this.finish = finish;
    }

    public List<BangumiCommInfo> getOnway() {
        return onway;
    }

    public void setOnway(List<BangumiCommInfo> onway) {
        this.onway = onway;
    }
}
