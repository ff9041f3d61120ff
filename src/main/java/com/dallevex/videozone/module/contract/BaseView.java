/*
 * Screen contract for showing loading and errors and for exposing the screen's Android Context.
 */
package com.dallevex.videozone.module.contract;

import android.content.Context;

public interface BaseView {

    void showLoading();

    void showError(String tittle, String message);

    void hideLoading();

    Context getContext();

}
