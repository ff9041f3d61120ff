package com.dallevex.keke.common.app.base;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Activity base. onCreate sets the layout of getLayoutId (none for 0), then calls
 * initData(Bundle), initView(), initListener() and initData(), in that order.
 */
public abstract class BaseActivity extends SupportActivity {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useDefaultSetting()) {
            // The app's pages are portrait; the player turns the screen itself for fullscreen.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        initData(savedInstanceState);
        initView();
        initListener();
        initData();
    }

    protected abstract int getLayoutId();

    /**
     * Reads the intent and the saved state, before the views.
     */
    protected void initData(Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    /**
     * Runs last, once the views and listeners are set: the place to load data.
     */
    protected void initData() {
    }

    protected boolean useDefaultSetting() {
        return true;
    }

    /**
     * Kept until the activity is destroyed, then disposed.
     */
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Opens the page over the current top page.
     */
    public void startFragment(SupportFragment fragment) {
        start(fragment);
    }

    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    public void showLoadingDialog(String message) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        disposables.clear();
        super.onDestroy();
    }
}
