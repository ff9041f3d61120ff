/*
 * Dialog base that docks at the bottom in portrait and at the right in landscape, with a show
 * animation style. The constructors call initWindow, which stores a size taken from the display
 * and sets gravity. toggleShow applies that size and the animation style to the window and shows
 * it, or dismisses if it is already showing. RxJava subscriptions are collected in a
 * CompositeDisposable that clearDisposables and dismissAndClear dispose.
 */
package com.dallevex.videozone.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.dallevex.keke.common.utils.OrientationUtils;
import com.dallevex.videozone.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 右侧弹出式dialog跟ActionSheet
 */
public class PopupDialog extends Dialog {

    private int width;
    private boolean animationEnabled;
    private int animationStyle;

    private Window window;

    private CompositeDisposable disposables;

    public PopupDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // initWindow can be overridden and runs from the constructor, before subclass field
        // initialisers. MoreSettingDialog does its view setup there.
        initWindow(context);
    }

    public PopupDialog(@NonNull Context context) {
        super(context, R.style.PopMenu);
        initWindow(context);
    }

    protected void initWindow(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        setCanceledOnTouchOutside(true);

        // This private initDefaults is always the one called here, even when a subclass declares
        // its own method with the same name.
        initDefaults();

        window = getWindow();

        // Orientation is read once at construction. In landscape the display height is stored and
        // later used as the window height.
        if (OrientationUtils.isPortrait(getContext())) {
            width = windowManager.getDefaultDisplay().getWidth();
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        } else {
            width = windowManager.getDefaultDisplay().getHeight();
            window.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
    }

    private void initDefaults() {
        animationEnabled = true;
        animationStyle = R.style.DialogShowStyle;
    }

    /**
     * 打开动画的开关
     *
     * @param animationEnabled 默认是true
     */
    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }

    public boolean getAnimationEnabled() {
        return animationEnabled;
    }

    /**
     * 打开或者关闭当前Dialog
     */
    public void toggleShow() {
        if (isShowing()) {
            dismiss();
        } else {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            if (OrientationUtils.isPortrait(getContext())) {
                windowParams.windowAnimations = animationStyle;
                windowParams.width = width;
                windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(windowParams);
                window.setGravity(Gravity.BOTTOM);
            } else {
                windowParams.windowAnimations = animationStyle;
                // In landscape the stored value becomes the height and the width wraps its
                // content.
                windowParams.height = width;
                windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(windowParams);
                window.setGravity(Gravity.RIGHT);
            }
            super.show();
        }
    }

    @Override
    public void show() {
        super.show();

    }

    public void addDisposable(Disposable disposable) {
        // Creates a fresh composite when none exists or the old one was disposed, so subscriptions
        // can be added again after clearDisposables.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }

        disposables.add(disposable);
    }

    public void clearDisposables() {
        if (disposables != null) {
            // Leaves the composite disposed. The next addDisposable replaces it.
            disposables.dispose();
        }
    }


    /**
     * Only this method disposes the subscriptions. toggleShow's dismissal and plain dismiss leave
     * them running.
     */
    public void dismissAndClear() {
        clearDisposables();
        super.dismiss();
    }
}
