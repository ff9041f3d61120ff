/*
 * Handles the result of a follow or unfollow request from IntroPresenter.updateRelation. On
 * failure it shows the error message as a toast; on success it passes the resulting relation to
 * the view.
 */
package com.dallevex.videozone.module.vzdetail.intro;

import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.utils.toast.ToastUtil;

class RepinCallback extends BaseSubscriber<Object> {

    final IntroPresenter presenter;
    final int relation;

    RepinCallback(IntroPresenter presenter, int relation) {
        this.presenter = presenter;
        this.relation = relation;
    }

    @Override
    protected void onFailure(BaseException exception) {
        ToastUtil.show(exception.getMessage());
    }

    /**
     * For example, an unfollow request with 4 sets the relation to 0, so isFollowing then returns
     * false.
     */
    @Override
    protected void onSuccess(Object result) {
        // a follow request (3) leaves relation 3, anything else resets it to 0
        presenter.view.setRelationState(relation != 3 ? 0 : 3);
    }
}
