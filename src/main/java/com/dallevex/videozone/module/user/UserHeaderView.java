/*
 * Drives a user info header outside a full screen. It finds views through a set root view or
 * through the host screen, and loads the user through a UserDetailPresenter that is created
 * lazily. The host is switched between loading, content and error states as the load proceeds.
 * Callers set the user id and call bindViews before init, handleClick or loadCurrentUser, since
 * showUserInfo writes into the bound header view.
 */
package com.dallevex.videozone.module.user;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.dallevex.videozone.R;
import com.dallevex.videozone.base.BaseActivity2;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.ui.widget.UserInfoLinearLayout;
import com.dallevex.videozone.util.ActivityUtil;
import com.dallevex.videozone.zbean.UserInfo;

/**
 * Header UserInfoView.
 */

public class UserHeaderView implements UserDetailView {
    protected BaseActivity2 host;

    private View rootView;

    private UserInfoLinearLayout headerView;
    private UserDetailPresenter presenter;
    private long userId;
    private UserInfo userInfo;
    private boolean praised;

    public UserHeaderView(BaseActivity2 host) {
        this.host = host;
    }

    public UserHeaderView setUserId(long userId) {
        this.userId = userId;
        return this;
    }

    /**
     * Shows the logged-in user's cached info without a request. bindViews must run first, and
     * nothing happens when no one is logged in.
     */
    public void loadCurrentUser() {
        UserInfo user = LoginHelper2.getCurrentUser();
        if (null != user) {
            this.showUserInfo(user);
        }
    }

    public void loadUserInfo() {
        this.getPresenter().loadUser(userId);
    }

    public void bindViews() {
        headerView = this.findView(R.id.viewHeader);
        setHeaderClickListener();
    }

    public boolean isPraised() {
        return praised;
    }

    public void setHeaderClickListener() {
        headerView.setOnClickListener(new HeaderClickListener(this));
    }

    final void onHeaderClick() {
        if (isSameUser()) {
            ActivityUtil.openUserInfo(host.getActivity());
        }
    }

    /**
     * Also requires a host with an activity, so that onHeaderClick can open the user info screen
     * from it.
     */
    private boolean isSameUser() {
        return userInfo != null && LoginHelper2.getCurrentUser() != null
                && userInfo.getId() == LoginHelper2.getCurrentUser().getId()
                && host != null && host.getActivity() != null;
    }

    /**
     * Switches the host from loading to content once the header is filled.
     */
    @Override
    public void showUserInfo(UserInfo user) {
        userInfo = user;
        headerView.setUserInfo(user);
        host.showContent();
    }

    @Override
    public void showLoadError() {
        if (null != host) {
            host.showError();
        }
    }

    public void init(@Nullable Bundle savedInstanceState) {
        host.showLoading();
        loadUserInfo();
    }

    /**
     * Retries the load and shows the loading state again; the clicked view is ignored.
     */
    public void handleClick(View v) {
        host.showLoading();
        loadUserInfo();
    }

    protected UserDetailPresenter createPresenter() {
        presenter = new UserDetailPresenter(this);
        return presenter;
    }

    /**
     * Creates the presenter on first use, so a load works without an explicit createPresenter
     * call.
     */
    private UserDetailPresenter getPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
        }
        return presenter;
    }

    public UserHeaderView setRootView(View rootView) {
        this.rootView = rootView;
        return this;
    }

    /**
     * Uses the root view given to setRootView, otherwise asks the host. The unchecked cast fails
     * at the caller if the id names another view type.
     */
    public <T extends View> T findView(@IdRes int id) {
        return rootView != null ? (T) rootView.findViewById(id) : (T) host.findView(id);
    }

}
