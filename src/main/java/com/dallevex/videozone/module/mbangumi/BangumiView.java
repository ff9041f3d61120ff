/*
 * The view contract the bangumi presenter drives: loading and load-more state, per-row follow
 * updates, and the end of a refresh followed by a list rebuild.
 */
package com.dallevex.videozone.module.mbangumi;

import com.dallevex.keke.common.app.base.IBaseView;

public interface BangumiView extends IBaseView {

    /**
     * loading
     */
    void showLoading();

    /**
     * 取消loading
     */
    void hideLoading();

    /**
     * 设置加载更多
     */
    void setLoadMore(boolean isShow);

    /**
     * 刷新bangumi行
     */
    void updateBangumiState(long bangumiId, int recommendType, int value);

    /**
     * 完成刷新
     */
    void finishRefresh();

    void refreshList();
}
