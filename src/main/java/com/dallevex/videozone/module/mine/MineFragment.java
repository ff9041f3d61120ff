/*
 * Shows the personal page: a user header when logged in, or login options and a tip when not, plus
 * entries for followed series, likes, upload, feedback, settings and the agreement. initViews
 * looks up the views and applies the login state. initListeners then attaches one listener object
 * per entry, and those listeners call back into package-visible members such as loginPending,
 * openProfile and startFragment. EventBus profile events redraw the header from the current user,
 * and login-out or login-complete events rerun updateLoginView. The page registers on the bus in
 * initData and unregisters in onDestroy.
 */
package com.dallevex.videozone.module.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.videozone.R;
import com.dallevex.videozone.base.BaseToolbarActivity;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.module.setting.SettingFragment;
import com.dallevex.videozone.module.user.UserDetailPresenter;
import com.dallevex.videozone.module.user.UserDetailView;
import com.dallevex.videozone.ui.widget.CommonItemView;
import com.dallevex.videozone.ui.widget.UserInfoLinearLayout;
import com.dallevex.videozone.ui.widget.mainscroll.ScrollableLayout;
import com.dallevex.videozone.util.ActivityUtil;
import com.dallevex.videozone.zbean.LoginUserInfo;
import com.dallevex.videozone.zbean.UserInfo;
import com.dallevex.videozone.zbean.event.LoginEvent;
import com.dallevex.videozone.zbean.event.UserInfoEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseToolbarActivity implements
        UserDetailView, ScrollableLayout.OnScrollChangedListener {
    private static final String TAG = "MineFragment";

    private UserInfoLinearLayout userInfoLayout;
    private CommonItemView feedbackItem;
    private LinearLayout loginPhoneLayout;
    private LinearLayout loginWxLayout;
    private LinearLayout loginQqLayout;
    private LinearLayout unLoginTipLayout;
    private CommonItemView publishItem;
    private CommonItemView praiseItem;
    private CommonItemView banmiguItem;
    /**
     * Found again by updateLoginView on each call, like userInfoLayout, and shown only when logged
     * out.
     */
    View noLoginView;
    /**
     * Set by the QQ and WeChat login listeners. While it is true, the next login-complete event
     * shows a toast and clears it, so a login started elsewhere shows no toast here.
     */
    boolean loginPending;


    @Override
    protected BasePresenter createPresenter() {
        // The presenter is a UserDetailPresenter, which loadUserInfo casts back to in order to
        // reach loadUser.
        return createUserPresenter();
    }

    public static MineFragment newInstance() {
        MineFragment mineFragment = new MineFragment();
        return mineFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each creation starts with no login pending.
        loginPending = false;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration happens here and is undone in onDestroy; the subscriber methods below
        // receive nothing outside that span.
        registerEventBus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    /**
     * Each profile event, whatever its contents, rereads the current user and redraws the header.
     * With no current user, the header is left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userInfoSignChange(UserInfoEvent.SignEvent event) {
        UserInfo userInfo = LoginHelper2.getCurrentUser();
        if (userInfo != null) {
            showUserInfo(userInfo);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Skips the refresh until updateLoginView has found the header view.
        if (userInfoLayout != null) {
            userInfoLayout.requestLayout();
            userInfoLayout.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userInfoNickChange(UserInfoEvent.NickEvent event) {
        UserInfo userInfo = LoginHelper2.getCurrentUser();
        if (userInfo != null) {
            showUserInfo(userInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userInfoChange(UserInfoEvent event) {
        UserInfo userInfo = LoginHelper2.getCurrentUser();
        if (userInfo != null) {
            showUserInfo(userInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userInfoAvatarChange(UserInfoEvent.AvatarEvent event) {
        UserInfo userInfo = LoginHelper2.getCurrentUser();
        if (userInfo != null) {
            showUserInfo(userInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userInfoBirthChange(UserInfoEvent.BirthdayEvent event) {
        UserInfo userInfo = LoginHelper2.getCurrentUser();
        if (userInfo != null) {
            showUserInfo(userInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userInfoGenderChange(UserInfoEvent.GenderEvent event) {
        UserInfo userInfo = LoginHelper2.getCurrentUser();
        if (userInfo != null) {
            showUserInfo(userInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userInfoAreaChange(UserInfoEvent.AreaEvent event) {
        UserInfo userInfo = LoginHelper2.getCurrentUser();
        if (userInfo != null) {
            showUserInfo(userInfo);
        }
    }


    /**
     * Does the same redraw as the event handlers, for callers outside the bus.
     */
    public void refreshUserInfo() {
        UserInfo userInfo = LoginHelper2.getCurrentUser();
        if (userInfo != null) {
            showUserInfo(userInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOut(LoginEvent.LoginOut loginOuts) {
        updateLoginView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginComplete(LoginEvent.LoginComplete loginComplete){
        // A null event is ignored. Otherwise the login views are updated first, and a toast
        // appears only for logins this page started, showing the event's msgDesc on failure or the
        // default failed text when it is empty.
        if(loginComplete != null){
            updateLoginView();
            if (loginPending) {
                loginPending = false;
                if (loginComplete.loginSuccess) {
                    showToast(getString(R.string.text_login_success));
                } else {
                    String msgDesc = loginComplete.msgDesc;
                    ToastUtil.show(StringUtils.isEmpty(msgDesc) ? getString(R.string.text_login_failed) : msgDesc);
                }
            }
        }
    }

    /**
     * Runs after updateLoginView in initViews. When the account flag is set and the stored login
     * info has a user with a non-empty nick, it shows that stored user at once and forces the
     * logged-in layout, even if isLoggedIn returned false just before.
     */
    private void restoreLoginState() {
        LoginUserInfo loginUserInfo = LoginHelper2.getLoginUserInfo();
        Logger.info(TAG, "LoginStatusUtils.isLoginLast() = " + LoginHelper2.isAccountLoggedIn());
        if (LoginHelper2.isAccountLoggedIn() && loginUserInfo != null
                && loginUserInfo.getUser() != null
                && !TextUtils.isEmpty(loginUserInfo.getUser().getNick())) {
            showUserInfo(loginUserInfo.getUser());
            userInfoLayout.setVisibility(View.VISIBLE);
            noLoginView.setVisibility(View.GONE);
            unLoginTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the header and logged-out views again on every call, so it can run from events as well
     * as from initViews. unLoginTipLayout must already be set, which initViews does first. When
     * logged in, it also asks the presenter to load the user.
     */
    private void updateLoginView() {
        userInfoLayout = (UserInfoLinearLayout) findView(R.id.viewHeaderUserInfo);
        noLoginView = findView(R.id.view_mine_no_login);
        Logger.info(TAG, "LoginStatusUtils.isLoginNow() = " + LoginHelper2.isLoggedIn());
        if (LoginHelper2.isLoggedIn()) {
            userInfoLayout.setVisibility(View.VISIBLE);
            noLoginView.setVisibility(View.GONE);
            loadUserInfo();
            unLoginTipLayout.setVisibility(View.GONE);
        } else {
            userInfoLayout.setVisibility(View.GONE);
            noLoginView.setVisibility(View.VISIBLE);
            unLoginTipLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initViews() {
        loginPhoneLayout = (LinearLayout) findView(R.id.login_phone);
        loginWxLayout = (LinearLayout) findView(R.id.login_wx);
        loginQqLayout = (LinearLayout) findView(R.id.login_qq);
        // Must be found before the updateLoginView call below, which sets its visibility.
        unLoginTipLayout = (LinearLayout) findView(R.id.llUnLoginTip);

        feedbackItem = (CommonItemView) findView(R.id.comItemViewFeedback);
        publishItem = (CommonItemView) findView(R.id.comItemViewPublish);
        praiseItem = (CommonItemView) findView(R.id.comItemViewPraise);
        banmiguItem = (CommonItemView) findView(R.id.comItemViewBanmigu);

        // Order matters: updateLoginView assigns userInfoLayout and noLoginView, which
        // restoreLoginState then uses.
        updateLoginView();
        restoreLoginState();

        findView(R.id.txtAgree).setOnClickListener(new AgreementClickListener(this));

    }

    /**
     * Loads by the id from LoginHelper2; the cast holds because createPresenter returns
     * createUserPresenter's result.
     */
    private void loadUserInfo() {
        ((UserDetailPresenter) getPresenter()).loadUser(LoginHelper2.getUserId());
    }

    @Override
    protected void initListeners() {
        // Relies on initViews having run, since userInfoLayout and the item views are assigned
        // there. Each listener keeps a reference to this page.
        banmiguItem.setOnClickListener(new BanmiguClickListener(this));
        praiseItem.setOnClickListener(new PraiseClickListener(this));
        publishItem.setOnClickListener(new PublishClickListener(this));
        feedbackItem.setOnClickListener(new FeedbackClickListener(this));
        loginPhoneLayout.setOnClickListener(new LoginPhoneClickListener(this));
        loginWxLayout.setOnClickListener(new LoginWxClickListener(this));
        loginQqLayout.setOnClickListener(new LoginQqClickListener(this));
        userInfoLayout.setOnClickListener(new UserInfoClickListener(this));
    }

    /**
     * Package-visible so UserInfoClickListener can call it.
     */
    final void openProfile() {
        ActivityUtil.openUserInfo(getActivity());
    }

    @Override
    public void onScrollChanged(int minAlpha, int maxAlpha) {
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // Every caller here checks that the user is non-null before passing it in.
        userInfoLayout.setUserInfo(userInfo);
    }

    /**
     * Load errors leave the header as it is.
     */
    @Override
    public void showLoadError() {

    }

    protected UserDetailPresenter createUserPresenter() {
        return new UserDetailPresenter(this);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.mine);
    }

    @Override
    public int getRightIconResId() {
        return R.drawable.ic_setting_selector;
    }

    @Override
    public void onRightClick(View v) {
        // Logs the settings tap before opening SettingFragment.
        AnalyticsReporter.getInstance(BaseApp.appContext).onEvent("my_setting");
        startFragment(new SettingFragment());
    }

    @Override
    public boolean isBackVisible() {
        return false;
    }
}
