/*
 * Handles the result of a like or collect request from IntroPresenter.submitAction. On success,
 * the action string it was built with decides which stored flag the view sets; on failure, the
 * error message is shown as a toast.
 */
package com.dallevex.videozone.module.vzdetail.intro;

import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.utils.toast.ToastUtil;

class DiggCallback extends BaseSubscriber<Object> {

    final IntroPresenter presenter;
    final String action;

    DiggCallback(IntroPresenter presenter, String action) {
        this.presenter = presenter;
        this.action = action;
    }

    @Override
    protected void onFailure(BaseException exception) {
        ToastUtil.show(exception.getMessage());
    }

    @Override
    protected void onSuccess(Object result) {
        // Action strings other than these four change nothing.
        if (action.equals("digg")) {
            presenter.view.setDiggState(1);
        } else if (action.equals("undigg")) {
            presenter.view.setDiggState(0);
        } else if (action.equals("repin")) {
            presenter.view.setRepinState(1);
        } else if (action.equals("unrepin")) {
            presenter.view.setRepinState(0);
        }
    }
}
