/*
 * When the city row is tapped, shows the loading indicator and asks UserInfoPresenter to load the
 * province and city lists.
 */
package com.dallevex.videozone.module.user.info;

import android.view.View;

class CityClickListener implements View.OnClickListener {
    final UserInfoFragment fragment;

    CityClickListener(final UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showLoading();
        UserInfoPresenter presenter = (UserInfoPresenter) fragment
                .getPresenter();
        presenter.loadProvinces();
    }
}
