package com.dallevex.keke.common.app.base;

/**
 * A list view with pull to refresh and load more.
 */
public interface IBaseView extends BaseView {
    void finishRefresh();

    void finishLoadMore();

    void showLoadMoreFailed();
}
