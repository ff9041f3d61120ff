package com.dallevex.videozone.zbean.bangumi;

import com.dallevex.videozone.zbean.home.follows.HomeFollowBgiInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 番剧卡片: a bangumi in lists (follow, channel, tag, search), with its rating and local row state.
 */
public class BangumiCommInfo extends HomeFollowBgiInfo {

    private int isFollow;                   // 0 未追番, 1 已追番
    private RateInfo rating;                // 评分, 可为空
    private List<String> playFirst;         // 首播站
    private String makeArea;                // 地区
    private List<String> tags;
    private int localType;                  // 列表中的行类型, 仅本地
    private boolean updated;                // 有更新, 仅本地

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public RateInfo getRating() {
        return rating;
    }

    public List<String> getPlayFirst() {
        return playFirst;
    }

    public String getMakeArea() {
        return makeArea;
    }

    public List<String> getTags() {
        return tags;
    }

    public int getLocalType() {
        return localType;
    }

    public void setLocalType(int localType) {
        this.localType = localType;
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    /**
     * 评分: score in tenths (83 shows 8.3).
     */
    public static class RateInfo implements Serializable {

        private int score;

        public int getScore() {
            return score;
        }
    }
}
