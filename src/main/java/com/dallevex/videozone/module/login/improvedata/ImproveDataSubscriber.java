/*
 * Handles the profile-update response. A failure toasts the exception message, and a success
 * toasts the server message and then tells the presenter's ImproveDataView.
 */
package com.dallevex.videozone.module.login.improvedata;

import com.dallevex.keke.bean.http.HttpResult;
import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.keke.common.utils.toast.ToastUtil;

class ImproveDataSubscriber extends BaseSubscriber<HttpResult<Object>>
{
    final ImproveDataPresenter presenter;

    ImproveDataSubscriber(ImproveDataPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    protected void onFailure(BaseException exception)
    {
        ToastUtil.show(exception.getMessage());
    }

    @Override
    protected void onSuccess(HttpResult<Object> httpResult)
    {
        // The server message is shown first, then onSubmitSuccess is called through the
        // presenter's view field.
        ToastUtil.show(httpResult.message);
        presenter.view.onSubmitSuccess();
    }
}
