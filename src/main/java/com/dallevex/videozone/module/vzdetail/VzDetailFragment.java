/*
 * Runs the video detail screen: a player pinned in a collapsing app bar, a two-page pager (intro
 * and comments), a danmaku input bar and a custom toolbar. initData restores the ids and reopens a
 * player scene in PlayerDataCenter under playerKey. initViews must run before initListeners,
 * because the listeners attach to views found there; initListeners ends by calling loadVideoData.
 * loadVideoData either plays a URL that is already held or asks the presenter, which answers
 * through showVideoDetail and setPlayInfo. refreshData switches to another video by saving
 * progress, completing the old scene and beginning a new one. onInvisible, onVisible and
 * onDestroyView pause, resume and tear down the player, the scene, the event bus subscription and
 * the download receivers.
 */
package com.dallevex.videozone.module.vzdetail;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallevex.keke.bean.eventbus.DanmaSwitchEvent;
import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.app.base.TabFragmentPagerAdapter;
import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.prefs.PreferenceHelper;
import com.dallevex.keke.common.ui.tabindicator.SlidingTabLayout;
import com.dallevex.keke.common.utils.ActivityUtils;
import com.dallevex.keke.common.utils.CollectionUtils;
import com.dallevex.keke.common.utils.SystemUiUtils;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.common.utils.NetworkUtils;
import com.dallevex.keke.common.utils.DeviceUtil;
import com.dallevex.keke.common.utils.prefs.DanmakuPrefs;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.keke.mediaplayer.CMediaPlayerView;
import com.dallevex.keke.mediaplayer.core.PlayerCore;
import com.dallevex.keke.mediaplayer.danmaku.DanmakuConfig;
import com.dallevex.keke.mediaplayer.data.PlayerDataCenter;
import com.dallevex.keke.mediaplayer.util.PlayerPrefs;
import com.dallevex.keke.mediaplayer.callback.VideoInfo2;
import com.dallevex.keke.mediaplayer.orientation.OrientationListener;
import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;
import com.dallevex.videozone.R;
import com.dallevex.videozone.base.BaseActivity2;
import com.dallevex.videozone.module.config.GlobalConfigInitUtil;
import com.dallevex.videozone.module.danmaku.DanmakuService;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.module.report.ReportInfo;
import com.dallevex.videozone.module.vzdetail.comment.CommentFragment;
import com.dallevex.videozone.module.vzdetail.intro.IntroFragment;
import com.dallevex.videozone.module.vzdetail.view.AppBarStateChangeEvent;
import com.dallevex.videozone.network.NetworkStateEvent;
import com.dallevex.videozone.ui.danmaku.DanmakuController;
import com.dallevex.videozone.ui.widget.dialog.MenuDialog;
import com.dallevex.videozone.util.StringUtil;
import com.dallevex.videozone.util.ViewSizeUtils;
import com.dallevex.videozone.util.download.DownLoadDzReceiver;
import com.dallevex.videozone.util.download.DownloadHelper;
import com.dallevex.videozone.util.follow.FollowHttpUtils;
import com.dallevex.videozone.util.share.ShareMenuListener;
import com.dallevex.videozone.zbean.VideoDetail;
import com.dallevex.videozone.zbean.home.video.VideoPageInfo;
import com.dallevex.videozone.zbean.VideoStatInfo;
import com.dallevex.videozone.zbean.event.LoginEvent;
import com.dallevex.videozone.zbean.video.VideoPlayInfoEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements VzDetailPlayCallback, so the presenter's play-info results arrive through setPlayInfo
 * and clearPlayInfo.
 */
public class VzDetailFragment extends BaseActivity2 implements VzDetailPlayCallback {

  private static final String LOG_TAG = "VzDetailFragment";

  /**
   * Bundle keys that initData reads back to restore the video size, the ids and the player scene
   * key.
   */
  public static final String KEY_VIDEO_WIDTH = "videoWidth";
  public static final String KEY_VIDEO_HEIGHT = "videoHeight";
  public static final String KEY_PAGE_ID = "pageId";
  public static final String KEY_OBJECT_ID = "objectId";
  public static final String KEY_OBJECT_TYPE = "objectType";
  public static final String KEY_PLAYER_KEY = "playerKey";

  private LinearLayout tabRoot;

  /**
   * Hidden in initViews; a tap on it goes through CommentTabClickListener.
   */
  LinearLayout commentBottomLayout;

  private CollapsingToolbarLayout collapsingToolbar;

  AppBarLayout appBarLayout;

  private Toolbar toolbar;

  ImageView detailTopShadow;

  //danmu input
  private LinearLayout danmuLayout;
  EditText danmuEdit;
  private ImageButton danmuSend;

  //player
  CMediaPlayerView playerView;

  ViewPager viewPager;
  TabFragmentPagerAdapter pagerAdapter;

  /**
   * Positions must match the fragments list built in initViews: 0 is the intro page and 1 is the
   * comment page. showVideoDetail and getBackIcon write to title view 1, and refreshData casts
   * page 1 to CommentFragment.
   */
  List<String> tabTitles = Arrays.asList("简介", "评论");
  private SlidingTabLayout tabLayout;

  private int videoWidth;
  private int videoHeight;
  /**
   * A value of 0 means no page is known yet; showVideoDetail then fills it with the first page of
   * the video.
   */
  long pageId;
  long objectId;
  int objectType;
  /**
   * Key of this screen's scene in PlayerDataCenter. An empty string means no scene is open;
   * setPlayInfo then builds one from pageId.
   */
  private String playerKey;
  private String videoTitle;
  private String videoShare;
  private String videoCover;

  /**
   * Starts false, so the send button starts disabled; updateSendButton copies it onto the button.
   */
  boolean sendEnabled;
  /**
   * Set only when onInvisible paused a player that was playing, so onVisible resumes only what it
   * paused itself, not a video the user paused. onVisible resets it to false.
   */
  private boolean pausedOnInvisible;
  /**
   * onVisible resumes a paused player only when this equals EXPANDED. It is null until a state is
   * assigned.
   */
  AppBarStateChangeEvent.State appBarState;
  private List<Fragment> fragments;

  /**
   * Taken from the detail stat in showVideoDetail and raised by one in getBackIcon. Shown in the
   * comment tab title.
   */
  private int replyCount;

  RelativeLayout toolbarContent;
  private AppCompatImageButton toolbarBack;
  private AppCompatImageButton toolbarShare;
  private AppCompatImageButton toolbarMore;
  private TextView toolbarTitle;

  /**
   * One receiver is added per successful downloadVideo call; onDestroyView unregisters each one.
   */
  List<DownLoadDzReceiver> receivers = new ArrayList<>();
  /**
   * While empty, downloadVideo shows a toast instead of downloading.
   */
  String downloadUrl = "";

  @Override
  protected BasePresenter createPresenter() {
    return newPresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_vz_detail;
  }

  @Override
  protected View getEmptyView() {
    return null;
  }

  protected VzDetailPresenter newPresenter() {
    return new VzDetailPresenter(this);
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      objectId = savedInstanceState.getLong(KEY_OBJECT_ID);
      objectType = savedInstanceState.getInt(KEY_OBJECT_TYPE);
      pageId = savedInstanceState.getLong(KEY_PAGE_ID);
      videoWidth = savedInstanceState.getInt(KEY_VIDEO_WIDTH);
      videoHeight = savedInstanceState.getInt(KEY_VIDEO_HEIGHT);
      playerKey = savedInstanceState.getString(KEY_PLAYER_KEY);
    }
    // A scene is reopened only with a non-empty key and both ids above 0. For example, a restored
    // key with pageId 0 clears the data center's current key and empties playerKey, so setPlayInfo
    // later starts a fresh scene.
    if (StringUtils.isEmpty(playerKey) || pageId <= 0 || objectId <= 0) {
      PlayerDataCenter.getInstance().clearCurrentKey();
      playerKey = "";
    } else {
      PlayerDataCenter.getInstance().beginScene(playerKey, pageId, objectType, false);
    }

    afterInitData();
    Logger.info(LOG_TAG, "initData objectId:%d, pageId:%d, objectType:%d, key:%s",
        objectId, pageId, objectType, playerKey);
  }

  @Override
  protected void initViews() {
    // Registered here and unregistered in onDestroyView, like the other event subscribers.
    registerEventBus();
    tabRoot = (LinearLayout) findView(R.id.vz_tab_root);
    commentBottomLayout = (LinearLayout) findView(R.id.comment_bottom_ly);
    collapsingToolbar = (CollapsingToolbarLayout) findView(R.id.collapsing_toolbar);
    appBarLayout = (AppBarLayout) findView(R.id.app_bar_layout);
    toolbar = (Toolbar) findView(R.id.toolbar);
    detailTopShadow = (ImageView) findView(R.id.detail_top_shadow);
    danmuLayout = (LinearLayout) findView(R.id.danmu_ly);
    danmuEdit = (EditText) findView(R.id.danmu_ed);
    danmuSend = (ImageButton) findView(R.id.danmu_send);
    // A tap on the input bar only prompts login when the user is logged out.
    danmuLayout.setOnClickListener(new LoginClickListener(this));
    // initPlayer calls disableAppBarScroll, which needs collapsingToolbar and appBarLayout, found
    // above. The app bar therefore starts pinned.
    initPlayer();
    // Must follow the lookup of danmuSend; the button starts disabled.
    updateSendButton();
    toolbarContent = (RelativeLayout) findView(R.id.toolbar_content);
    toolbarBack = (AppCompatImageButton) findView(R.id.toolbar_back);
    toolbarShare = (AppCompatImageButton) findView(R.id.toolbar_share);
    toolbarMore = (AppCompatImageButton) findView(R.id.toolbar_more);
    toolbarTitle = (TextView) findView(R.id.toolbar_title);
    tabLayout = (SlidingTabLayout) findView(R.id.vz_detail_tab);
    viewPager = (ViewPager) findView(R.id.vz_detail_pager);
    initToolbar();

    // The order here fixes the tab positions used through tabTitles and by refreshData.
    fragments = new ArrayList<>();
    IntroFragment introFragment = IntroFragment.newInstance(objectId, objectType);
    CommentFragment commentFragment = CommentFragment.newInstance(objectId, objectType);
    fragments.add(introFragment);
    fragments.add(commentFragment);
    pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
    viewPager.setAdapter(pagerAdapter);
    viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
    tabLayout.setViewPager(viewPager);

    commentBottomLayout.setVisibility(View.GONE);

    pausedOnInvisible = false;
    // The player controller can be absent. The same close-barrage event name goes to both the
    // landscape and portrait bottom widgets.
    if (playerView != null && playerView.getMediaPlayerController() != null) {
      playerView.getMediaPlayerController().getBottomLandscapeWidget().setCloseBarrageEvent("videopage_closebarrage");
      playerView.getMediaPlayerController().getBottomPortraitWidget().setCloseBarrageEvent("videopage_closebarrage");
      playerView.getMediaPlayerController().getTopInputDanmakuView().setPageName("danma_page_video");
      // Text sent from the player's top danmaku input is handled by DanmakuInputListener.
      playerView.getMediaPlayerController().getTopInputDanmakuView().setSendListener(new DanmakuInputListener(this));
    }
  }

  private void initPlayer() {
    // Created here but enabled only in onVisible and disabled in onInvisible.
    initOrientationListener();

    playerView = (CMediaPlayerView) findView(R.id.detail_playerView);
    // Resizes only when both restored sizes are non-zero; a fresh screen keeps the layout's size.
    if (videoWidth != 0 && videoHeight != 0) {
      ViewSizeUtils.resizeToRatio(playerView, videoWidth, videoHeight);
    }
    disableAppBarScroll();
    new DanmakuController(playerView, null).showSettingPopup("danma_page_video");
    // The player core is bound to this view here and released in onDestroyView.
    PlayerCore.getInstance().setPlayerView(playerView);
    playerView.setPlayerClarityDelegate(new PlayerSwitchListener(this));
    playerView.setPlayerSourceCategory(1);

    playerView.setPlayerStateListener(new PlayerStateListener(this));

    playerView.setPlayerDelegate(new PlayerControlListener(this));

    // At this point title, share text and cover are still unset. showVideoDetail calls this again
    // once the detail arrives.
    updatePlayerShare();
  }

  private void initToolbar() {
    toolbar.setTitle("");
    ((AppCompatActivity)_mActivity).setSupportActionBar(toolbar);

    ActionBar actionBar = ((AppCompatActivity)_mActivity).getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(false);
    }

    // Color 0 is fully transparent, so the collapsing title shows only when collapsed, and then in
    // white.
    collapsingToolbar.setExpandedTitleColor(0);
    collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
    appBarLayout.addOnOffsetChangedListener(new AppBarStateListener(this));

    // Notch screens get a black status bar; other screens let the toolbar sit under a translucent
    // status bar.
    if (DeviceUtil.isNotchScreen(_mActivity)) {
      SystemUiUtils.setStatusBarColor(_mActivity, getResources().getColor(R.color.black));
    } else {
      SystemUiUtils.setTranslucentForView(_mActivity, 0, toolbar);
    }
  }

  /**
   * Refreshes the player's bottom widgets so their danmaku toggle matches the new switch state.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDanmaStatusChange(DanmaSwitchEvent event) {
    if (playerView != null && playerView.getMediaPlayerController() != null
        && playerView.getMediaPlayerController().getDanmakuView() != null) {
      playerView.getMediaPlayerController().getDanmakuView().isShown();
      playerView.getMediaPlayerController().refreshBottomWidgets();
    }
  }

  /**
   * Clearing the scroll flags and removing the behavior keeps the app bar, and so the player, from
   * scrolling away. enableAppBarScroll reverses both steps.
   */
  final void disableAppBarScroll() {
    if (collapsingToolbar != null) {
      // 取消CollapsingToolbarLayout的滑动
      AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
      params.setScrollFlags(0);
      collapsingToolbar.setLayoutParams(params);
      CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
      params2.setBehavior(null);
      appBarLayout.setLayoutParams(params2);
    }
  }

  final void enableAppBarScroll() {
    if (collapsingToolbar != null) {
      AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
      // SCROLL with EXIT_UNTIL_COLLAPSED lets the bar scroll up until only its collapsed height
      // remains. The Behavior must be set again so the coordinator layout drives that scrolling.
      params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
          | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
      collapsingToolbar.setLayoutParams(params);
      CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
      params2.setBehavior(new AppBarLayout.Behavior());
      appBarLayout.setLayoutParams(params2);
    }
  }

  /**
   * Each call with true installs a new ExpandAppBarClickListener on the title; hiding the title
   * leaves its listener in place.
   */
  void setToolbarTitleVisible(boolean visible) {
    if (visible) {
      toolbarTitle.setVisibility(View.VISIBLE);
      toolbarTitle.setOnClickListener(new ExpandAppBarClickListener(this));
    } else {
      toolbarTitle.setVisibility(View.GONE);
    }
  }

  @Override
  protected void initListeners() {
    toolbarBack.setOnClickListener(new BackClickListener(this));
    toolbarMore.setOnClickListener(new ReportClickListener(this));

    commentBottomLayout.setOnClickListener(new CommentTabClickListener(this));

    danmuSend.setOnClickListener(new SendDanmakuClickListener(this));
    danmuEdit.addTextChangedListener(new DanmakuTextWatcher(this));
    danmuEdit.setOnEditorActionListener(new DanmakuEditorActionListener(this));
    // Called last, so playback or the data request starts only after every listener is attached.
    loadVideoData();
  }

  final void reportBarrage(String danmuType) {
    // Sends the current play position, the user id, the danmaku type from DanmakuConfig and the
    // given danmaku type.
    AnalyticsReporter.getInstance(BaseApp.appContext)
        .report("videopage_barrage",
        StatFactory.contentTypeUser(PlayerDataCenter.getInstance().getCurrentPosition(), LoginHelper2.getUserId(),
        DanmakuConfig.getType(), danmuType));
  }

  /**
   * Switches this screen to another video without recreating it, reusing the same player view and
   * pager.
   */
  public void refreshData(long objectId, long pageId, int objectType) {
    long position = 0;
    long duration = 0;

    if (playerView != null) {
      // Position and duration are read before stop and reset, so the old video's progress can
      // still be saved.
      position = playerView.getCurrentPosition();
      duration = playerView.getDuration();
      playerView.stop();
      playerView.reset();
    }

    // reportProgress runs before the ids are replaced, so the progress is stored under the old
    // pageId and objectType. Only a non-empty key has a scene to complete.
    if (!StringUtils.isEmpty(this.playerKey)) {
      reportProgress(position, duration);
      PlayerDataCenter.getInstance().completeScene(this.playerKey);
    }

    this.objectId = objectId;
    this.objectType = objectType;
    this.pageId = pageId;
    // The new key comes from the new pageId and opens the scene that setPlayInfo later fills.
    this.playerKey = VzDetailUtil.buildVideoKey(this.pageId);
    Logger.info(LOG_TAG, "refreshData objectId:%d, pageId:%d, objectType:%d, key:%s",
        objectId, pageId, objectType, this.playerKey);
    PlayerDataCenter.getInstance().beginScene(this.playerKey, this.pageId, this.objectType, false);

    // Expands the app bar without animation so the new video's player is fully shown.
    appBarLayout.setExpanded(true, false);
    ((VzDetailPresenter)getPresenter()).loadVideoData(this.pageId, this.objectType, "");

    // Gets the page-1 fragment from the adapter to reload comments for the new object; the cast
    // depends on the tab order set in initViews.
    CommentFragment fragment = (CommentFragment)pagerAdapter.instantiateItem(viewPager, 1);
    if (fragment != null) {
      fragment.reloadComments(objectId, objectType);
    }
  }

  private void reportProgress(long position, long duration) {
    // Nothing is stored unless more than 10000 has been played. Within 4000 of the end the saved
    // position is cleared so the next open starts from the beginning. For example, 60000 of 62000
    // leaves 2000, so the position is cleared; 60000 of 120000 saves 60000; 8000 leaves any
    // earlier saved value in place.
    if (position > 10000) {
      if (duration - position <= 4000) {
        PlayerPrefs.clearPosition(pageId, objectType);
      } else {
        PlayerPrefs.savePosition(pageId, objectType, position);
      }
    }
  }

  private void loadVideoData() {
    Logger.info(LOG_TAG, "getVideoData objectId:%d, pageId:%d, objectType:%d, key:%s",
        objectId, pageId, objectType, playerKey);
    // If the data center already holds a URL for the current scene, playback starts at once.
    // Otherwise the presenter fetches it and replies through setPlayInfo.
    if (PlayerDataCenter.getInstance().hasUrl()) {
      Logger.info(LOG_TAG, "getVideoData pageId:%d,objectType:%d, hasData so Play",
          pageId, objectType);
      playVideo();
    } else {
      Logger.info(LOG_TAG, "getVideoData pageId:%d,objectType:%d", pageId, objectType);
      ((VzDetailPresenter)getPresenter()).loadVideoData(this.pageId, this.objectType, "");
    }
  }

  public void showVideoDetail(VideoDetail videoDetail) {
    // A null detail changes nothing.
    if (videoDetail != null) {
      VideoStatInfo stat = videoDetail.getStat();
      if (stat != null) {
        replyCount = (int) stat.getReply();
        // Title view 1 is the comment tab; it shows the formatted reply count.
        tabLayout.getTitleView(1).setText(BaseApp.appContext.getString(R.string.comment_title, StringUtil.formatCount(replyCount)));
      }
      VideoInfo2 videoInfo = new VideoInfo2(videoDetail.getCover(), R.color.black);
      videoInfo.setPath(videoDetail.getTitle());
      playerView.setPlayerDetail(videoInfo);

      videoTitle = videoDetail.getTitle();
      videoShare = videoDetail.getShare();
      videoCover = videoDetail.getCover();

      // With no page id yet, the first page of the video is taken and its play data loaded. If the
      // page list is empty, pageId stays 0.
      if (pageId == 0) {
        if (!CollectionUtils.isEmpty(videoDetail.getPages())) {
          pageId = ((VideoPageInfo) videoDetail.getPages().get(0)).getPageId();
          loadVideoData();
        }
        Logger.info(LOG_TAG, "setVideoInfo objectId:%d, pageId:%d, objectType:%d, key:%s",
            objectId, pageId, objectType, playerKey);
      }
      // Rebuilds the share listener now that title, share text and cover are known.
      updatePlayerShare();
    }
  }

  /**
   * Raises the local reply count by one and redraws the comment tab title, without fetching the
   * count again.
   */
  public void getBackIcon() {
    replyCount++;
    tabLayout.getTitleView(1).setText(BaseApp.appContext.getString(R.string.comment_title, StringUtil.formatCount(replyCount)));
  }

  public void hideCommentBar() {
    // tabRoot is null before initViews, and then both methods do nothing.
    if (tabRoot != null) {
      tabRoot.setVisibility(View.GONE);
    }
  }

  public void showCommentBar() {
    if (tabRoot != null) {
      tabRoot.setVisibility(View.VISIBLE);
    }
  }

//  *********************************** share
  public void showReportDialog(int owner) {
    // The report targets the current page id and object type, and the acting user is the logged-in
    // id.
    ReportInfo reportInfo = new ReportInfo.ReportInfoBuilder()
        .objId(pageId)
        .objType(objectType)
        .type(1)
        .optUserId(LoginHelper2.getUserId())
        .build();
    // The owner value is passed through unchanged; share results come back through
    // ShareCallbackAdapter.
    new MenuDialog(
        _mActivity,
        videoTitle,
        GlobalConfigInitUtil.getRandomShareContent(),
        videoShare,
        videoCover,
        reportInfo,
        1,
        owner,
        new ShareCallbackAdapter(this))
        .setObjectId(objectId)
        .setObjectType(objectType)
        .show();
  }

  private void updatePlayerShare() {
    if (playerView != null && playerView.getMediaPlayerController() != null) {
      // The listener keeps the title, share text and cover given at this call, so it must be
      // rebuilt whenever they change. The share content is picked again on every call.
      playerView.getMediaPlayerController()
          .setStateChangeListener(new ShareMenuListener(videoTitle, GlobalConfigInitUtil.getRandomShareContent(),
          videoShare, videoCover, getActivity())
          .setCallback(new ShareReportCallback(this)));
    }
  }

  /**
   * Call after changing sendEnabled; the button's state is only synced here.
   */
  final void updateSendButton() {
    if (sendEnabled) {
      danmuSend.setEnabled(true);
    } else {
      danmuSend.setEnabled(false);
    }
  }

  @Override
  public boolean onBackPressedSupport() {
    boolean handled = false;
    // In fullscreen, back only leaves fullscreen and is consumed; otherwise the base class
    // decides.
    if (playerView != null && playerView.isFullscreen()) {
      playerView.exitFullscreen();
      handled = true;
    }
    if (!handled) {
      handled = super.onBackPressedSupport();
    }
    return handled;
  }

  @Override
  protected void onInvisible() {
    super.onInvisible();
    disableOrientationListener();
    // Only a player that is actually playing is paused and flagged.
    if (playerView != null && !playerView.isPaused()) {
      playerView.pause();
      pausedOnInvisible = true;
    }
    Logger.info(LOG_TAG, "onFragmentInvisible");
  }

  @Override
  protected void onVisible() {
    super.onVisible();
    enableOrientationListener();
    // Makes this screen's scene current again in the data center when returning to it.
    if (!StringUtils.isEmpty(playerKey)) {
      PlayerDataCenter.getInstance().beginScene(playerKey, pageId, objectType, false);
    }

    // Resumes only a video this screen paused itself, and only while the app bar is expanded. On
    // mobile data with a connection it goes through checkNetworkAndPlay; on Wi-Fi, or with no
    // network, it restarts directly.
    if (playerView != null && playerView.isPaused()
        && appBarState == AppBarStateChangeEvent.State.EXPANDED && pausedOnInvisible) {
      if (!NetworkUtils.isWifi(BaseApp.appContext) && NetworkUtils.isNetworkAvailable(BaseApp.appContext)) {
        playerView.checkNetworkAndPlay();
      } else {
        playerView.restart();
      }
    } else if (playerView != null) {
      // Any other case still lets the player run its own network check before playing.
      playerView.checkNetworkAndPlay();
    }
    pausedOnInvisible = false;
    // The danmaku service is attached to this player on every return to the screen.
    DanmakuService.getInstance().attachPlayer(getContext(), playerView);
    Logger.info(LOG_TAG, "onFragmentVisible");
    updateDanmuHint();
  }

  private void updateDanmuHint() {
    if (playerView != null && playerView.getMediaPlayerController() != null
        && playerView.getMediaPlayerController().getBottomLandscapeWidget() != null
        && danmuEdit != null) {
      // Login state sets both the landscape widget's state and the input hint. Runs when the
      // screen becomes visible, on logout and on a successful login.
      if (!LoginHelper2.isLoggedIn()) {
        playerView.getMediaPlayerController().getBottomLandscapeWidget().setUnloginState();
        danmuEdit.setHint(BaseApp.appContext.getString(R.string.danmu_ed_hint_unlogin));
      } else {
        playerView.getMediaPlayerController().getBottomLandscapeWidget().setLoginState();
        danmuEdit.setHint(BaseApp.appContext.getString(R.string.danmu_ed_hint));
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLoginOut(LoginEvent.LoginOut loginOut) {
    updateDanmuHint();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLogin(LoginEvent.LoginComplete loginComplete) {
    // A failed login leaves the hint as it was.
    if (loginComplete.loginSuccess) {
      updateDanmuHint();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onNetWorkEvent(NetworkStateEvent event) {
    if (event != null) {
      Logger.debug(LOG_TAG, "onNetWorkEvent networkEnable:%b, isWifi:%b", event.isConnected(), event.isWifi());
      if (playerView != null) {
        // Passes the Wi-Fi and connected flags to the player, in that order.
        playerView.onFocusChanged(event.isWifi(), event.isConnected());
      }
    }
  }

  @Override
  public void onDestroyView() {
    // Download receivers are dropped first, while the activity is still reachable.
    unregisterReceivers();

    PlayerCore.getInstance().release();

    long position = 0;
    long duration = 0;
    if (playerView != null) {
      // Progress is read before pause and stop, then saved under the current pageId before the
      // scene is completed.
      position = playerView.getCurrentPosition();
      duration = playerView.getDuration();
      playerView.pause();
      playerView.stop();
      playerView.onLifecycleRelease();
    }
    reportProgress(position, duration);
    PlayerDataCenter.getInstance().completeScene(this.playerKey);

    if (playerView != null && playerView.getMediaPlayerController() != null) {
      DanmakuService.getInstance().onDestroyView(playerView.getMediaPlayerController().getDanmakuView());
    }
    // Unregistered before super, matching the registration in initViews.
    unregisterEventBus();
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void setPlayInfo(VideoPlayInfoEntry data, boolean needPlay) {
    // Null data is ignored here; failures arrive through clearPlayInfo instead.
    if (data != null) {
      Logger.info(LOG_TAG, "setVideoData success pageId:%d, objectId:%d, objectType:%d",
          pageId, objectId, objectType);
      // No key yet, for example when pageId was unknown in initData, so a scene is opened now from
      // the current pageId.
      if (StringUtils.isEmpty(playerKey)) {
        this.playerKey = VzDetailUtil.buildVideoKey(this.pageId);
        PlayerDataCenter.getInstance().beginScene(this.playerKey, this.pageId, this.objectType, false);
        Logger.info(LOG_TAG, "setVideoData 2 success pageId:%d, objectId:%d, objectType:%d",
            pageId, objectId, objectType);
      }
      VzDetailUtil.updatePlayerData(data, playerKey, pageId);
      // Kept so downloadVideo can use it; playVideo replaces it with the scene URL.
      downloadUrl = data.getDownloadUrl();
      // Without needPlay the player only switches to the new clarity; with no player nothing happens.
      if (!needPlay && playerView != null) {
        playerView.switchClarity();
      } else if(needPlay) {
        playVideo();
      }
    }
  }

  @Override
  public void clearPlayInfo() {
    Logger.info(LOG_TAG, "getVideoDataError pageId:%d, objectId:%d, objectType:%d",
        pageId, objectId, objectType);
  }

  private void playVideo() {
    downloadUrl = PlayerDataCenter.getInstance().getCurrentSceneUrl();
    // Resumes from the position saved by reportProgress for this page and type.
    long position = PlayerPrefs.getPosition(pageId, objectType);
    // On Wi-Fi it calls seekWithTip with the saved position and reports a view event. On other
    // networks it only sets the position tip and shows the controls, without seekWithTip or that
    // event.
    if (NetworkUtils.isWifi(getContext())) {
      playerView.seekWithTip(position);
      AnalyticsReporter.getInstance((Context) _mActivity)
          .report("videopage_viewvideo", StatFactory.typeParams(pageId, DanmakuPrefs.getType()));
    } else {
      playerView.setPlayShowPositionTip(position);
      playerView.showControllers();
    }
    // The play report to the follow service is sent on every network type.
    FollowHttpUtils.reportPlay(objectId, objectType);
  }

  //**************************** ORIENTATION ************************
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // The danmaku helper gets every configuration change first.
    if (playerView != null && playerView.getDanmakuHelper() != null) {
      playerView.getDanmakuHelper().onConfigurationChanged(newConfig);
    }
    // Portrait shows the status and navigation bars again on notch devices and, on API 21 and up,
    // lets the window draw system bar backgrounds. Landscape clears that flag and hides the status
    // bar.
    if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
      if (DeviceUtil.isNotchScreen(_mActivity)) {
        SystemUiUtils.showStatusBar(_mActivity);
        SystemUiUtils.showNavigationBar(_mActivity);
      }
      portrait = true;
      if (Build.VERSION.SDK_INT >= 21 && getActivity() != null) { //需要至少Android 5.0
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      }
    } else {
      if (Build.VERSION.SDK_INT >= 21 && getActivity() != null) {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      }
      portrait = false;
      SystemUiUtils.hideStatusBar(_mActivity);
    }
  }

  /**
   * Starts true and is kept in step only by onConfigurationChanged; isPortrait reads it.
   */
  private boolean portrait = true;

  public boolean isPortrait() {
    return portrait;
  }

  final void showDanmuFirstTip(){
    PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(BaseApp.appContext);
    final String keyFirst = "KEY_DANMAKU_FIRST_TIP";
    // Defaults to false, so the tip is due until the flag has been stored once.
    boolean isFirst = preferenceHelper.getBoolean(keyFirst, false);
    if (playerView != null && playerView.getMediaPlayerController() != null
        && playerView.getMediaPlayerController().getBottomLandscapeWidget() != null) {
      if (playerView.getMediaPlayerController().getBottomLandscapeWidget().isDanmakuOpen()) {

      } else {
        // The tip shows only while danmaku is closed in the landscape widget. The flag is stored
        // before the toast, so the tip appears at most once while the preference is kept.
        if (!isFirst) {
          preferenceHelper.putBoolean(keyFirst, true);
          showToast("弹幕发送，请打开弹幕开关查看");
        }
      }
    }
  }

  //******************** orientation listener **************************
  private OrientationEventListener orientationListener = null;

  private void initOrientationListener() {
    orientationListener = new OrientationListener(getContext());
  }

  private void enableOrientationListener() {
    if (orientationListener != null) {
      orientationListener.enable();
    }
  }

  private void disableOrientationListener() {
    if (orientationListener != null) {
      orientationListener.disable();
    }
  }

  // ************************* download & player events receiver
  public void downloadVideo() {
    // Returns silently when ActivityUtils.canProceed() refuses.
    if (!ActivityUtils.canProceed()) {
      return;
    }
    if (TextUtils.isEmpty(downloadUrl)) {
      ToastUtil.show("视频下载链接不存在，请稍后重试");
    } else {
      Logger.info(LOG_TAG, downloadUrl);
      AnalyticsReporter.getInstance((Context) _mActivity)
          .report("videopage_download", StatFactory.videoParams(pageId));
      DownloadHelper.downloadToPublicDirectory(downloadUrl, _mActivity);

      // Every successful call registers a new receiver for the download-complete broadcast. A
      // failed registration is only printed and the receiver stays in the list;
      // unregisterReceivers catches the resulting error.
      DownLoadDzReceiver downloadReceiver = new DownLoadDzReceiver();
      receivers.add(downloadReceiver);
      try {
        IntentFilter mFilter = new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE");
        getActivity().registerReceiver(downloadReceiver, mFilter);
      } catch (Exception e) {
        e.printStackTrace();
      }

      FollowHttpUtils.reportDownload(objectId, objectType);
    }
  }

  private void unregisterReceivers() {
    // Without an activity nothing is unregistered. Each failure is printed so the loop goes on to
    // the remaining receivers.
    if (getActivity() != null) {
      for(DownLoadDzReceiver receiver : receivers) {
        try {
          getActivity().unregisterReceiver(receiver);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }
}
