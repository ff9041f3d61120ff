/*
 * Base page that ties a lazily created presenter and an optional toolbar to the page lifecycle.
 * The presenter comes from the subclass's createPresenter, is made on first need in onCreate or
 * getPresenter, and is detached in onDestroy. After the inherited initView runs, setupToolbar
 * registers this page as the toolbar's delegate; this only has effect when a subclass returns a
 * toolbar from getToolbar. The delegate callbacks describe a visible toolbar with no title and no
 * right icon, whose back click closes the page.
 */
package com.dallevex.videozone.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.dallevex.keke.common.app.base.BasePage;
import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.app.ui.toolbar.IToolbar;
import com.dallevex.keke.common.app.ui.toolbar.ToolbarDelegate;
import com.dallevex.videozone.R;
import com.dallevex.videozone.util.cache.CacheFlags;
import com.dallevex.videozone.util.leakmonitor.LeakMonitor;

public abstract class BaseActivity2<E extends BasePresenter> extends BasePage implements ToolbarDelegate {

    private E presenter;

    @Override
    @io.reactivex.annotations.NonNull
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (presenter == null) {
            presenter = createPresenter();
        }

    }

    @io.reactivex.annotations.NonNull
    public E getPresenter() {
        // Creates the presenter on demand, so it is available even before onCreate has run. It
        // stays null only if createPresenter returns null.
        if (presenter == null) {
            presenter = createPresenter();
        }
        return presenter;
    }

    @Override
    protected void initView() {
        super.initView();

        setupToolbar();
    }

    protected void setupToolbar() {
        if (getToolbar() != null) {
            getToolbar().setToolbarDelegate(this);
        }
    }

    @Override
    protected View createRootView() {
        return null;
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onBackClick() {
        closePage();
    }

    // No toolbar by default
    protected IToolbar getToolbar() {
        return null;
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public int getRightIconResId() {
        return 0;
    }

    @Override
    public int getBackIconResId() {
        int backIcon = 0;
        // Returns the gray back selector only when a subclass overrides hasBackIcon to return
        // true; otherwise the result is 0.
        if (hasBackIcon()) {
            backIcon = getBackIcon();
        }
        return backIcon;
    }

    protected abstract E createPresenter();

    protected boolean hasBackIcon() {
        return false;
    }

    private int getBackIcon() {
        return R.drawable.ic_back_gray_selector;
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public boolean isBackVisible() {
        return true;
    }

    @Override
    public boolean isLineVisible() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // getPresenter creates a presenter if none exists yet, so createPresenter can run here
        // during destruction, just before detachView is called.
        if (getPresenter() != null) {
            getPresenter().detachView();
        }

        // Watch the destroyed page for leaks when leak detection is on
        if (CacheFlags.isLeakDefault()) {
            if (LeakMonitor.getRefWatcher() != null) {
                LeakMonitor.getRefWatcher().watch(this);
            }
        }
    }

}
