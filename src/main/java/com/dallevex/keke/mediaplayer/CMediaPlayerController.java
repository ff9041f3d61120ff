/*
 * Drives the overlay drawn on top of a CMediaPlayerView: cover, spinner, centre play button, error
 * and complete layouts, top and bottom bars, tips, danmaku and right-hand popup panels.
 * setMediaPlayerView must bind the player before most methods run, because many of them
 * dereference playerView directly. onPlayerStateChanged reads playerView.currentState and picks a
 * switchTo* layout. The same call also feeds PositionHelper play timing and PrepareHelper stall
 * records. Touches on the event view go first to a GestureDetector for taps and then to onTouch
 * for seek, brightness and volume swipes. A main-looper PlayerHandler receives delayed messages 1,
 * 2 and 3, which are reposted whenever bars or the lock icon are shown or hidden.
 */
package com.dallevex.keke.mediaplayer;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.ActivityUtils;
import com.dallevex.keke.common.utils.DensityUtil;
import com.dallevex.keke.common.utils.NetworkUtils;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.common.utils.SystemUiUtils;
import com.dallevex.keke.common.utils.prefs.DanmakuPrefs;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.keke.mediaplayer.callback.ControlListener;
import com.dallevex.keke.mediaplayer.callback.VideoInfo2;
import com.dallevex.keke.mediaplayer.clarity.PlayerClarityView;
import com.dallevex.keke.mediaplayer.config.PlaybackSettings;
import com.dallevex.keke.mediaplayer.config.PlayerSettingsPanel;
import com.dallevex.keke.mediaplayer.core.PlayerCore;
import com.dallevex.keke.mediaplayer.danmaku.DanmakuHelper;
import com.dallevex.keke.mediaplayer.data.PlayerDataCenter;
import com.dallevex.keke.mediaplayer.position.PositionHelper;
import com.dallevex.keke.mediaplayer.position.PrepareHelper;
import com.dallevex.keke.mediaplayer.report.PlayerReportView;
import com.dallevex.keke.mediaplayer.share.ShareLayout;
import com.dallevex.keke.mediaplayer.statistics.PlayerStatisticsHelper;
import com.dallevex.keke.mediaplayer.util.PlayerUtil;
import com.dallevex.keke.mediaplayer.util.TimeUtil;
import com.dallevex.keke.mediaplayer.util.VolumeUtil;
import com.dallevex.keke.mediaplayer.widget.ProgressPopView;
import com.dallevex.keke.mediaplayer.widget.TextTipSimpleView;
import com.dallevex.keke.mediaplayer.widget.bottom.BottomLandscapeWidgetView;
import com.dallevex.keke.mediaplayer.widget.bottom.BottomPortraitWidgetView;
import com.dallevex.keke.mediaplayer.widget.tip.TextTipExView;
import com.dallevex.keke.mediaplayer.widget.tip.data.TipDurationInfo;
import com.dallevex.keke.mediaplayer.widget.tip.data.TipInfo;
import com.dallevex.keke.mediaplayer.widget.tip.data.TipTextInfo;
import com.dallevex.keke.mediaplayer.widget.top.TopInputDanmakuView;
import com.dallevex.keke.mediaplayer.widget.top.TopWidgetView;

import java.util.Locale;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * 操作控制界面
 */
public class CMediaPlayerController extends FrameLayout implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Tag for the Logger.info lines written by each switchTo* layout method.
     */
    private static final String LOG_TAG = "CMediaPlayerView";

    /**
     * Delay in milliseconds (5000) used when showControls reposts handler message 2 and when
     * showBottomWidgets reposts message 1.
     */
    private static int DEFAULT_HIDE_DELAY = 5000;

    /**
     * 最小滑动间距
     */
    private static final int SWIPE_THRESHOLD = 80;

    // 封面
    private ImageView coverImage;
    /**
     * Loading spinner; showPrepareIndicator spins it with rotateAnimator, and hidePrepareIndicator
     * cancels the animator and hides it.
     */
    private ImageView prepareImage;
    /**
     * Shown by switchToComplete and hidden by every other switchTo* method.
     */
    private View completeView;
    private View replayView;
    /**
     * Visible only in full screen and only when playback is not completed; its drawable is
     * ic_unlock while locked and ic_lock otherwise.
     */
    private ImageView lockIcon;

    //弹窗
    PopupWindow infoWindow;
    /**
     * Defaults to true; dismissPopupWindows sets it to its byController argument just before
     * dismissing infoWindow, so the value is in place when the dismiss listener runs.
     */
    boolean infoWindowDismissFlag = true;
    private ImageView retryIcon;
    // 顶部提示弹框
    TextTipExView tipView;
    // 顶部封面
    private TopWidgetView topWidget;
    // 底部竖屏进度框
    private BottomPortraitWidgetView bottomPortraitWidget;
    // 底部横屏进度框
    private BottomLandscapeWidgetView bottomLandscapeWidget;
    // 大文本提示弹框(快进时的时间提示)
    private TextTipSimpleView centerTextTip;
    // 输入弹幕面板
    private TopInputDanmakuView topInputDanmakuView;
    // 简单进度条
    private AppCompatSeekBar progressSeekBar;

    /**
     * Shown while a right-half vertical swipe changes volume, and hidden on release or when
     * gestures are rejected.
     */
    private ProgressPopView volumeTip;
    /**
     * Shown while a left-half vertical swipe changes brightness, and hidden on release or when
     * gestures are rejected.
     */
    private ProgressPopView brightnessTip;

    // 4G状态显示控件
    private View centerPlayView;
    /**
     * Replaces centerPlayView when updateCenterPlayState finds mobileHintPending set, so starting
     * playback on mobile data goes through this button instead.
     */
    private View mobilePlayView;
    /**
     * Toggled by setErrorVisible; only switchToError makes it visible.
     */
    private View errorView;
    /**
     * Holds the formatted size of the current media, rewritten by updateMobileTip.
     */
    private TextView mobileTipText;

    //弹窗
    PopupWindow clarityWindow;
    /**
     * Same contract as infoWindowDismissFlag, for clarityWindow.
     */
    boolean clarityWindowDismissFlag = true;

    PopupWindow reportWindow;
    /**
     * Same contract as infoWindowDismissFlag, for reportWindow.
     */
    boolean reportWindowDismissFlag = true;

    PopupWindow shareWindow;
    /**
     * Same contract as infoWindowDismissFlag, for shareWindow.
     */
    boolean shareWindowDismissFlag = true;

    /**
     * Created lazily by getPlayerConfigUtil, and rebound to the player in setMediaPlayerView.
     */
    private PlayerSettingsPanel playerConfigUtil;

    // 弹幕显示区域
    private DanmakuView danmakuView;
    // 弹幕帮助类
    private DanmakuHelper danmakuHelper;

    //标记是否已经是锁定状态
    private boolean locked;
    // 主
    CMediaPlayerView playerView;
    /**
     * Receives onPlay or onPause after user-driven play, pause and start actions; it stays null
     * until setPlayerClickDelegate is called.
     */
    private ControlListener clickDelegate;

    // 控制栏是否显示
    private boolean controlsVisible;
    // 触屏快进时间(毫秒)
    private long seekStartPosition;
    // 触屏快进目标时间(毫秒)
    private long seekTargetPosition;
    // 触屏是否正在快进
    private boolean horizontalSeeking;
    // 触屏是否正在调整声音
    private boolean volumeAdjusting;
    // 触屏是否正在调整亮度
    private boolean brightnessAdjusting;
    // 此时音量
    private int initialVolume;
    // 此时亮度
    private float initialBrightness = -1.0F;
    // 触屏滑动起始X坐标
    private float touchStartX;
    // 触屏滑动起始Y坐标
    private float touchStartY;
    // 播放过程中的各种参数上报
    private PositionHelper positionHelper;
    // 4G提示标识
    protected boolean mobileHintPending = false;
    // 清晰度提示显示标识
    private boolean clarityTipShown = false;
    // 播放的TAG
    public static final String PLAY_TAG = "play";

    // 暂停的TAG
    public static final String PAUSE_TAG = "pause";
    // 播放来源分类
    private int playerSourceCategory = 0;

    /**
     * When set and isAvailable() returns true, onSingleTap leaves the controls as they are.
     */
    private PlaybackCondition playerClickListener;
    /**
     * Passed with videoTag to PositionHelper.reportValidView from updateProgress.
     */
    private long subjectId;

    // 视频的TagID
    private String videoTag;
    // 开始提示时间记录
    private long startPositionTip;
    // 上次状态
    private int lastState = 0;

    /**
     * Created in initView on the main looper, so its delayed messages 1, 2 and 3 are handled on
     * the UI thread.
     */
    private PlayerHandler handler;
    // 缓冲准备记录Helper
    private PrepareHelper prepareHelper;
    // 转圈动画
    private ObjectAnimator rotateAnimator;
    // 已播时间(进度)
    private long playedPosition;


    /**
     * Built in the field initializer, before any constructor body runs. onTouch feeds it every
     * event before any state check, so taps and double taps are detected in every player state.
     */
    protected GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureListener());
    // 弹幕覆盖Listener
    BottomLandscapeWidgetView.InteractionListener danmakuCoverListener;
    StateChangeListener listener;  // 状态监听

    /**
     * Every constructor delegates to initView, which inflates the same layout. The attrs and style
     * arguments are passed on but not read there.
     */
    public CMediaPlayerController(@NonNull Context context) {
        super(context);
        initView(context, null, 0, 0);
    }

    public CMediaPlayerController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0, 0);
    }

    public CMediaPlayerController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21, hence the annotation.
     */
    @TargetApi(21)
    public CMediaPlayerController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Target of notifyStart, notifyPlay and notifyPause.
     */
    public void setPlayerClickDelegate(ControlListener delegate) {
        clickDelegate = delegate;
    }

    /**
     * Category passed to every PlayerStatisticsHelper and PositionHelper report made by this
     * controller.
     */
    public int getPlayerSourceCategory() {
        return playerSourceCategory;
    }

    /**
     * 设置播放来源分类
     */
    public void setPlayerSourceCategory(int sourceCategory) {
        this.playerSourceCategory = sourceCategory;
    }

    /**
     * 设置ID和视频标签
     */
    public void setSubjectAndTag(long subjectId, String videoTag) {
        // Both values are read back only through getSubjectId and getVideoTag when updateProgress
        // reports a valid view.
        this.subjectId = subjectId;
        this.videoTag = videoTag;
    }

    public long getSubjectId() {
        return subjectId;
    }

    /**
     * 获取视频的标识TagID
     */
    public String getVideoTag() {
        return videoTag;
    }

    /**
     * 绑定播放器View
     */
    public void setMediaPlayerView(CMediaPlayerView playerView) {
        // Call this before the controller receives state changes or touches: showControls,
        // onTouch, setControlsVisible and others use playerView without a null check. initView
        // built the DanmakuHelper while playerView was still null, so the setPlayerView call on it
        // here supplies the player afterwards.
        this.playerView = playerView;

        // getPlayerConfigUtil may have created the panel earlier with a null player, so the player
        // is set on it explicitly here.
        getPlayerConfigUtil().setPlayerView(this.playerView);

        if (bottomLandscapeWidget != null) {
            bottomLandscapeWidget.setPlayerView(this.playerView);
        }

        if (bottomPortraitWidget != null) {
            bottomPortraitWidget.setPlayerView(this.playerView);
        }
        if (getDanmakuHelper() != null) {
            getDanmakuHelper().setPlayerView(this.playerView);
        }

    }


    /**
     * Lazy: the first call builds the panel with whatever playerView is at that moment, possibly
     * null.
     */
    public PlayerSettingsPanel getPlayerConfigUtil() {
        if (playerConfigUtil == null) {
            playerConfigUtil = new PlayerSettingsPanel(playerView);
        }
        return playerConfigUtil;
    }

    /**
     * 初始化布局
     *
     * @param context      上下文
     * @param attrs        属性
     * @param defStyle     默认样式属性
     * @param defStyleRes  默认样式资源
     */
    private void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle, int defStyleRes) {
        // attachToRoot is true, so the inflated children become children of this FrameLayout and
        // the findViewById calls that follow resolve against them.
        LayoutInflater.from(context).inflate(R.layout.view_media_player_widget, this, true);
        locked = false;
        // 加载封面Cover
        coverImage = (ImageView) findViewById(R.id.img_video_cover);
        //中间按钮
        centerPlayView = findViewById(R.id.view_center_play);
        //锁
        lockIcon = (ImageView) findViewById(R.id.img_widget_lock);
        //重试
        retryIcon = (ImageView) findViewById(R.id.img_retry);
        // 加载等待框
        prepareImage = (ImageView) findViewById(R.id.img_prepare);
        // 播放完成布局
        completeView = findViewById(R.id.llayout_play_complete);
        // 重新播放按钮
        replayView = findViewById(R.id.llayout_replay_video);
        mobilePlayView = findViewById(R.id.view_play_mobile);
        mobileTipText = (TextView) findViewById(R.id.tx_play_tip_mobile);
        //中间播放按钮
        centerPlayView.setOnClickListener(this);
        // 锁的监听
        lockIcon.setOnClickListener(this);
        // 4G播放按钮
        mobilePlayView.setOnClickListener(this);
        // Cleared at start; only switchToIdle recomputes it from the network type.
        mobileHintPending = false;
        //音量调节显示框
        volumeTip = (ProgressPopView) findViewById(R.id.view_progress_tip_volume);
        //视频亮度调节显示框
        brightnessTip = (ProgressPopView) findViewById(R.id.view_progress_tip_brightness);
        //中间显示文本提示框
        centerTextTip = (TextTipSimpleView) findViewById(R.id.view_center_text_tip);
        //底部播放的进度条
        progressSeekBar = (AppCompatSeekBar) findViewById(R.id.seekbar_play_progress_info);
        errorView = findViewById(R.id.view_error_play);
        // 顶部tip框
        tipView = (TextTipExView) findViewById(R.id.view_tip_ex);
        // Both bars get this controller. The portrait bar's click adapter and the landscape bar's
        // listener are wrappers built around this instance.
        bottomPortraitWidget = (BottomPortraitWidgetView) findViewById(R.id.view_play_progress);
        bottomLandscapeWidget = (BottomLandscapeWidgetView) findViewById(R.id.bottomLandLayout);
        //进度条的监听
        bottomPortraitWidget.setOnWidgetClickListener(new ControllerClickAdapter(this));
        // 控制监听
        bottomPortraitWidget.setController(this);
        // 控制监听
        bottomLandscapeWidget.setController(this);
        //底部控制监听
        bottomLandscapeWidget.setOnWidgetClickListener(new BottomWidgetListener(this));
        //重新播放
        replayView.setOnClickListener(this);
        //绑定自身当前监听
        setOnClickListener(this);
        // 主线程Handler
        handler = new PlayerHandler(this, Looper.getMainLooper());
        // 顶部
        topWidget = (TopWidgetView) findViewById(R.id.topCover);
        // 对控制框进行监听
        findViewById(R.id.view_event_touch).setOnClickListener(new ControllerClickListener(this));
        // The event view gets both a click listener and this touch listener. onTouch returns false
        // on down and move, so the view can still report a click. It returns true on release only
        // after a swipe, which consumes that release.
        findViewById(R.id.view_event_touch).setOnTouchListener(this);
        // 更新顶部栏显示状态
        updateTopCoverVisibility();
        // 弹幕显示区域
        danmakuView = (DanmakuView) findViewById(R.id.danmakuView);
        // 获取弹幕工具
        danmakuHelper = new DanmakuHelper(danmakuView, playerView);
        // 监听顶部条的回调
        initTopCoverListener();
        // The danmaku input panel is given this controller so it can call pauseForInput,
        // resumeAfterInput or hideTopInput.
        topInputDanmakuView = (TopInputDanmakuView) findViewById(R.id.topInputDanmakuView);
        // 监听顶部输入弹幕的回调
        topInputDanmakuView.setPlayerController(this);
        // 监听底部的回调
        bottomLandscapeWidget.setmBottomWidgetListener(new BottomLandscapeListener(this));
        // A click on retryIcon reaches onClick, which dispatches it to retryPlayback.
        retryIcon.setOnClickListener(this);
        //监听顶部文本的回调
        tipView.setTipDelegate(new TipWidgetListener(this));
    }

    /**
     * Installs the default top bar listener; setTopCoverListener can replace it later.
     */
    private void initTopCoverListener() {
        // 监听顶部的封面
        setTopCoverListener(new TopWidgetListener(this));
    }

    /**
     * Requires a bound player; there is no null check on playerView.
     */
    public VideoInfo2 getPlayerDetail() {
        return playerView.getPlayerDetail();
    }

    /**
     * 刷新视频播放相关的信息
     */
    public void refreshPlayerInfo() {
        // Refreshes the cover screenshot and the mobile-data size text first. The title is set
        // from the detail's path only when the top bar, the player and the detail all exist.
        refreshCoverScreenshot();
        updateMobileTip();
        if (topWidget != null && playerView != null && playerView.getPlayerDetail() != null) {
            topWidget.setTitle(playerView.getPlayerDetail().getPath());
        }
    }

    public void setOnPlayerViewClick(PlaybackCondition listener) {
        playerClickListener = listener;
    }

    public void resetClarityTipShown() {
        clarityTipShown = false;
    }

    /**
     * Hides the controls, then shows the settings panel as a focusable popup of content width and
     * full height, anchored to the right edge of playerView. The window is kept in infoWindow so
     * dismissPopupWindows can close it.
     */
    final void showInfoWindow() {
        hideControls();

        View layout = getPlayerConfigUtil().createView(getContext());
        // The focusable constructor argument, together with the non-null background set below,
        // lets a touch outside the panel or a back press close it.
        PopupWindow window = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        // Clipping is disabled so the panel may extend past the screen bounds when it is anchored
        // to the right edge.
        window.setClippingEnabled(false);
        window.setAnimationStyle(R.style.player_info_window_right_to_left);
        window.setBackgroundDrawable(new ColorDrawable());
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The offset from getPopupWindowOffset is passed as the x offset for the Gravity.RIGHT
        // placement.
        int xOffsetInPixels = getPopupWindowOffset();
        window.showAtLocation(playerView, Gravity.RIGHT, xOffsetInPixels, 0);
        window.setOnDismissListener(new SpeedPopupDismissListener(this));
        infoWindow = window;
    }

    public int getPopupWindowOffset() {
        int yOffsetInPixels = 0;
        if (isFullScreen() && playerView != null) {
            boolean aspectLandscape = playerView.getCurOrientation() == 8;
            yOffsetInPixels = aspectLandscape ? 0 : 0;
        }
        return yOffsetInPixels;
    }

    /**
     * Built like the settings panel, but it does not hide the controls first and sets no
     * soft-input mode. The share layout gets a ShareListener bound to this controller.
     */
    final void showShareWindow() {

        ShareLayout shareView = new ShareLayout(getContext());

        PopupWindow window = new PopupWindow(shareView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setClippingEnabled(false);
        window.setAnimationStyle(R.style.player_info_window_right_to_left);
        window.setBackgroundDrawable(new ColorDrawable());

        int xOffsetInPixels = getPopupWindowOffset();
        window.showAtLocation(playerView, Gravity.RIGHT, xOffsetInPixels, 0);
        window.setOnDismissListener(new ModePopupDismissListener(this));
        shareView.setShareListener(new ShareListener(CMediaPlayerController.this));

        shareWindow = window;
    }

    /**
     * Hides the controls, then shows a clarity picker bound to the current player. The window is
     * stored in clarityWindow.
     */
    final void showClarityWindow() {
        hideControls();

        PlayerClarityView clarityView = new PlayerClarityView(getContext());
        clarityView.setMediaPlayerView(playerView);
        PopupWindow window = new PopupWindow(clarityView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setFocusable(true);
        window.setClippingEnabled(false);
        window.setOutsideTouchable(true);
        window.setAnimationStyle(R.style.player_info_window_right_to_left);
        window.setBackgroundDrawable(new ColorDrawable());

        int xOffsetInPixels = getPopupWindowOffset();
        window.showAtLocation(playerView, Gravity.RIGHT, xOffsetInPixels, 0);
        window.setOnDismissListener(new SettingsPopupDismissListener(this));
        clarityWindow = window;
    }

    /**
     * Hides the controls, then shows the report panel; the panel gets this controller, so it can
     * call reportVideo and showReportSuccessTip. The window is stored in reportWindow.
     */
    public void showReportWindow() {
        hideControls();

        PlayerReportView reportView = new PlayerReportView(getContext());
        reportView.setMediaPlayerController(this);
        PopupWindow window = new PopupWindow(reportView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setFocusable(true);
        window.setClippingEnabled(false);
        window.setOutsideTouchable(true);
        window.setAnimationStyle(R.style.player_info_window_right_to_left);
        window.setBackgroundDrawable(new ColorDrawable());

        int xOffsetInPixels = getPopupWindowOffset();
        window.showAtLocation(playerView, Gravity.RIGHT, xOffsetInPixels, 0);
        window.setOnDismissListener(new SharePopupDismissListener(this));
        reportWindow = window;
    }

    /**
     * Closes every open panel and marks each as closed by the controller.
     */
    public void dismissPopups() {
        dismissPopupWindows(true);
    }

    /**
     * For each of the four windows that is showing, its flag is written before dismiss() so the
     * dismiss listener sees it. danmakuCoverListener.onDismissPopup is called on every invocation,
     * even when nothing was showing.
     */
    public void dismissPopupWindows(boolean byController) {
        if (infoWindow != null && infoWindow.isShowing()) {
            infoWindowDismissFlag = byController;
            infoWindow.dismiss();
        }
        if (clarityWindow != null && clarityWindow.isShowing()) {
            clarityWindowDismissFlag = byController;
            clarityWindow.dismiss();
        }
        if (reportWindow != null && reportWindow.isShowing()) {
            reportWindowDismissFlag = byController;
            reportWindow.dismiss();
        }
        if (shareWindow != null && shareWindow.isShowing()) {
            shareWindowDismissFlag = byController;
            shareWindow.dismiss();
        }
        if (danmakuCoverListener != null) {
            danmakuCoverListener.onDismissPopup();
        }
    }

    /**
     * 设置开始时间
     */
    public void setPositionStartShowTip(long startPosition) {
        // startPlayback consumes this value once: above 1000 ms it shows the resume tip, and
        // afterwards it resets the value to -1.
        startPositionTip = startPosition;
    }

    /**
     * 开始播放
     */
    public void startPlayback() {
        // Without a URL in PlayerDataCenter the method only shows a toast and returns; counters
        // and the player stay untouched.
        if (!PlayerDataCenter.getInstance().hasUrl()) {
            ToastUtil.show("播放信息为空，请重试");
            return;
        }
        // playedPosition and the PositionHelper are cleared before the player call, so progress
        // from the previous video is not counted for the new one.
        playedPosition = 0L;
        getMediaPositionHelper().reset();
        // stopPlayback calls playerView.start() and resets the prepare records.
        stopPlayback();
        if (playerView != null && playerView.viewCallback != null) {
            playerView.viewCallback.onStart();
        }
        // For example, 90 000 shows the resume tip, while 800, or the -1 left by a previous start,
        // shows none.
        if (startPositionTip > 1000) {
            showLastPositionTip(startPositionTip);
        }
        startPositionTip = -1;
        PlayerStatisticsHelper.reportViewVideo();
    }

    /**
     * 上报播放进行数据
     */
    public void reportPlayProgress() {
        // playedPosition is the furthest position updateProgress has seen, not the current one.
        // After completion it equals the duration.
        PositionHelper.reportValidPer(getPlayerSourceCategory(), playedPosition, getDuration());
    }

    /**
     * 根据播放器状态刷新界面
     */
    public void onPlayerStateChanged() {
        // Does nothing until a player is bound. After the layout switch, the code below updates
        // play timing and remembers the state for the next call.
        if (playerView == null) {
            return;
        }
        int state = playerView.currentState;
        switch (state) {
            // pausePlayer here only stops the progress timer; then the error layout is shown,
            // keep-screen-on is cleared and danmaku pause.
            case -1: // 出错
                pausePlayer();
                switchToError();
                PlayerCore.getInstance().setKeepScreenOn(false);
                if (getDanmakuView() != null) {
                    getDanmakuView().pause();
                }
                break;
            case 0: // 空闲
                switchToIdle();
                break;
            case 1: // 准备中
                switchToPrepare();
                break;
            case 2: // 准备完成
                switchToPrepareComplete();
                // The progress timer is started once the prepared layout is up.
                resumePlayer();
                break;
            case 3: // 播放中
                switchToPlaying();
                if (danmakuView != null && danmakuView.getConfig() != null) {
                    Logger.debug("mDanmakuView", "resume");
                    danmakuView.resume();
                }
                // The screen is kept on only in this state; error, pause and some modes after
                // completion turn it off.
                PlayerCore.getInstance().setKeepScreenOn(true);
                break;
            case 4: // 暂停
                // Pausing clears prepareHelper's records before the paused layout is shown.
                if (prepareHelper != null) {
                    prepareHelper.reset();
                }
                switchToPause();
                PlayerCore.getInstance().setKeepScreenOn(false);
                if (danmakuView != null && danmakuView.getConfig() != null) {
                    Logger.debug("mDanmakuView", "pause");
                    danmakuView.pause();
                }
                break;
            // State 5 shows the preparing layout and pauses danmaku that have a config.
            case 5:
                switchToPrepare();
                if (danmakuView != null && danmakuView.getConfig() != null) {
                    Logger.debug("mDanmakuView", "pause");
                    danmakuView.pause();
                }
                break;
            // State 6 shows the prepared layout and pauses danmaku that have a config.
            case 6:
                switchToPrepareComplete();
                if (danmakuView != null && danmakuView.getConfig() != null) {
                    Logger.debug("mDanmakuView", "pause");
                    danmakuView.pause();
                }
                break;
            case 7: // 播放完成
                pausePlayer();
                if (bottomPortraitWidget != null) {
                    // The bar is forced to full (duration of duration), and playedPosition is set
                    // to the duration, so a later reportPlayProgress counts the whole video.
                    bottomPortraitWidget.setProgress(getDuration(), getDuration());
                }
                playedPosition = getDuration();
                switchToComplete();
                if (playerView != null && playerView.viewCallback != null) {
                    playerView.viewCallback.onComplete();
                }
                onPlaybackFinished();
                break;
            default:
                break;
        }
        // Timing restarts only when playing follows idle, pause, error or completion. States 1, 2,
        // 5 and 6 are never stored in lastState, so a sequence playing, 5, playing keeps lastState
        // at 3 and does not call beginPlay again.
        if (state == 3 && (lastState == 0 ||
                lastState == 4 ||
                lastState == -1 ||
                lastState == 7)) {
            getMediaPositionHelper().beginPlay(playerView.getCurrentPosition());
        } else if (state == 4 ||
                state == 7 ||
                state == -1) {
            getMediaPositionHelper().endPlay(playerView.getCurrentPosition());
        }
        // Only these five states are remembered as lastState; the preparing-type states pass
        // through without changing it.
        if (state == 0 ||
                state == 3 ||
                state == 4 ||
                state == -1 ||
                state == 7) {
            lastState = state;
        }
    }

    /**
     * After completion the lock is released and its icon reset. Controls are shown, the playback
     * mode is applied, popups are closed and the prepare records cleared.
     */
    private void onPlaybackFinished() {
        locked = false;
        lockIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_lock));
        showControls();
        updateDanmakuState();
        dismissPopups();
        if (prepareHelper != null) {
            prepareHelper.reset();
        }
    }

    /**
     * Lazy. Creating the helper also resets lastState to 0, so the next playing state counts as a
     * fresh start and calls beginPlay.
     */
    private PositionHelper getMediaPositionHelper() {
        if (positionHelper == null) {
            positionHelper = new PositionHelper();
            lastState = 0;
        }
        return positionHelper;
    }

    // 播放完成后按播放模式处理弹幕和循环播放
    private void updateDanmakuState() {
        // Mode 2 is the only mode that restarts: danmaku are cleared and restartPlayback rewinds
        // both the video and the danmaku. Mode 0, mode 1 and any other value leave danmakuOn
        // false, so keep-screen-on is cleared. Without a current detail, only the danmaku pause
        // happens.
        boolean danmakuOn = true;
        if (playerView != null){
            if (getDanmakuView() != null && getDanmakuView().getConfig() != null) {
                Logger.debug("mDanmakuView", "pause");
                getDanmakuView().pause();
            }
            if (PlayerDataCenter.getInstance().getCurrentPlayerDetail() != null) {
                int screenMode = PlayerDataCenter.getInstance().getCurrentPlayerDetail().getMode();
                if (screenMode == 0) {
                    danmakuOn = false;
                } else if (screenMode == 1) {
                    danmakuOn = false;
                } else if (screenMode == 2) {
                    if (getDanmakuView() != null) {
                        getDanmakuView().removeAllDanmakus(true);
                    }
                    restartPlayback();
                } else {
                    danmakuOn = false;
                }
                if (!danmakuOn) {
                    PlayerCore.getInstance().setKeepScreenOn(false);
                }
            }
        }

    }

    /**
     * Full screen shows the controls. Leaving full screen releases the lock, hides the danmaku
     * input and brings back the thin progress bar. Both paths then reposition the tip.
     */
    public void refreshLayoutForOrientation() {
        if (isFullScreen()) {
            showControls();
        } else {
            locked = false;
            topInputDanmakuView.setVisibility(GONE);
            if (progressSeekBar != null) {
                progressSeekBar.setVisibility(VISIBLE);
            }
        }
        updateTipMargin();
    }

    /**
     * Called for timer ticks and for swipe previews from updateSeekTip. The landscape bar is
     * updated only inside the portrait bar's null check.
     */
    public void updateProgress(long curPosition, long duration) {
        if (bottomPortraitWidget != null) {
            bottomPortraitWidget.setProgress(curPosition, duration);
            bottomLandscapeWidget.setProgress(curPosition, duration);
        }
        // playedPosition only grows: going back from 60 000 to 10 000 ms leaves it at 60 000.
        if (curPosition > playedPosition) {
            playedPosition = curPosition;
        }
        // Repeats on every update until the PositionHelper reports done. Speed falls back to 1.0
        // when PlayerDataCenter has no current settings.
        if (!getMediaPositionHelper().isReported()) {
            PlaybackSettings settings = PlayerDataCenter.getInstance().getCurrentPlayerDetail();
            float speed = settings != null ? settings.getSpeed() : 1.0f;
            getMediaPositionHelper().reportValidView(getPlayerSourceCategory(),
                    getSubjectId(), getVideoTag(), isFullScreen(), DanmakuPrefs.isDanmakuEnabled(), speed);
        }
        updateSeekBar(curPosition, duration);
    }

    /**
     * Converts 80 dp in full screen and 40 dp otherwise to pixels for the tip's bottom margin. The
     * cast assumes the tip sits in a RelativeLayout.
     */
    private void updateTipMargin() {
        if (tipView != null) {
            if (isFullScreen()) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tipView.getLayoutParams();
                layoutParams.bottomMargin = DensityUtil.dpToPx(getContext(), 80.0F);
                tipView.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tipView.getLayoutParams();
                layoutParams.bottomMargin = DensityUtil.dpToPx(getContext(), 40.0F);
                tipView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * The bar works in milliseconds cast to int. A position within 100 ms of the end snaps to the
     * end: with duration 120 000 and position 119 950 the bar shows 120 000. Progress and max are
     * written only when they differ.
     */
    private void updateSeekBar(long position, long duration) {
        if (progressSeekBar != null) {
            int newProgress = (int) position;
            int max = (int) duration;
            if (max - newProgress <= 100) {
                newProgress = max;
            }
            if (progressSeekBar.getProgress() != newProgress) {
                progressSeekBar.setProgress(newProgress);
            }
            if (progressSeekBar.getMax() != max) {
                progressSeekBar.setMax(max);
            }
        }
    }

    /**
     * Clicks on the controller itself act as a single tap. The centre play and mobile play buttons
     * share the play or pause logic. Replay, lock and retry each have their own handler.
     */
    @Override
    public void onClick(View v) {
        if (v != null) {
            if (v == this) {
                onSingleTap(null);
            } else if (v == centerPlayView) {
                onPlayButtonClicked();
            } else if (v == replayView) {
                onReplay();
            } else if (v == lockIcon) {
                toggleLock();
            } else if (v == mobilePlayView) {
                onPlayButtonClicked();
            } else if (v == retryIcon) {
                retryPlayback();
            }
        }
    }

    // 显示指定开始的播放进度
    public void showLastPositionTip(long lastStartPosition) {
        // The tip carries the raw millisecond value alongside the formatted title, and it offers a
        // close button and an action label.
        TipDurationInfo tipInfo = new TipDurationInfo();
        tipInfo.setTimeMillis(lastStartPosition);
        tipInfo.setClosable(true);
        tipInfo.setShowLeftIcon(true);
        tipInfo.setTitle(String.format(Locale.getDefault(), "上次播放至 %s", TimeUtil.formatTime(lastStartPosition)));
        tipInfo.setMessage("立即跳转");
        tipView.show(tipInfo);
    }

    // 重试：记录当前进度后重新加载并跳转
    private void retryPlayback() {
        // This runs only when canProceed returns true. The position is read before reset
        // so the reload can seek back to it.
        if (ActivityUtils.canProceed()) {
            long position = playerView.getCurrentPosition();
            playerView.reset();
            playerView.seekTo2(position);
        }
    }

    // 切换锁定状态
    private void toggleLock() {
        // Locking first hides everything through setControlsVisible(true), which schedules message
        // 3. The flag is flipped after that call. Unlocking calls showControls, so the bars come
        // back with the lock icon. Each direction swaps the icon and reports a statistic.
        if (!locked) {
            setControlsVisible(true);
        }
        locked = !locked;
        if (locked) {
            lockIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_unlock));
            PlayerStatisticsHelper.reportLock(getPlayerSourceCategory());
        } else {
            showControls();
            lockIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_lock));
            PlayerStatisticsHelper.reportUnlock(getPlayerSourceCategory());
        }
    }

    /**
     * The event is not read. Controls toggle unless a PlaybackCondition is set and reports
     * isAvailable().
     */
    private void onSingleTap(MotionEvent event) {
        if (playerClickListener == null || !playerClickListener.isAvailable()) {
            toggleControls();
        }
    }

    /**
     * Only toggles between paused and playing; in idle or preparing states it just resets the
     * prepare records. Unlike the play button, it never calls startPlayback.
     */
    private void onDoubleTapPlay() {
        if (!playerView.isCompleted() && !locked && ActivityUtils.canProceed()) {
            if (isPaused()) {
                resumeVideo();
                notifyPlay();
            } else if (isPlaying()) {
                pauseVideo();
                notifyPause();
            }
            if (prepareHelper != null) {
                prepareHelper.reset();
            }
        }
    }

    /**
     * Paused resumes and playing pauses. Every other state, including idle and complete, calls
     * startPlayback and reports onPlay through notifyStart.
     */
    private void onPlayButtonClicked() {
        if (ActivityUtils.canProceed()) {
            if (isPaused()) {
                resumeVideo();
                notifyPlay();
                if (prepareHelper != null) {
                    prepareHelper.reset();
                }
            } else if (isPlaying()) {
                pauseVideo();
                notifyPause();
            } else {
                startPlayback();
                notifyStart();
            }
        }
    }

    /**
     * In full screen, hiding the controls also hides the system bars, and showing the controls
     * brings them back. Outside full screen the system UI is left alone.
     */
    @UiThread
    public void toggleControls() {
        if (controlsVisible) {
            hideControls();
            if (isFullScreen()) {
                enterFullScreen();
            }
        } else {
            showControls();
            if (isFullScreen()) {
                exitFullScreen();
            }
        }
    }

    /**
     * Does nothing when no Activity can be found from the context.
     */
    final void enterFullScreen() {
        Activity activity = PlayerUtil.getActivity(getContext());
        if (activity != null) {
            SystemUiUtils.hideSystemUi(activity);
        }
    }

    private void exitFullScreen() {
        Activity activity = PlayerUtil.getActivity(getContext());
        if (activity != null) {
            SystemUiUtils.showSystemUi(activity);
        }
    }

    /**
     * Passes false, so the lock icon is hidden at once instead of through message 3.
     */
    public void hideControls() {
        setControlsVisible(false);
    }

    /**
     * Controls are hidden whatever the argument. With true, message 3 is posted after 1 000 ms,
     * replacing any pending one; with false, the lock icon is hidden at once. The small progress
     * bar shows only outside full screen and only when isCompleted() is false.
     */
    public void setControlsVisible(boolean showLockIcon) {
        // updateTopCoverVisibility hides the top bar in every case except completed playback in
        // full screen, where the bar keeps its current visibility.
        updateTopCoverVisibility();
        hideBottomWidgets();
        controlsVisible = false;
        if (!isFullScreen() && !isCompleted()) {
            progressSeekBar.setVisibility(VISIBLE);
        } else {
            progressSeekBar.setVisibility(GONE);
        }
        // The delegate's onStart runs whenever the controls hide; showControls calls onStop when
        // they show.
        if (playerView.getPlayerDelegate() != null) {
            playerView.getPlayerDelegate().onStart();
        }
        if (showLockIcon) {
            scheduleHideControls();
        } else {
            hideLockIcon();
        }
    }

    /**
     * Removing pending message 3 first means the lock icon, once shown here, is not acted on by a
     * message scheduled earlier.
     */
    private void showLockIcon() {
        handler.removeMessages(3);
        lockIcon.setVisibility(VISIBLE);
    }

    protected void hideLockIcon() {
        lockIcon.setVisibility(GONE);
    }

    /**
     * Removing before sending keeps at most one message 3 queued, due 1000 ms after the latest
     * call.
     */
    private void scheduleHideControls() {
        handler.removeMessages(3);
        handler.sendEmptyMessageDelayed(3, 1000);
    }

    /**
     * controlsVisible is set and message 2 rescheduled before the lock check, so a tap while
     * locked shows only the lock icon and still restarts the 5000 ms delay. Outside full screen
     * the lock icon is hidden. The thin progress bar is hidden while the full bars are up, and
     * those bars stay hidden after an error or completion.
     */
    protected void showControls() {
        controlsVisible = true;
        handler.removeMessages(2);
        handler.sendEmptyMessageDelayed(2, DEFAULT_HIDE_DELAY);
        if (isFullScreen()) {
            if (!isCompleted()) {
                showLockIcon();
            }
            if (locked) {
                return;
            }
        } else {
            hideLockIcon();
        }
        progressSeekBar.setVisibility(GONE);
        updateTopCover();
        if (!playerView.isError() && !isCompleted()) {
            showBottomWidgets();
        }
        if (playerView.getPlayerDelegate() != null) {
            playerView.getPlayerDelegate().onStop();
        }
    }

    /**
     * Full screen forces the top bar visible; otherwise updateTopCoverVisibility decides.
     */
    private void updateTopCover() {
        if (isFullScreen()) {
            if (topWidget.getVisibility() != VISIBLE) {
                topWidget.setVisibility(VISIBLE);
            }
        } else {
            updateTopCoverVisibility();
        }
    }

    /**
     * Outcomes: not completed hides the bar, and completed hides it outside full screen. Completed
     * in full screen leaves it unchanged.
     */
    public void updateTopCoverVisibility() {
        if (isCompleted()) {
            if (!isFullScreen()) {
                topWidget.setVisibility(GONE);
            }
            return;
        }

        if (topWidget.getVisibility() != GONE) {
            topWidget.setVisibility(GONE);
        }
    }

    /**
     * Acts on the portrait play button's tag. PLAY_TAG pauses a playing video. PAUSE_TAG resumes a
     * paused video or otherwise starts playback. Each change is reported to clickDelegate; an
     * empty tag does nothing.
     */
    final void syncBottomPortraitState() {
        if (bottomPortraitWidget != null) {
            String tag = bottomPortraitWidget.playButton.getTag().toString();
            if (StringUtils.isEmpty(tag)) {
                return;
            }
            if (TextUtils.equals(tag, PLAY_TAG)) {
                if (isPlaying()) {
                    pauseVideo();
                    notifyPause();
                }
            } else if (TextUtils.equals(tag, PAUSE_TAG)) {
                if (isPaused()) {
                    resumeVideo();
                    notifyPlay();
                } else {
                    startPlayback();
                    notifyStart();
                }
            }
        }
    }

    /**
     * Same tag logic as the portrait variant, but nothing is reported to clickDelegate.
     */
    final void syncBottomLandscapeState() {
        if (bottomLandscapeWidget != null) {
            String tag = bottomLandscapeWidget.playButton.getTag().toString();
            if (StringUtils.isEmpty(tag)) {
                return;
            }
            if (TextUtils.equals(tag, PLAY_TAG)) {
                if (isPlaying()) {
                    pauseVideo();
                }
            } else if (TextUtils.equals(tag, PAUSE_TAG)) {
                if (isPaused()) {
                    resumeVideo();
                } else {
                    startPlayback();
                }
            }
        }
    }

    /**
     * The playing layout is applied before restartPlayback, so the complete layout and cover go
     * away at once. A restart statistic is then reported.
     */
    private void onReplay() {
        if (ActivityUtils.canProceed()) {
            switchToPlaying();
            restartPlayback();
            updateTopCoverVisibility();
            PlayerStatisticsHelper.reportRestart(getPlayerSourceCategory());
        }
    }

    /**
     * Outside full screen the portrait bar shows and message 1 is reposted after
     * DEFAULT_HIDE_DELAY; in full screen only the landscape bar shows, and message 1 is not
     * posted. Both paths refresh the clarity label, and a completed player shows neither bar.
     */
    public void showBottomWidgets() {
        if (playerView == null || !playerView.isCompleted()) {
            if (!isFullScreen()) {
                bottomLandscapeWidget.setVisibility(GONE);
                bottomPortraitWidget.setVisibility(VISIBLE);
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, DEFAULT_HIDE_DELAY);
            } else {
                bottomLandscapeWidget.setVisibility(VISIBLE);
            }
            bottomLandscapeWidget.refreshClarity();
        }
    }

    /**
     * Pending message 1 is cancelled along with hiding both bars.
     */
    public void hideBottomWidgets() {
        handler.removeMessages(1);
        bottomPortraitWidget.setVisibility(GONE);
        bottomLandscapeWidget.setVisibility(GONE);
    }

    public void hideBottomLandscape() {
        if (bottomLandscapeWidget != null) {
            bottomLandscapeWidget.setVisibility(GONE);
        }
    }

    /**
     * Hides the input panel and resumes the video, even if the user had paused before opening it.
     */
    public void hideTopInput() {
        if (topInputDanmakuView != null) {
            topInputDanmakuView.setVisibility(GONE);
            resumeAfterInput();
        }
    }

    /**
     * Nothing happens until the layout is inflated (coverImage set). mobileHintPending is computed
     * just before updateCenterPlayState(true) consumes it: on mobile data the mobile play button
     * shows, and on Wi-Fi or with no network the normal centre button shows.
     */
    private void switchToIdle() {
        if (coverImage != null) {
            Logger.info(LOG_TAG, "switch2Idle");
            hidePrepareIndicator();
            setCoverVisible(false);
            setErrorVisible(false);
            mobileHintPending = isMobileDataActive();
            updateCenterPlayState(true);
            completeView.setVisibility(View.GONE);
            tipView.setVisibility(GONE);
            hideBottomWidgets();
            if (progressSeekBar != null) {
                progressSeekBar.setProgress(0);
            }
        }
    }

    /**
     * addPrepareRecord takes the current position and wall-clock time. When it returns true the
     * clarity tip is offered; when it returns false a new prepare period begins with beginPrepare.
     */
    private void switchToPrepare() {
        if (coverImage != null) {
            Logger.info(LOG_TAG, "switch2Prepare");
            showPrepareIndicator();
            setCoverVisible(false);
            setErrorVisible(false);
            updateCenterPlayState(false);
            completeView.setVisibility(GONE);
            hideBottomWidgets();
            boolean isInPrepare = getMediaPrepareHelper().addPrepareRecord(getCurrentPosition(), System.currentTimeMillis());
            if (isInPrepare) {
                showClarityLowerTip();
            }
            if (!isInPrepare) {
                getMediaPrepareHelper().beginPrepare();
            }
        }
    }

    // 卡顿时提示切换清晰度
    private void showClarityLowerTip() {
        // Shown at most once until resetClarityTipShown. If there is no next clarity tag, nothing
        // is shown and the flag stays false, so a later stall can try again. The tag travels in
        // the extra text with type 3.
        Logger.info(LOG_TAG, "showClarityLowerTip %b", clarityTipShown);
        if (clarityTipShown) {
            return;
        }
        String starClarity = PlayerDataCenter.getInstance().getNextClarityTag();
        if (!StringUtils.isEmpty(starClarity)) {
            TipTextInfo textInfo = new TipTextInfo();
            textInfo.setClosable(true);
            textInfo.setShowLeftIcon(true);
            textInfo.setType(3);
            textInfo.setTitle(String.format(Locale.getDefault(), "播放卡顿, 试试%s", starClarity));
            textInfo.setMessage("立即切换");
            textInfo.setExtraText(starClarity);
            tipView.show(textInfo);
            clarityTipShown = true;
        }
    }

    /**
     * Short, non-closable confirmation naming the clarity now in use.
     */
    public void changeClarity() {
        TipInfo info = new TipInfo();
        info.useShortDuration();
        info.setClosable(false);
        info.setShowLeftIcon(false);
        info.setTitle(String.format(Locale.getDefault(), "已切换至 %s", PlayerDataCenter.getInstance().getCurrentClarityTag()));
        info.setMessage("");
        tipView.show(info);
    }

    /**
     * Short, non-closable confirmation with an empty message.
     */
    public void showReportSuccessTip() {
        TipInfo info = new TipInfo();
        info.useShortDuration();
        info.setClosable(false);
        info.setShowLeftIcon(false);
        info.setTitle("举报成功");
        info.setMessage("");
        tipView.show(info);
    }

    /**
     * Shows the cover and stops the spinner. When endPrepare returns true, the records are cleared
     * and the clarity tip may be offered.
     */
    private void switchToPrepareComplete() {
        if (coverImage != null) {
            Logger.info(LOG_TAG, "switch2PrepareComplete");
            setCoverVisible(true);
            hidePrepareIndicator();
            setErrorVisible(false);
            updateCenterPlayState(false);
            completeView.setVisibility(GONE);
            hideBottomWidgets();
            if (getMediaPrepareHelper().endPrepare()) {
                getMediaPrepareHelper().reset();
                showClarityLowerTip();
            }
        }
    }

    /**
     * Needs both the player background and the cover, so it does nothing before a player is bound.
     * Both bars switch their buttons to the playing state, and the thin progress bar reappears
     * outside full screen.
     */
    private void switchToPlaying() {
        if (getImgPlayerBackground() != null && coverImage != null) {
            Logger.info(LOG_TAG, "switch2Playing");
            hidePrepareIndicator();
            setCoverVisible(false);
            setErrorVisible(false);
            updateCenterPlayState(false);
            completeView.setVisibility(View.GONE);
            if (getMediaPrepareHelper().endPrepare()) {
                getMediaPrepareHelper().reset();
                showClarityLowerTip();
            }
            if (bottomPortraitWidget != null) {
                bottomPortraitWidget.showPlayingState();
            }
            if (bottomLandscapeWidget != null) {
                bottomLandscapeWidget.showPlayingState();
            }
            if (!isFullScreen() && progressSeekBar != null) {
                if (progressSeekBar.getVisibility() != View.VISIBLE) {
                    progressSeekBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Shows the cover and the complete layout. The thin bar is hidden and reset to 0.
     */
    private void switchToComplete() {
        if (getImgPlayerBackground() != null && coverImage != null) {
            Logger.info(LOG_TAG, "switch2Complete");
            hidePrepareIndicator();
            setCoverVisible(true);
            setErrorVisible(false);
            updateCenterPlayState(false);
            completeView.setVisibility(VISIBLE);
            hideBottomWidgets();
            if (progressSeekBar != null) {
                progressSeekBar.setVisibility(GONE);
                progressSeekBar.setProgress(0);
            }
        }
    }

    /**
     * Shows the centre play button; the mobile variant appears only if mobileHintPending is still
     * set, which updateCenterPlayState clears on each call. Both bars switch their buttons to the
     * paused state.
     */
    protected void switchToPause() {
        if (getImgPlayerBackground() != null && coverImage != null) {
            hidePrepareIndicator();
            setCoverVisible(false);
            setErrorVisible(false);
            updateCenterPlayState(true);
            completeView.setVisibility(GONE);
            if (bottomPortraitWidget != null) {
                bottomPortraitWidget.showPausedState();
            }
            if (bottomLandscapeWidget != null) {
                bottomLandscapeWidget.showPausedState();
            }
        }
    }

    private void switchToLoading() {
        if (getImgPlayerBackground() != null && coverImage != null) {
            setCoverVisible(false);
            hidePrepareIndicator();
            setErrorVisible(false);
            updateCenterPlayState(false);
            completeView.setVisibility(GONE);
        }
    }

    /**
     * Only the error view is made visible; the spinner, cover, centre buttons and complete layout
     * are hidden.
     */
    private void switchToError() {
        if (getImgPlayerBackground() != null && coverImage != null) {
            setCoverVisible(false);
            hidePrepareIndicator();
            setErrorVisible(true);
            updateCenterPlayState(false);
            completeView.setVisibility(GONE);
        }
    }

    private void setErrorVisible(boolean visible) {
        if (visible) {
            errorView.setVisibility(VISIBLE);
        } else {
            errorView.setVisibility(GONE);
        }
    }

    /**
     * showPlay picks the mobile or normal play button according to mobileHintPending; false hides
     * both. The flag is then cleared, so one hint is used once.
     */
    protected void updateCenterPlayState(boolean showPlay) {
        if (centerPlayView == null) {
            return;
        }
        if (showPlay) {
            if (mobileHintPending) {
                centerPlayView.setVisibility(GONE);
                mobilePlayView.setVisibility(VISIBLE);
            } else {
                centerPlayView.setVisibility(VISIBLE);
                mobilePlayView.setVisibility(GONE);
            }
        } else {
            centerPlayView.setVisibility(GONE);
            mobilePlayView.setVisibility(GONE);
        }
        mobileHintPending = false;
        updateMobileTip();
    }

    /**
     * Rewritten on every centre-button update and on refreshPlayerInfo.
     */
    protected void updateMobileTip() {
        String sizeText = PlayerUtil.formatSize(PlayerDataCenter.getInstance().getCurrentSize());
        mobileTipText.setText(sizeText);
    }

    /**
     * Runs only when the spinner is not visible already, so repeated prepare states don't restart
     * the animation. The animator is built once: one turn per 1000 ms, repeating until cancelled.
     */
    private void showPrepareIndicator() {
        if (prepareImage != null && prepareImage.getVisibility() != VISIBLE) {
            if (rotateAnimator == null) {
                rotateAnimator = ObjectAnimator.ofFloat(prepareImage, "rotation", 0, 360);
                rotateAnimator.setDuration(1000);
                rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            }
            rotateAnimator.start();
            prepareImage.setVisibility(VISIBLE);
        }
    }

    /**
     * The animator is cancelled, not just hidden, so it stops running while the spinner is gone.
     */
    private void hidePrepareIndicator() {
        if (prepareImage != null) {
            if (rotateAnimator != null) {
                rotateAnimator.cancel();
            }
            prepareImage.setVisibility(GONE);
        }
    }

    /**
     * Does nothing without a player detail; otherwise the screenshot is refreshed before
     * visibility changes.
     */
    private void setCoverVisible(boolean visible) {
        if (getPlayerDetail() != null) {
            refreshCoverScreenshot();
            if (visible) {
                coverImage.setVisibility(VISIBLE);
            } else {
                coverImage.setVisibility(GONE);
            }
            if (hasBackground()) {
                getImgPlayerBackground().setVisibility(GONE);
            } else {
                getImgPlayerBackground().setVisibility(GONE);
            }
        }
    }

    /**
     * A null screenshot keeps whatever image the cover already holds.
     */
    private void refreshCoverScreenshot() {
        if (coverImage != null) {
            if (getBitmapScreenShot() != null) {
                coverImage.setImageDrawable(getBitmapScreenShot());
            }
        }
    }

    private boolean hasBackground() {
        if (getPlayerDetail() == null) {
            return false;
        }
        return false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    /**
     * pausePlayer only stops the progress timer, so ticks don't move the bar during a drag; the
     * video keeps playing.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        pausePlayer();
    }

    /**
     * Progress above the duration is clamped: 130 000 with duration 120 000 seeks to 120 000. The
     * timer then restarts and a drag statistic is reported.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long p = seekBar.getProgress();
        seekTo(p > getDuration() ? getDuration() : p);
        resumePlayer();
        PlayerStatisticsHelper.reportAdjustBar(getPlayerSourceCategory());
    }

    public void setTopCoverListener(TopWidgetView.TopWidgetListener listener) {
        if (topWidget != null) {
            topWidget.setListener(listener);
        }
    }

    public DanmakuHelper getDanmakuHelper() {
        return danmakuHelper;
    }

    /**
     * Stored as well as forwarded, because dismissPopupWindows calls its onDismissPopup directly.
     */
    public void setBtmLandDanmakuCoverListener(BottomLandscapeWidgetView.InteractionListener listener) {
        danmakuCoverListener = listener;
        if (bottomLandscapeWidget != null) {
            bottomLandscapeWidget.setInteractionListener(listener);
        }
    }

    public void setTopInputDanmakuViewVisibility(int visible) {
        // Any value other than VISIBLE, including INVISIBLE, takes the resume branch.
        topInputDanmakuView.setVisibility(visible);
        // Showing the danmaku input calls pauseForInput; hiding it calls resumeAfterInput.
        if (visible == VISIBLE) {
            topInputDanmakuView.resetInput();
            pauseForInput();
        } else {
            resumeAfterInput();
        }
    }

    /**
     * Goes through pauseVideo, which also resets the prepare records. clickDelegate is not told.
     */
    public void pauseForInput() {
        pauseVideo();
    }

    public void resumeAfterInput() {
        resumeVideo();
    }

    public void onHostHidden() {
    }

    /**
     * Gestures are ignored in idle, error, preparing, prepared and completed states, and while
     * locked; any visible tips are hidden and false is returned. The direction is fixed by the
     * first axis to travel SWIPE_THRESHOLD (80 px) and holds until the next down.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(motionEvent);
        }
        // 以下状态下不处理滑动手势，并隐藏提示
        if (playerView.isIdle()) {
            hideSeekTip();
            hideBrightnessTip();
            hideVolumeTip();
            return false;
        }
        if (playerView.isError()) {
            hideSeekTip();
            hideBrightnessTip();
            hideVolumeTip();
            return false;
        }
        if (playerView.isPreparing()) {
            hideSeekTip();
            hideBrightnessTip();
            hideVolumeTip();
            return false;
        }
        if (playerView.isPrepareComplete()) {
            hideSeekTip();
            hideBrightnessTip();
            hideVolumeTip();
            return false;
        }
        if (playerView.isCompleted()) {
            hideSeekTip();
            hideBrightnessTip();
            hideVolumeTip();
            return false;
        }
        if (locked) {
            hideSeekTip();
            hideBrightnessTip();
            hideVolumeTip();
            return false;
        }
        // 当前触摸点的X和Y坐标
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        float diffX;
        float diffY;
        switch (motionEvent.getAction()) {
            // Records the origin and clears all modes. Returning false lets the view go on to
            // handle a click.
            case MotionEvent.ACTION_DOWN:
                touchStartX = x;
                touchStartY = y;
                horizontalSeeking = false;
                volumeAdjusting = false;
                brightnessAdjusting = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                diffX = x - touchStartX;
                diffY = y - touchStartY;
                float absDiffX = Math.abs(diffX);
                float absDiffY = Math.abs(diffY);
                // 判断是否是横向滑动
                if (!horizontalSeeking && !volumeAdjusting && !brightnessAdjusting) {
                    if (absDiffX >= SWIPE_THRESHOLD) {
                        horizontalSeeking = true;
                        // The start position is read once, when seek mode engages; later moves are
                        // measured from it.
                        seekStartPosition = playerView.getCurrentPosition();
                    } else if (absDiffY >= SWIPE_THRESHOLD && touchStartY >= 100) {
                        if (touchStartX < getWidth() * .5f) {
                            brightnessAdjusting = true;
                            float curBrightness = PlayerUtil.getBrightness(getContext());
                            // The first brightness gesture with a non-positive reading starts from
                            // 0.5. After that initialBrightness is never -1, so a later
                            // non-positive reading is used as is.
                            if (initialBrightness == -1 && curBrightness <= 0) {
                                initialBrightness = 0.5f;
                            } else {
                                initialBrightness = curBrightness;
                            }
                        } else {
                            volumeAdjusting = true;
                            initialVolume = VolumeUtil.getVolume(getContext());
                        }
                    }
                }
                if (horizontalSeeking) {
                    updateSeekTip(diffX);
                }
                if (brightnessAdjusting) {
                    // Screen y grows downward, so the delta is negated: an upward swipe gives a
                    // positive change. The volume branch negates in the same way.
                    diffY = -diffY;
                    updateBrightnessTip(diffY);
                }
                if (volumeAdjusting) {
                    updateVolumeTip(-diffY);
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A finished swipe returns true, which consumes the release, so the event view
                // does not also report a click. Without a swipe, the case falls through to default
                // and returns false.
                if (horizontalSeeking) {
                    commitSeek();
                    hideSeekTip();
                    return true;
                }
                if (brightnessAdjusting) {
                    hideBrightnessTip();
                    return true;
                }
                if (volumeAdjusting) {
                    hideVolumeTip();
                    return true;
                }
            default:
                return false;
        }

    }

    /**
     * The full view width maps to the full duration. With duration 600 000, width 1080, start 100
     * 000 and diffX 270, the target is 250 000. Results are clamped to between 0 and the duration.
     */
    private void updateSeekTip(float diffX) {
        long duration = playerView.getDuration();
        seekTargetPosition = Math.max(0, Math.min(duration, (long) (seekStartPosition + duration * diffX / getWidth())));
        updateProgress(seekTargetPosition, duration);
        String currentText = TimeUtil.formatTime(seekTargetPosition);
        String totalText = TimeUtil.formatTime(duration);
        centerTextTip.setTextTip(String.format(Locale.getDefault(), "%s/%s", currentText, totalText));
        centerTextTip.setVisibility(VISIBLE);
    }

    /**
     * Uses the target left by the last move, then restarts the progress timer.
     */
    private void commitSeek() {
        playerView.startAt(seekTargetPosition);
        resumePlayer();
    }

    /**
     * res[0] is passed as progress and res[1] as max. The tip shows only when at least two values
     * come back and they are not both below range.
     */
    private void updateBrightnessTip(float diffY) {
        int[] res = PlayerUtil.adjustBrightness(getContext(), diffY, getHeight(), initialBrightness);
        if (res.length >= 2 && (res[0] >= 0 || res[1] > 0) && brightnessTip != null) {
            brightnessTip.setVisibility(VISIBLE);
            if (res[0] <= 0) {
                brightnessTip.setLeftDrawableId(R.drawable.ic_brightness_normal);
            } else {
                brightnessTip.setLeftDrawableId(R.drawable.ic_brightness_normal);
            }
            brightnessTip.setProgressAndMax(res[0], res[1]);
        }
    }

    /**
     * Same checks as brightness; a progress of 0 or less switches to the muted icon.
     */
    private void updateVolumeTip(float diffY) {
        int[] res = VolumeUtil.adjustVolume(getContext(), diffY, getHeight(), initialVolume);
        if (res.length >= 2 && (res[0] >= 0 || res[1] > 0) && volumeTip != null) {
            volumeTip.setVisibility(VISIBLE);
            if (res[0] <= 0) {
                volumeTip.setLeftDrawableId(R.drawable.ic_volume_close);
            } else {
                volumeTip.setLeftDrawableId(R.drawable.ic_volume_normal);
            }
            volumeTip.setProgressAndMax(res[0], res[1]);
        }
    }

    private void hideBrightnessTip() {
        brightnessTip.setVisibility(GONE);
    }

    private void hideVolumeTip() {
        volumeTip.setVisibility(GONE);
    }

    private void hideSeekTip() {
        centerTextTip.setVisibility(GONE);
    }

    protected void onPrepareStarted() {
        showPrepareIndicator();
    }

    protected void onPrepareStopped() {
        hidePrepareIndicator();
    }

    /**
     * Lazy; every prepare record operation goes through here.
     */
    public PrepareHelper getMediaPrepareHelper() {
        if (prepareHelper == null) {
            prepareHelper = new PrepareHelper();
        }
        return prepareHelper;
    }

    /**
     * After a rebuild the mobile-data hint waits until the network is checked again.
     */
    protected void resetMobileHintState() {
        mobileHintPending = false;
    }

    /**
     * Called after every start, pause, resume and seek issued from this controller.
     */
    protected void resetPrepareHelper() {
        getMediaPrepareHelper().reset();
    }

    private void noopUpdate() {

    }

    /**
     * Calls playerView.start() when a player is bound and always resets the prepare records.
     */
    private void stopPlayback() {
        if (playerView != null) {
            playerView.start();
        }
        resetPrepareHelper();
    }

    /**
     * A prepared player seeks through startAt; otherwise seekTo2 is used.
     */
    void seekAndRefresh(long position) {
        if (playerView != null && playerView.isPrepared()) {
            playerView.startAt(position);
        } else if (playerView != null) {
            playerView.seekTo2(position);
        }
        resetPrepareHelper();
    }

    /**
     * This and the other wrappers below return 0 or false, or do nothing, when no player is bound.
     */
    private long getCurrentPosition() {
        long result = 0;
        if (playerView != null) {
            result = playerView.getCurrentPosition();
        }
        return result;
    }

    /**
     * Only the progress timer stops; playback itself is untouched.
     */
    private void pausePlayer() {
        if (playerView != null) {
            playerView.stopProgressTimer();

        }
    }

    private void resumePlayer() {
        if (playerView != null) {
            playerView.startProgressTimer();
        }
    }

    private long getDuration() {
        long result = 0;
        if (playerView != null) {
            result = playerView.getDuration();
        }
        return result;
    }

    private boolean isPaused() {
        boolean result = false;
        if (playerView != null) {
            result = playerView.isPaused();
        }
        return result;
    }

    private void resumeVideo() {
        if (playerView != null) {
            playerView.resume();
        }
        resetPrepareHelper();
    }

    /**
     * Always uses startAt, unlike seekAndRefresh, which checks isPrepared first.
     */
    private void seekTo(long position) {
        if (playerView != null) {
            playerView.startAt(position);
        }
        resetPrepareHelper();
    }

    private boolean isPlaying() {
        boolean result = false;
        if (playerView != null) {
            result = playerView.isPlaying();
        }
        return result;
    }

    private boolean isCompleted() {
        boolean result = false;
        if (playerView != null) {
            result = playerView.isCompleted();
        }
        return result;
    }

    private void pauseVideo() {
        if (playerView != null) {
            playerView.pause();
        }
        resetPrepareHelper();
    }

    private boolean isFullScreen() {
        boolean result = false;
        if (playerView != null) {
            result = playerView.isFullscreen();
        }
        return result;
    }

    /**
     * Danmaku are rewound to 0 and resumed only when the view has a config.
     */
    private void restartPlayback() {
        if (playerView != null) {
            playerView.restart();
        }
        if (danmakuView != null && danmakuView.getConfig() != null) {
            Logger.debug("mDanmakuView", " controller restart");
            Logger.debug("mDanmakuView", "seekto");
            danmakuView.seekTo(0L);
            Logger.debug("mDanmakuView", "resume");
            danmakuView.resume();
        }
    }

    /**
     * Null without a player, which makes switchToPlaying, switchToComplete, switchToPause and
     * switchToError do nothing before binding.
     */
    private ImageView getImgPlayerBackground() {
        if (playerView != null){
            return playerView.getImgPlayerBackground();
        }
        return null;
    }

    private Drawable getBitmapScreenShot(){
        if (playerView != null){
            return playerView.getBitmapScreenShot();
        }
        return null;
    }

    /**
     * 根据获取到的弹幕数据更新弹幕按钮
     */
    public void refreshBottomWidgets() {
        // Updates only when both bars exist.
        if (getBottomPortraitWidget() != null && getBottomLandscapeWidget() != null) {
            getBottomPortraitWidget().updateDanmakuIcon();
            getBottomLandscapeWidget().updateDanmakuState();
        }
    }

    /**
     * notifyStart, notifyPlay and notifyResume all report onPlay; only pauses call onPause.
     */
    private void notifyStart() {
        if (clickDelegate != null) clickDelegate.onPlay();
    }

    private void notifyPause() {
        if (clickDelegate != null) clickDelegate.onPause();
    }

    private void notifyPlay() {
        if (clickDelegate != null) clickDelegate.onPlay();
    }

    private void notifyResume() {
        if (clickDelegate != null) clickDelegate.onPlay();
    }

    /**
     * True only when a network is available and it is not Wi-Fi; with no network the normal centre
     * button is used.
     */
    private boolean isMobileDataActive() {
        return NetworkUtils.isNetworkAvailable(BaseApp.appContext) && !NetworkUtils.isWifi(BaseApp.appContext);
    }

    /**
     * Both the delegate call and the report statistic are skipped when no player delegate exists.
     */
    public void reportVideo(String msg) {
        if (playerView != null && playerView.getPlayerDelegate() != null) {
            playerView.getPlayerDelegate().onSourceChanged(msg);
            PlayerStatisticsHelper.reportVideoReport(getPlayerSourceCategory());
        }
    }

    public void releaseDanmaku() {
        if (danmakuView != null) {
            Logger.debug("mDanmakuView", "release");
            danmakuView.release();
        }
    }

    public DanmakuView getDanmakuView() {
        return danmakuView;
    }

    public boolean isLocked() {
        return locked;
    }

    public TopInputDanmakuView getTopInputDanmakuView() {
        return topInputDanmakuView;
    }

    public BottomLandscapeWidgetView getBottomLandscapeWidget() {
        return bottomLandscapeWidget;
    }

    public BottomPortraitWidgetView getBottomPortraitWidget() {
        return bottomPortraitWidget;
    }

    /**
     * Returns this so calls can be chained.
     */
    public CMediaPlayerController setStateChangeListener(StateChangeListener listener) {
        this.listener = listener;
        return this;
    }

    public interface StateChangeListener {
        void onStateChanged(int state);
    }

    /**
     * Inner, not static, so it can call the controller's private handlers.
     */
    protected class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            onDoubleTapPlay();
            // The double tap is ignored after completion, while locked, or when canProceed
            // returns false.
            return true;
        }

        /**
         * Fires only once a double tap has been ruled out, so a double tap doesn't also toggle the
         * controls. The event passed on is null.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            onSingleTap(null);
            return true;
        }
    }
}
