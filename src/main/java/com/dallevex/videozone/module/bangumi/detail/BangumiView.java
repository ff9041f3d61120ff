/*
 * The screen contract that the subscribers and listeners fill in. Each method hands one section of
 * data to the screen, and the presenter's subscribers are the only callers shown.
 */
package com.dallevex.videozone.module.bangumi.detail;

import com.dallevex.keke.common.app.base.BaseView;
import com.dallevex.videozone.zbean.bangumi.BangumiCommentInfo;
import com.dallevex.videozone.zbean.bangumi.BangumiEpisode;
import com.dallevex.videozone.zbean.bangumi.BangumiRelateVideo;
import com.dallevex.videozone.zbean.bangumi.BangumiStaff;
import com.dallevex.videozone.zbean.bangumi.BangumiSubject;
import com.dallevex.videozone.zbean.bangumi.BangumiVideo;

import java.util.List;

public interface BangumiView extends BaseView {
    void showSubject(BangumiSubject subject, String url);

    void showComments(List<BangumiCommentInfo> comments);

    /**
     * staffCount comes from the subject and is 0 when the detail response has no subject.
     */
    void showStaffs(List<BangumiStaff> staffs, int staffCount);

    void showFollowState(boolean followed);

    void showVideos(List<BangumiVideo> videos);

    /**
     * Receives null on failure and when the response has no videos, so the view must handle null.
     */
    void showRelateVideos(List<BangumiRelateVideo> videos);

    void showCategories(List<String> categories);

    void showEpisodes(List<BangumiEpisode> episodes);

}
