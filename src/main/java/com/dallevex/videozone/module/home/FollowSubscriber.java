/*
 * Handles the bangumi-items reply that loadFollowStatus asks for after a follow or unfollow event.
 * A non-null reply first passes its follow entry to applyFollowEntry. The recommendations of the
 * first group are then searched for entries matching both oty and seasonId, and the follow flag of
 * each match is sent to the view. Failures change nothing.
 */
package com.dallevex.videozone.module.home;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.videozone.zbean.home.HomeBangumiItemEntry;
import com.dallevex.videozone.zbean.home.recommend.HomeRecommendBgiEntry;
import com.dallevex.videozone.zbean.home.recommend.HomeRecommendBgiInfo;

class FollowSubscriber extends BaseSubscriber<HomeBangumiItemEntry> {

    final HomePresenter presenter;
    final long oty;
    final long seasonId;

    FollowSubscriber(HomePresenter presenter, long oty, long seasonId) {
        this.presenter = presenter;
        this.oty = oty;
        this.seasonId = seasonId;
    }

    @Override
    protected void onFailure(BaseException e) {
    }

    @Override
    protected void onSuccess(HomeBangumiItemEntry tHomeBangumiItemEntry) {
        if (tHomeBangumiItemEntry != null) {
            presenter.applyFollowEntry(tHomeBangumiItemEntry.getFollow());

            // Each level is checked for null and emptiness before get(0) and the loop can run;
            // only the first recommendation group is searched.
            if (tHomeBangumiItemEntry.getRecommend() != null && tHomeBangumiItemEntry.getRecommend().size() > 0
                    && tHomeBangumiItemEntry.getRecommend().get(0) != null
                    && ((HomeRecommendBgiEntry) tHomeBangumiItemEntry.getRecommend().get(0)).getRecommends() != null
                    && ((HomeRecommendBgiEntry) tHomeBangumiItemEntry.getRecommend().get(0)).getRecommends().size() > 0) {
                for (HomeRecommendBgiInfo bangumiInfo : ((HomeRecommendBgiEntry) tHomeBangumiItemEntry.getRecommend().get(0)).getRecommends()) {
                    // Both ids must match, and every match is reported, not just the first.
                    if (bangumiInfo != null && bangumiInfo.getOty() == oty && bangumiInfo.getSeasonId() == seasonId) {
                        presenter.view.updateFollowState(bangumiInfo.getSeasonId(), bangumiInfo.getOty(), bangumiInfo.getIsFollow());
                    }
                }
            }
        }
    }
}
