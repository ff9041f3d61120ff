/*
 * Base DialogFragment that shows a subclass layout docked at the bottom of the screen at full
 * width. onCreate applies the bottom dialog style, and onCreateView inflates getLayoutId and
 * passes the view to initViews. onStart sizes and positions the window from the overridable
 * getters. show and showIn add the fragment with a commit that tolerates state loss, and dismiss
 * always uses the state-loss variant.
 */
package com.dallevex.videozone.ui.widget.dialog;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dallevex.videozone.R;

/**
 * 默认以屏幕底部显示的Dialog
 *
 * 默认屏幕宽度填充，高度为包裹内容
 * 默认点击Dialog之外的地方消失
 * 默认Dialog以外的背景为 灰色60%透明度
 * 默认Dialog视图为自定义的wrap_content的布局文件
 */
public abstract class BaseBottomDialog extends DialogFragment {

    private static final String DIALOG_TAG = "base_bottom_dialog";

    private static final float DIM_AMOUNT = 0.6F;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must be called before the dialog is created, which makes onCreate the place for
        // it.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before content is set, so this runs before the
        // inflated view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(isCancelableOnTouchOutside());
        View v = inflater.inflate(getLayoutId(), container, false);
        initViews(v);
        return v;
    }

    @Override
    public void onStart() {
        // Runs on every start, so the dim, size and gravity are reapplied each time the fragment
        // starts.
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = getDimAmount();
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

        // Only a positive value is used as a fixed pixel height. The default -1, or 0, gives
        // WRAP_CONTENT.
        if (getHeight() > 0) {
            windowParams.height = getHeight();
        } else {
            windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        windowParams.gravity = Gravity.BOTTOM;
        window.setAttributes(windowParams);
    }


    // region 可复写属性

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initViews(View view);

    /**
     * 高度，默认为 WRAP_CONTENT
     */
    public int getHeight() {
        return -1;
    }

    /**
     * 背景透明度，默认为 0.6
     */
    public float getDimAmount() {
        return DIM_AMOUNT;
    }

    /**
     * Dialog外的触摸是否键触发关闭，默认可触发
     */
    public boolean isCancelableOnTouchOutside() {
        return true;
    }

    /**
     * Tag used by showIn. Subclasses can override it to tell instances apart in the fragment
     * manager.
     */
    public String getDialogTag() {
        return DIALOG_TAG;
    }
    // endregion


    // region 显示与关闭
    @Override
    public void show(FragmentManager manager, String tag) {
        // Returns without effect when this fragment is already added, which prevents a duplicate
        // add, or when the manager is destroyed.
        if (isAdded() || manager.isDestroyed()) {
            return;
        }

        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag);
        // Lets show succeed after the activity has saved its state, though such an add is not kept
        // in that saved state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * A null activity is ignored and any exception from show is swallowed, so the caller gets no
     * signal when the dialog did not appear.
     */
    public void showIn(FragmentActivity activity) {
        if (activity != null) {
            try {
                show(activity.getSupportFragmentManager(), getDialogTag());
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public void dismiss() {
        // Uses the state-loss variant so that dismissing after onSaveInstanceState does not throw.
        super.dismissAllowingStateLoss();
    }

    // endregion
}
