/*
 * Reacts to the area data load. Failure hides loading and shows a toast. Success calls
 * infoView.onCancelled and then opens the city picker, ignoring the emitted Boolean.
 */
package com.dallevex.videozone.module.user.info;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseSubscriber;

class CityListCallback extends BaseSubscriber<Boolean> {
    final UserInfoPresenter presenter;

    CityListCallback(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onFailure(BaseException exception) {
        presenter.infoView.hideLoading();
        presenter.view.showToast("加载城市列表数据失败");
    }

    @Override
    protected void onSuccess(Boolean data) {
        presenter.infoView.onCancelled();
        presenter.showCityPicker();
    }
}
