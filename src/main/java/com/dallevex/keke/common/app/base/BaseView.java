package com.dallevex.keke.common.app.base;

/**
 * The states every presenter view can show; BaseFragment implements them.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void showContent();

    void showEmpty();

    void showError();
}
