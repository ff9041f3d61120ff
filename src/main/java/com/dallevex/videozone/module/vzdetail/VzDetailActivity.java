/*
 * Hosts the video detail fragment on a screen with no toolbar. It hands the launching intent's
 * extras to the fragment, passes every activity result to LoginHelper, and runs the keyboard check
 * on each touch-down before normal dispatch.
 */
package com.dallevex.videozone.module.vzdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.dallevex.keke.common.app.base.BaseFragment;
import com.dallevex.keke.common.app.base.BaseFragmentActivity;
import com.dallevex.keke.common.utils.KeyboardUtils;
import com.dallevex.videozone.module.login.LoginHelper;

public class VzDetailActivity extends BaseFragmentActivity {
    @Override
    protected BaseFragment createFragment() {
        VzDetailFragment fragment = new VzDetailFragment();
        // Extras become fragment arguments only when both the intent and its bundle exist;
        // otherwise the fragment starts with no arguments.
        if (getIntent() != null) {
            Bundle b = getIntent().getExtras();
            if (b != null) {
                fragment.setArguments(b);
            }
        }
        return fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class handles the result first, and LoginHelper then receives every result
        // regardless of request code.
        LoginHelper.onThirdPartyActivityResult(VzDetailActivity.this, requestCode, resultCode, data);

    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Let the keyboard helper react to touches relative to the focused view
                KeyboardUtils.hideSoftInputIfTouchOutside(ev, getCurrentFocus(), this);
                break;
        }
        // The keyboard check never consumes the touch, so views still receive it.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
