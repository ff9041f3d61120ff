/*
 * Screen role that UserInfoPresenter holds as infoView; showCityPicker takes its Context.
 */
package com.dallevex.videozone.module.user.info;

import android.content.Context;

public interface UserInfoView {
    Context getContext();
    void showCity(String country, String city);
    void hideLoading();
    void onCancelled();
}
