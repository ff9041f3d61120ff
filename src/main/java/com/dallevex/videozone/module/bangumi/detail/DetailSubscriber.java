/*
 * Receives the single detail response and fans it out across the view's section methods. The order
 * matters only in that loading is hidden before any section or empty state is shown.
 */
package com.dallevex.videozone.module.bangumi.detail;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.videozone.zbean.bangumi.BangumiInfo;

class DetailSubscriber extends BaseSubscriber<BangumiInfo> {
    final BangumiPresenter presenter;

    DetailSubscriber(BangumiPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onFailure(BaseException error) {
        // A failure shows the error state, whose retry loads again. A null result on success shows
        // the empty state instead.
        presenter.view.showError();
    }

    @Override
    protected void onSuccess(BangumiInfo bangumiInfo) {
        // Runs before the null check, so loading is hidden in both the success branch and the
        // empty branch.
        presenter.view.hideLoading();
        if (bangumiInfo != null) {
            presenter.view.showSubject(bangumiInfo.getSubject(), bangumiInfo.getShare());
            presenter.view.showComments(bangumiInfo.getComments());
            // Guards a missing subject: a null subject gives a staff count of 0 instead of a null
            // dereference.
            presenter.view.showStaffs(bangumiInfo.getStaffs(), bangumiInfo.getSubject() != null ? bangumiInfo.getSubject().getStaffCount() : 0);
            presenter.view.showVideos(bangumiInfo.getVideos());
            presenter.view.showEpisodes(bangumiInfo.getEpisodes());
            // Any nonzero repin value counts as followed: 0 gives false, while 1 or 2 gives true.
            presenter.view.showFollowState(bangumiInfo.getRepin() != 0);
        } else {
            presenter.view.showEmpty();
        }
    }
}
