/*
 * Page base that builds its root view in code: a vertical LinearLayout with a CToolBar on top and
 * the subclass's content filling the rest. The toolbar is exposed through getToolbar, so once
 * createRootView has run, the inherited setupToolbar can hand it this page as delegate. Content
 * comes from getContentLayoutResId when that is positive, and otherwise from getContentView.
 */
package com.dallevex.videozone.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.app.ui.toolbar.IToolbar;
import com.dallevex.videozone.ui.widget.CToolBar;

public abstract class BaseToolbarActivity<U extends BasePresenter> extends BaseActivity2<U> {

    private CToolBar toolBar;

    public BaseToolbarActivity() {
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @io.reactivex.annotations.NonNull
    @Override
    public U getPresenter() {
        return super.getPresenter();
    }

    @Override
    protected abstract U createPresenter();

    @Override
    protected View createRootView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        toolBar = new CToolBar(getContext());
        toolBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(toolBar);

        View view = null;
        if (getContentLayoutResId() > 0) {
            // The content parent is passed only to resolve layout parameters, with attachToRoot
            // false. The inflated view then gets fresh match-parent LinearLayout parameters and is
            // added below the toolbar.
            view = LayoutInflater.from(getContext()).inflate(getContentLayoutResId(), getContentParent(), false);
        } else {
            view = getContentView();
        }

        // With the defaults (-1 and null) neither source gives a view, so each subclass must
        // override one of the two or this throws.
        if (view == null) {
            throw new RuntimeException("both the getContentLayoutResId and getContentView is null");
        } else {
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            layout.addView(view);
        }

        return layout;
    }

    @Override
    public IToolbar getToolbar() {
        return toolBar;
    }

    // Used when no content layout resource is given
    protected View getContentView() {
        return null;
    }

    protected int getContentLayoutResId() {
        return -1;
    }
}
