/*
 * Hosts SearchFragment as its single fragment with the base toolbar turned off. Closing plays a
 * slide-and-fade transition.
 */
package com.dallevex.videozone.module.search;

import com.dallevex.keke.common.app.base.BaseFragment;
import com.dallevex.keke.common.app.base.BaseFragmentActivity;
import com.dallevex.videozone.R;

public class SearchActivity extends BaseFragmentActivity {

    @Override
    protected BaseFragment createFragment() {
        return new SearchFragment();
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish(), so the override applies to this activity's closing
        // transition.
        overridePendingTransition(R.anim.slide_in_right_alpha, R.anim.slide_out_left_alpha);
    }
}
