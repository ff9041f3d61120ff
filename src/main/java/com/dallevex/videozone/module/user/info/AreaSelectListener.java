/*
 * Turns a picker selection into a city update: the first index picks the province, the second
 * picks its city, and the third is ignored.
 */
package com.dallevex.videozone.module.user.info;

import android.view.View;

import com.dallevex.videozone.ui.wheelpicker.OptionsPickerView;

class AreaSelectListener implements OptionsPickerView.OnOptionsSelectListener {
    final UserInfoPresenter presenter;

    AreaSelectListener(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        presenter.cachedCountry = presenter.provinces.get(options1).getPickerViewText();
        // Both names are cached on the presenter because AreaUpdateCallback reads them back when
        // the save succeeds.
        presenter.cachedCity = presenter.cityNames.get(options1).get(options2);
        presenter.updateCity(presenter.cachedCity, presenter.cachedCountry);
    }
}
