/*
 * Settings screen. initViews finds the items and hides the push item, the logout text and the
 * remind text for logged-out users. initListeners then attaches the small listener classes and,
 * when the user is logged in, asks SettingPresenter for the user config, whose push state comes
 * back through onPushChanged. Each onResume measures the cache on a worker thread. Clearing goes
 * from a confirm dialog to a worker task and then to a UI-thread updater, and several members are
 * package-private so those classes can reach them.
 */
package com.dallevex.videozone.module.setting;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.AppStorage;
import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.utils.FileUtils;
import com.dallevex.keke.common.utils.ThreadUtils;
import com.dallevex.videozone.R;
import com.dallevex.videozone.base.BaseToolbarActivity;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.ui.widget.CommonItemView;
import com.dallevex.videozone.ui.widget.dialog.CircleDialogs;

import java.io.File;

public class SettingFragment extends BaseToolbarActivity implements PushCallback {
    /**
     * On is 0 and off is 1. These numbers go unchanged to VideoZoneApiClient.updateConfig and are
     * compared against UserConfig.getPush.
     */
    public static final int SWITCH_ON = 0;
    public static final int SWITCH_OFF = 1;
    /**
     * Starts at 0, which equals SWITCH_ON, until onPushChanged sets it. A tap before the user
     * config arrives therefore requests SWITCH_OFF.
     */
    int pushState;
    CommonItemView clearItem;
    private CommonItemView remindItem;
    private TextView remindView;
    private CommonItemView aboutItem;
    private TextView logoutView;

    @Override
    protected BasePresenter createPresenter() {
        return createPresenter5();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        remindItem = (CommonItemView) findView(R.id.comItemViewRemind);
        remindView = (TextView) findView(R.id.setting_remind_tv);
        aboutItem = (CommonItemView) findView(R.id.setting_about);
        clearItem = (CommonItemView) findView(R.id.setting_clear);

        logoutView = (TextView) findView(R.id.setting_logout);
        if (LoginHelper2.isLoggedIn()) {
            remindItem.setVisibility(View.VISIBLE);
            logoutView.setVisibility(View.VISIBLE);
            remindView.setVisibility(View.VISIBLE);
        } else {
            remindItem.setVisibility(View.GONE);
            logoutView.setVisibility(View.GONE);
            remindView.setVisibility(View.GONE);
        }
        remindItem.setSwitchFast(true);
    }

    @Override
    protected void initListeners() {
        aboutItem.setOnClickListener(new OpenAboutClickListener(this));
        clearItem.setOnClickListener(new ClearCacheClickListener(this));
        logoutView.setOnClickListener(new LogoutClickListener(this));
        setupDebugMode();

        remindItem.setSwitchListener(new PushSwitchClickListener(this));

        // Runs after the switch listener is set. For logged-out users no request is made and
        // pushState stays 0.
        refreshPushSwitch();
    }

    private void refreshPushSwitch() {
        if (LoginHelper2.isLoggedIn()) {
            ((SettingPresenter) getPresenter()).loadUserConfig();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The size is measured again each time the page resumes, for example after returning from
        // the about page.
        ThreadUtils.execute(new CacheSizeTask(this));
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment_setting;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.setting);
    }

    protected SettingPresenter createPresenter5() {
        return new SettingPresenter(this);
    }

    final void showLogoutDialog() {
        CircleDialogs.createConfirmDialog(_mActivity)
            .setText(getString(R.string.logout_msg))
            .setNegative("取消", null)
            .setPositive(getString(R.string.logout), new LogoutConfirmClickListener(this))
            .configText(new LogoutDialogParams(this))
            .configPositive(CircleDialogs.cancelStyle)
            .configNegative(CircleDialogs.confirmStyle)
            .show();

    }

    final long calculateCacheSize() {
        File cacheDir = _mActivity.getCacheDir();
        File parent = cacheDir.getParentFile();
        // This is the folder named cache inside the parent of getCacheDir, the same folder
        // clearCache deletes. The external cache size is added on top of it.
        File file = new File(parent, "cache");
        long size = FileUtils.getFolderSize(file);
        // getExternalCacheDir exists from API level 8 on, and clearCache uses the same guard.
        if (Build.VERSION.SDK_INT >= 8) {
            size += FileUtils.getFolderSize(_mActivity.getExternalCacheDir());
        }
        return size;
    }

    public void showClearCacheDialog() {
        CircleDialogs.createConfirmDialog(_mActivity)
            .setText(getString(R.string.clear_cache))
            .configText(new ClearCacheDialogParams(this))
            .setNegative("取消", null)
            .setPositive("清除", new ClearCacheConfirmClickListener(this))
            .configPositive(CircleDialogs.cancelStyle)
            .configNegative(CircleDialogs.confirmStyle)
            .show();
    }

    final void clearCache() {
        File cacheDir = _mActivity.getCacheDir();
        File file;
        // Goes one level up from getCacheDir, then deleteCacheDir removes only the child named
        // cache and leaves the parent's other folders alone.
        if (cacheDir != null && cacheDir.exists()) {
            file = new File(cacheDir.getParent());
            if (file.exists()) {
                deleteCacheDir(file);
            }
        }
        // Removes the WebView databases by name, together with their -shm and -wal companion
        // files.
        _mActivity.deleteDatabase("webview.db");
        _mActivity.deleteDatabase("webview.db-shm");
        _mActivity.deleteDatabase("webview.db-wal");
        _mActivity.deleteDatabase("webviewCache.db");
        _mActivity.deleteDatabase("webviewCache.db-shm");
        _mActivity.deleteDatabase("webviewCache.db-wal");

        if (Build.VERSION.SDK_INT >= 8) {
            cacheDir = _mActivity.getExternalCacheDir();
            if (cacheDir != null) {
                // The external cache directory is renamed to its absolute path with the current
                // millisecond value appended, and then the renamed path is deleted.
                file = new File(cacheDir.getAbsolutePath() + System.currentTimeMillis());
                cacheDir.renameTo(file);
                FileUtils.deleteFile(file);
            }
        }
    }

    /**
     * Lists the directory's entries by name and deletes only the one equal to "cache".
     */
    private void deleteCacheDir(File dir) {
        for (String child : dir.list()) {
            if (child.equals("cache")) {
                FileUtils.deleteFile(new File(dir, child));
            }
        }
    }

    private void setupDebugMode() {
        // The test-mode checkbox and debug text appear in debug builds or while test mode is on,
        // so a release build with test mode on can still switch it off here.
        if (AppStorage.DEBUG_BUILD || AppStorage.isTestMode()) {
            CheckBox cboxTestMode = (CheckBox) findView(R.id.test_mode);
            cboxTestMode.setVisibility(View.VISIBLE);
            cboxTestMode.setChecked(AppStorage.isTestMode());
            cboxTestMode.setOnCheckedChangeListener(new DebugModeCheckListener(this));
            TextView txtDebug = (TextView) findView(R.id.txtDebug);
            txtDebug.setVisibility(View.VISIBLE);
            txtDebug.setOnClickListener(new DebugTextClickListener(this));

        }
    }

    /**
     * Called on success by UserConfigCallback and PushToggleCallback. It sets pushState before the
     * switch, so the next tap toggles from the state just received.
     */
    @Override
    public void onPushChanged(int status) {
        pushState = status;
        remindItem.setSwitch(status == SWITCH_ON);
    }
}
