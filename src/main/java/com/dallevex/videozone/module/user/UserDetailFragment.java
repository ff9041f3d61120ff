/*
 * Shows a user's profile screen: a collapsing app bar with the user's header, avatar and title,
 * above a pager with two user list tabs for published and liked items. initViews binds the layout
 * and wires the toolbar, listeners and pager. onActivityCreated asks UserDetailPresenter to load
 * the user, and the presenter's callback calls showUserInfo to fill the header, title and avatar.
 * The small listener classes keep a reference to this screen and call its package-visible members:
 * appBarLayout, appBarState, setTitleVisible, onHeaderClick and reportUser. The user id and the
 * starting tab come from newInstance, or from saved state on re-creation.
 */
package com.dallevex.videozone.module.user;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.app.base.TabFragmentPagerAdapter;
import com.dallevex.keke.common.ui.glide.ImageLoader;
import com.dallevex.keke.common.ui.tabindicator.SlidingTabLayout;
import com.dallevex.keke.common.utils.SystemUiUtils;
import com.dallevex.videozone.R;
import com.dallevex.videozone.base.BaseActivity2;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.module.report.ReportInfo;
import com.dallevex.videozone.module.user.list.UserListFragment;
import com.dallevex.videozone.module.vzdetail.view.AppBarStateChangeEvent;
import com.dallevex.videozone.ui.widget.UserInfoLinearLayout;
import com.dallevex.videozone.util.ActivityUtil;
import com.dallevex.videozone.zbean.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserDetailFragment extends BaseActivity2
        implements UserDetailView {

    /**
     * Bundle keys shared with UserDetailActivity: one for the user id, one for whether to open on
     * the second tab.
     */
    public static String ARG_USER_ID = "USERID";
    public static String ARG_IS_PRAISE = "KEY_IS_PRAISE";
    private static final String TAG = "UserDetailFragment";
    private Toolbar toolbar;
    private TextView titleView;
    private UserInfo userInfo;

    /**
     * Tab titles, in the same order as the pages added in initViewPager (page type 0, then page
     * type 1).
     */
    List<String> tabTitles = Arrays.asList("发布", "赞过");
    /**
     * Child pages in tab order, handed to the pager adapter together with tabTitles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * When true, initViewPager opens on the second tab and collapses the app bar.
     */
    private boolean openCommentTab;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * @param userId 用户id
     */
    public static UserDetailFragment newInstance(@NonNull long userId, boolean isPraise) {
        Bundle args = new Bundle();
        args.putLong(ARG_USER_ID, userId);
        args.putBoolean(ARG_IS_PRAISE, isPraise);
        UserDetailFragment fragment = new UserDetailFragment();
        fragment.setArguments(args);
        fragment.setUserId(userId).setOpenCommentTab(isPraise);
        return fragment;
    }

    public UserDetailFragment setOpenCommentTab(boolean openCommentTab) {
        this.openCommentTab = openCommentTab;
        return this;
    }

    public UserDetailFragment setUserId(long userId) {
        this.userId = userId;
        return this;
    }

    /**
     * Id of the profiled user. It is compared with the logged-in id to hide the more button, and
     * passed to both list pages, the presenter and the report.
     */
    private long userId;
    private UserInfoLinearLayout headerView;
    private ImageView avatarView;
    private AppCompatImageButton backButton;
    private RelativeLayout toolbarContent;
    private AppCompatImageButton moreButton;
    private CollapsingToolbarLayout collapsingToolbar;
    /**
     * Last collapse state reported by AppBarListener.
     */
    AppBarStateChangeEvent.State appBarState;
    /**
     * Package-visible so ExpandAppBarClickListener can expand it from the collapsed title.
     */
    AppBarLayout appBarLayout;
    private SlidingTabLayout tabLayout;
    private LinearLayout tabRoot;
    private TabFragmentPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private LinearLayout commentBottom;
    private ImageView bottomEmoji;
    private CoordinatorLayout coordinatorLayout;

    /**
     * Lets the collapsing toolbar scroll with the content and stop at its collapsed height. It
     * also gives the app bar a standard AppBarLayout behavior so it reacts to scrolling inside the
     * coordinator layout. Only collapsingToolbar is null-checked, so appBarLayout must already be
     * bound.
     */
    private void setupAppBar() {
        if (collapsingToolbar != null) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);

            // The params are set back so the layout applies the changed scroll flags.
            collapsingToolbar.setLayoutParams(params);

            CoordinatorLayout.LayoutParams params1 = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();

            params1.setBehavior(new AppBarLayout.Behavior());

            appBarLayout.setLayoutParams(params1);

        }
    }

    @Override
    public void onRightClick(View v) {

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        setUserVisibleHint(true);
    }

    @Override
    protected void initData() {
        super.initData();
        showLoading();

    }

    /**
     * Shows the logged-in user's cached info without a network request, and does nothing when no
     * user is logged in.
     */
    public void getBackIcon() {
        UserInfo user = LoginHelper2.getCurrentUser();
        if (null != user) {
            this.showUserInfo(user);
        }
    }



    /**
     * Hides the base toolbar's right image; nothing happens when the base class has no toolbar.
     */
    public void hideRightImage() {
        if (getToolbar() != null) {
            getToolbar().getImgRight().setVisibility(View.GONE);
        }
    }


    /**
     * The arguments (and the saved state on a re-creation) give the user id and the opening tab.
     */
    protected void restoreState(Bundle savedInstanceState) {

        // On first creation the bundle is null, so the values set by newInstance stay.
        if (null != savedInstanceState) {
            // A missing key falls back to the logged-in user's id. The tab flag falls back to its
            // current value.
            userId = savedInstanceState.getLong(ARG_USER_ID, LoginHelper2.getUserId());
            openCommentTab = savedInstanceState.getBoolean(ARG_IS_PRAISE, openCommentTab);
        }
    }

    /**
     * Binds the views first, then wires listeners, the toolbar, the header click and the pager.
     * initToolbar and initViewPager dereference appBarLayout, collapsingToolbar, viewPager and
     * tabLayout, so the binding must come before them.
     */
    @Override
    protected void initViews() {

        avatarView = (ImageView) findView(R.id.imgOutUserAvatar);
        commentBottom = (LinearLayout) findView(R.id.comment_bottom_ly);
        bottomEmoji = (ImageView) findView(R.id.bottom_emoji);
        coordinatorLayout = (CoordinatorLayout) findView(R.id.coord_layout);
        viewPager = (ViewPager) findView(R.id.viewPager);
        appBarLayout = (AppBarLayout) findView(R.id.app_bar_layout);
        tabRoot = (LinearLayout) findView(R.id.vz_tab_root);
        tabLayout = (SlidingTabLayout) findView(R.id.tabScroll);
        collapsingToolbar = (CollapsingToolbarLayout) findView(R.id.collapsing_toolbar);
        toolbar = (Toolbar) findView(R.id.toolbar);
        toolbarContent = (RelativeLayout) findView(R.id.toolbar_content);
        moreButton = (AppCompatImageButton) findView(R.id.toolbar_more);
        titleView = (TextView) findView(R.id.toolbar_title);
        backButton = (AppCompatImageButton) findView(R.id.toolbar_back);
        headerView = (UserInfoLinearLayout) findView(R.id.viewHeader);
        // Clears any earlier header content before the user info arrives.
        headerView.reset();
        backButton.setOnClickListener(new BackClickListener(this));

        // Hides the more (report) button on one's own profile. The non-zero check stops a
        // logged-in id of 0 from matching a user id of 0.
        if (userId == LoginHelper2.getUserId() && LoginHelper2.getUserId() != 0) {
            moreButton.setVisibility(View.GONE);
        }

        moreButton.setOnClickListener(new MoreClickListener(this));

        initToolbar();
        initHeaderClick();
        initViewPager();
        // On KitKat and later, adds FLAG_TRANSLUCENT_STATUS to the window's existing flags (the OR
        // keeps the others). It then passes the toolbar to SystemUiUtils.setTranslucentForView
        // with a value of 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && getActivity() != null) {
            WindowManager.LayoutParams localLayoutParams = getActivity().getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
            SystemUiUtils.setTranslucentForView(_mActivity, 0, toolbar);
        }


    }

    @Override
    protected void initListeners() {

    }

    /**
     * Builds a type 0 report for the shown user, with the logged-in id as optUserId, and opens the
     * report screen. ReportSelectListener calls it.
     */
    final void reportUser() {

        ReportInfo bean = new ReportInfo.ReportInfoBuilder().
                userId(userId).
                optUserId(LoginHelper2.getUserId()).
                type(0).
                build();

        ActivityUtil.openReport(_mActivity, bean);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_detail;
    }

    /**
     * Creates one UserListFragment per tab for the same user: page type 0 for the first tab, 1 for
     * the second. It then links the pager to the sliding tab bar.
     */
    private void initViewPager() {

        UserListFragment uploadVideoFragment = new UserListFragment();
        UserListFragment likeVideoFragment = new UserListFragment();

        uploadVideoFragment.setUserId(userId).setPageType(0);
        likeVideoFragment.setUserId(userId).setPageType(1);
        fragments.add(uploadVideoFragment);
        fragments.add(likeVideoFragment);

        // The child fragment manager keeps both pages nested under this screen.
        pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments, tabTitles);

        viewPager.setAdapter(pagerAdapter);

        tabLayout.setViewPager(viewPager);

        // Opening on the second tab also collapses the app bar, with animation by default in the
        // one-argument setExpanded, so the list is in view.
        if (openCommentTab) {
            viewPager.setCurrentItem(1);
            appBarLayout.setExpanded(false);
        }

    }

    private void initHeaderClick() {
        headerView.setOnClickListener(new ProfileClickListener(this));
    }

    /**
     * Makes the layout's toolbar the activity's support action bar, with an empty title and no up
     * arrow. A fully transparent color hides the collapsing layout's expanded title, while its
     * collapsed title is white. AppBarListener is registered so the custom title view follows the
     * collapse state. setupAppBar then sets the scroll flags and behavior.
     */
    private void initToolbar() {
        toolbar.setTitle("");
        ((AppCompatActivity) _mActivity).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) _mActivity).getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(false);

        }
        collapsingToolbar.setExpandedTitleColor(0x00000000);
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        appBarLayout.addOnOffsetChangedListener(new AppBarListener(this));
        setupAppBar();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public int getRightIconResId() {
        return -1;
    }

    /**
     * Called by AppBarListener. A visible title expands the app bar again when tapped, and each
     * call with true sets a new click listener in place of the old one.
     */
    void setTitleVisible(boolean visible) {
        if (visible) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setOnClickListener(new ExpandAppBarClickListener(this));
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Saved values, when present, replace the ones newInstance set.
        restoreState(savedInstanceState);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the user load once the host activity exists, using the userId from newInstance or
        // restoreState.
        loadUserInfo();
    }

    /**
     * The cast holds only because createPresenter returns newPresenter's UserDetailPresenter. A
     * subclass overriding newPresenter must keep that type.
     */
    public void loadUserInfo() {
        ((UserDetailPresenter) getPresenter()).loadUser(userId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    protected UserDetailPresenter newPresenter() {
        return new UserDetailPresenter(this);
    }

    private UserDetailListener listener;

    public UserDetailFragment setListener(UserDetailListener listener) {
        this.listener = listener;
        return this;
    }

    public interface UserDetailListener {

        void onDetailChanged();

    }

    /**
     * Receives loaded or cached user data. It resets and fills the header, sets the title to the
     * nickname and loads the avatar with a default placeholder. The user is kept so isSelf can
     * compare ids.
     */
    @Override
    public void showUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        headerView.reset();
        headerView.setUserInfo(userInfo);
        titleView.setText(userInfo.getNick());
        ImageLoader.with(avatarView).load(userInfo.getAvatar(), R.drawable.ic_user_default_avatar);
    }


    @Override
    public void showLoadError() {
    }


    /**
     * Opens the user info screen only when the shown profile is the logged-in user's; taps on
     * other profiles do nothing.
     */
    final void onHeaderClick() {
        if (isSelf()) {
            ActivityUtil.openUserInfo(getActivity());
        }
    }

    /**
     * False until user info has loaded, or when no one is logged in. The check compares ids, not
     * objects.
     */
    private boolean isSelf() {
        return userInfo != null && LoginHelper2.getCurrentUser() != null
                && userInfo.getId() == LoginHelper2.getCurrentUser().getId();
    }

}
