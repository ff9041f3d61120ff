/*
 * Hosts the main tab screen as its root fragment and handles app-level duties around it. Audio
 * focus is requested in onCreate and abandoned in onDestroy. Event-bus registration happens in
 * initView and is undone in onDestroy. Login and share callbacks are forwarded to LoginHelper.
 * Deep-link extras are read on creation and again on each new intent, opening a video detail or
 * bangumi page. At the last back-stack entry, the app exits only on a second back press within two
 * seconds. Subscribers react to an upgrade prompt, an expired login and two forms of server-side
 * logout.
 */
package com.dallevex.videozone.module.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.github.mzule.activityrouter.annotation.Router;
import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.BaseFragment;
import com.dallevex.keke.common.app.base.BaseFragmentActivity;
import com.dallevex.keke.common.app.event.LoginEvents;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.common.utils.ThreadUtils;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.R;
import com.dallevex.videozone.application.VZApplication;
import com.dallevex.videozone.module.config.GlobalConfigInitUtil;
import com.dallevex.videozone.module.login.LoginHelper;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.module.mbangumi.MBangumiCacheUtils;
import com.dallevex.videozone.module.test.AudioFocusManager;
import com.dallevex.videozone.push.PushNotifier;
import com.dallevex.videozone.util.ActivityUtil;
import com.dallevex.videozone.zbean.event.HomeEvent;
import com.dallevex.videozone.zbean.websocket.push.LoginTickOutPush;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Router(value = "main")
public class MainActivity extends BaseFragmentActivity {


    /**
     * Window in milliseconds, measured with SystemClock.elapsedRealtime, within which a second
     * back press at the root exits.
     */
    private final long backPressInterval = 2000;

    /**
     * Holds the elapsedRealtime of the last root-level back press that showed the exit toast; only
     * the next toast overwrites it.
     */
    private long lastBackPressTime = 0;

    @Override
    protected BaseFragment createFragment() {
        return new MainTabFragment();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with abandonFocus in onDestroy.
        AudioFocusManager.getInstance().requestFocus();
    }

    @Override
    protected void initData() {
        super.initData();
        //上报番剧缓存信息
        MBangumiCacheUtils.reportCache();
        GlobalConfigInitUtil.applyDanmakuColors();
    }

    @Override
    protected boolean enableSwipeBack() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        // Registering here also delivers an already-posted sticky upgrade event to
        // showUpgradeDialog at once. It is undone by unregisterEventBus in onDestroy.
        registerEventBus();
        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
        LoginHelper.releaseShareApi(this);
        AudioFocusManager.getInstance().abandonFocus();
        VZApplication.leaveApp();
    }

    @Override
    public void onBackPressedSupport() {
        // The double-press rule applies only when one back-stack entry remains; deeper stacks pop
        // normally. Example: a press at 10000 shows the toast and stores 10000. A second press at
        // 11500 gives 1500 < 2000 and exits. A press at 12500 instead gives 2500, so the toast
        // shows again and 12500 is stored.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            long current = SystemClock.elapsedRealtime();
            if (current - lastBackPressTime < backPressInterval) {
                super.onBackPressedSupport();
            } else {
                ToastUtil.show(BaseApp.appContext.getString(R.string.press_again_to_exit));
                lastBackPressTime = current;
            }
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls see it rather than the intent the
        // activity was created with; handleIntent then acts on it right away.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, passing the main tab fragment found in this activity.
        // Launch-intent handling is therefore attempted on returns from the background as well as
        // on first start.
        PushNotifier.getInstance(this).handleLaunchIntent(this, findFragment(MainTabFragment.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so a third-party login or share started from this activity receives its
        // result.
        LoginHelper.onThirdPartyActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LoginHelper.saveShareState(this, outState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void showUpgradeDialog(HomeEvent.ShowUpgradeDialog dialog) {
        if (dialog != null) {
            // Null events are ignored. The task waits one second before showing the dialog and
            // holds this activity and the event until it runs.
            ThreadUtils.postDelayed(new ShowUpgradeDialogTask(this, dialog), 1000);
        }
    }


    /**
     * 登录过期
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventLoginPastDue(LoginEvents.LoginPastDue pastDue) {
        // Delivered on a background thread. It disconnects only while a login is active, so
        // past-due events arriving after logout do nothing.
        if (LoginHelper2.isLoggedIn()) {
            LoginHelper.disconnectSession();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginTickOut(LoginEvents.LoginTickOut loginTickOut) {
        LoginHelper.onTokenExpired(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginTickOutPush(LoginTickOutPush loginTickOut) {
        ToastUtil.show(R.string.tip_login_tick_out);
        LoginHelper.startLoginPage((Activity) this);
    }


    /**
     * Called from initView and onNewIntent. objectId takes precedence over subjectId, and both
     * need objectType. The id and the type must be numeric and both positive;
     * otherwise nothing is opened.
     */
    private void handleIntent(Intent intent){
        String objectId = intent.getStringExtra("objectId");
        String objectType = intent.getStringExtra("objectType");
        String subjectId = intent.getStringExtra("subjectId");

        // Example: objectId "42" with objectType "3" opens video detail 42 with type 3. If
        // objectId is empty, subjectId "7" with the same type opens bangumi 7 instead. A non-empty
        // objectId that fails the numeric or positive checks still blocks the subjectId branch.
        if ((!TextUtils.isEmpty(objectId)) && (!TextUtils.isEmpty(objectType))) {
            if (StringUtils.isNumeric(objectId) && StringUtils.isNumeric(objectType)) {
                int objectT = Integer.parseInt(objectType);
                long objectI = Long.valueOf(objectId);
                if (objectI > 0 && objectT > 0) {
                    ActivityUtil.openVideoDetail(this, objectI, objectT);
                }
            }
        } else if ((!TextUtils.isEmpty(subjectId)) && (!TextUtils.isEmpty(objectType))) {
            if (StringUtils.isNumeric(subjectId) && StringUtils.isNumeric(objectType)) {
                int objectT = Integer.parseInt(objectType);
                long subI = Long.valueOf(subjectId);
                if (subI > 0 && objectT > 0) {
                    ActivityUtil.openBangumi(this, subI, objectT);
                }
            }
        }
    }

}
