/*
 * Entry screen that either forwards a router link or waits for permissions before opening the main
 * screen. An intent whose raw URL starts with the app scheme goes to SplashRouterUtil, and the
 * activity then finishes; this happens at creation and on a new intent. On each resume the
 * activity finishes if its task holds other activities, and otherwise checks the two required
 * permissions. Permissions already held, or just granted, start a 700 ms timer whose tick opens
 * the main screen on the main thread. A denial instead shows a dialog that leads to app settings,
 * and that dialog is kept in mDialog.
 */
package com.dallevex.videozone.module.splash;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.dallevex.keke.common.app.base.BaseActivity;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.PermissionUtils;
import com.dallevex.videozone.module.config.GlobalConfigInitUtil;
import com.dallevex.videozone.ui.widget.dialog.PermissionDialog;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

@Router({"launch", "manga"})
public class SplashActivity extends BaseActivity {

    public static final String TAG = "SplashActivity";
    private Dialog mDialog;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Logger.info(TAG, getClass().getSimpleName() + ".onCreate");
        handleRouterIntent(getIntent());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.info(TAG, getClass().getSimpleName() + ".onNewIntent");
        // Storing the new intent makes getIntent, here and later, return it rather than the intent
        // that first created the activity.
        setIntent(intent);
        handleRouterIntent(getIntent());
    }

    // Returns true when the top running task holds exactly one activity, such as a cold launch
    // showing only this screen; a count of 2 returns false. Any failure, such as an empty task
    // list, keeps the default true, so the permission flow still runs.
    private boolean isFirst() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        boolean isFirst = true;
        try {
            int numActivities = am.getRunningTasks(1).get(0).numActivities;
            isFirst = numActivities == 1;
        } catch (Throwable t) {
            Logger.error("SplashActivity::isFirst", "get running task fail : %s", t.toString());
        }
        return isFirst;
    }

    private void handleRouterIntent(Intent intent) {
        String rawUrl = intent.getStringExtra(Routers.KEY_RAW_URL);
        if (SplashRouterUtil.isRouterUrl(rawUrl)) {
            Logger.info(TAG, "huya_manga_scheme " + rawUrl);
            //分发通过路由跳转的逻辑
            SplashRouterUtil.dispatchIntent(this, intent);
            // Closes the splash once the link has been dispatched.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirst()) {
            Logger.debug("SplashActivity","oncreate finish");
            finish();
        } else {
            // 权限判断
           checkPermissions();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed, so the user cannot leave the splash with the back key while
            // permissions or the timer are pending.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 配置检查
     */
    @Override
    protected void initData() {
        super.initData();
        GlobalConfigInitUtil.fetchConfig();
    }

    @Override
    protected boolean useDefaultSetting() {
        return false;
    }

    // checkPermissions requests both entries too, in the reverse order.
    public static final String[] MUST_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    final void showPermissionDialog() {
        // The dialog is kept so that checkPermissions can tell whether it is still on screen.
        mDialog = PermissionDialog.createPermissionDialog(this, new OpenSettingsDialogListener(this));
    }

    private void dismissPermissionDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            // Cleared so that later checks see no dialog.
            mDialog = null;
        }
    }

    /**
     * 进行权限申请
     */
    private void checkPermissions() {
        if (PermissionUtils.hasPermissions(this, MUST_PERMISSIONS)) {
            dismissPermissionDialog();
            startMainDelayed();
        } else {
            // While the settings dialog from an earlier denial is still showing, a resume makes no
            // new request.
            if (mDialog == null || !mDialog.isShowing()) {
                AndPermission.with(this)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                        .onGranted(new PermissionGrantedCallback(this))
                        .onDenied(new PermissionDeniedCallback(this))
                        .start();
            }
        }
    }

    final void startMainDelayed() {
        // The timer runs on the io scheduler, and its tick moves to the main thread before the
        // activity is started. The subscription is handed to the base class's addDisposable. Each
        // call starts its own timer.
        addDisposable(Observable.timer(700L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())// 主线程界面处理
                .subscribe(new DelayedStartConsumer(this)));
    }
}
