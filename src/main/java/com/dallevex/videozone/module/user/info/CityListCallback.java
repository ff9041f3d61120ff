package com.dallevex.videozone.module.user.info;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.ResponseCallback;

class CityListCallback extends ResponseCallback<Boolean> {
    final UserInfoPresenter presenter;

    CityListCallback(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onError(BaseException exception) {
        presenter.view.hideLoading();
        presenter.editView.showToast("加载城市列表数据失败");
    }

    /**
     * The Boolean only signals that area data is ready. The picker reads the presenter's parsed
     * lists.
     */
    @Override
    protected void onSuccess(Boolean data) {
        presenter.view.onCancelled();
        presenter.showCityPicker();
    }
}
