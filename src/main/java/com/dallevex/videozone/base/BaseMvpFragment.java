package com.dallevex.videozone.base;

import com.dallevex.keke.common.app.base.BasePresenter;

/**
 * A presenter page under the toolbar, for list pages: the content comes from
 * getContentLayoutResId and the title from getToolbarTitle.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseToolbarActivity<P> {
}
