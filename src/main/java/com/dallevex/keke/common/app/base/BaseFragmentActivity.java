package com.dallevex.keke.common.app.base;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Activity that shows one page: the fragment from createFragment, loaded as the root of its
 * fragment stack in the content area.
 */
public abstract class BaseFragmentActivity extends BaseActivity {
    private Bundle savedState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && !showToolbar()) {
            actionBar.hide();
        }
        // After a restore the fragment manager brings the pages back itself.
        if (savedState == null) {
            loadRootFragment(android.R.id.content, createFragment());
        }
    }

    protected abstract BaseFragment createFragment();

    /**
     * Whether the activity's own action bar shows; pages bring their own toolbars.
     */
    protected boolean showToolbar() {
        return true;
    }

    /**
     * Swipe-back is not offered in this build; pages close by back or by their toolbar.
     */
    protected boolean enableSwipeBack() {
        return false;
    }

    /**
     * The page on top of the stack.
     */
    public BaseFragment getCurrentFragment() {
        ISupportFragment top = getTopFragment();
        return top instanceof BaseFragment ? (BaseFragment) top : null;
    }
}
