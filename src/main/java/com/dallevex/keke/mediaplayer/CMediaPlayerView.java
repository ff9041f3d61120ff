/*
 * Hosts an IjkMediaPlayer that renders into a TextureView beneath a CMediaPlayerController
 * overlay, and moves its one content container between this view, the activity content root for
 * fullscreen, and a half-size corner window. Playback begins when start() attaches a TextureView;
 * once its SurfaceTexture is available the player is configured and prepared asynchronously. From
 * then on, player callbacks drive the integer currentState, and each change is pushed to the
 * controller and an optional StateListener. A pending seek held in seekPosition is applied when
 * preparation ends. Teardown depends on API level: below KitKat only the player is reset or
 * released and the Surface is kept, otherwise player, Surface and SurfaceTexture are all released.
 */
package com.dallevex.keke.mediaplayer;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dallevex.keke.common.app.base.AppStorage;
import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.ActivityUtils;
import com.dallevex.keke.common.utils.NetworkUtils;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.common.utils.SystemUiUtils;
import com.dallevex.keke.mediaplayer.callback.ControlListener;
import com.dallevex.keke.mediaplayer.callback.PlaybackListener;
import com.dallevex.keke.mediaplayer.callback.SourceListener;
import com.dallevex.keke.mediaplayer.callback.StateListener;
import com.dallevex.keke.mediaplayer.callback.VideoInfo2;
import com.dallevex.keke.mediaplayer.control.PlayerControl;
import com.dallevex.keke.mediaplayer.danmaku.DanmakuHelper;
import com.dallevex.keke.mediaplayer.data.PlayerDataCenter;
import com.dallevex.keke.mediaplayer.statistics.PlayerStatisticsHelper;
import com.dallevex.keke.mediaplayer.texture.CPlayerTextureView;
import com.dallevex.keke.mediaplayer.util.PlaySpeedUtil;
import com.dallevex.keke.mediaplayer.util.PlayerUtil;
import com.dallevex.keke.mediaplayer.widget.bottom.BottomLandscapeWidgetView;
import com.dallevex.keke.mediaplayer.widget.top.TopWidgetView;

import java.io.IOException;
import java.util.Timer;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Registers itself as every player listener in initIjkPlayer and as the surface listener of each
 * TextureView it creates, so all player and surface events land in the callback methods of this
 * class.
 */
public class CMediaPlayerView extends FrameLayout implements TextureView.SurfaceTextureListener, PlayerControl, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnVideoSizeChangedListener
{
    // 拉伸效果
    public static final int SCALE_ORIGINAL = 0;
    public static final int SCALE_FILL = 1;
    public static final int SCALE_CROP = 2;

    private static final String TAG = "CMediaPlayerView";

    // 状态变量
    // 播放器内部状态机: 0 空闲, 1 准备中, 2 已准备, 3 播放中, 4 暂停, 5 缓冲中, 6 暂停时缓冲, 7 播放完成, -1 出错
    protected int currentState = 0;
    // 屏幕模式: 10 普通, 11 全屏
    protected int screenMode = 10;
    // 小窗: the container sits at the bottom right of the activity content while the page scrolls
    private boolean smallWindow;

    // 属性
    private PlayerConfigHolder mediaPlayerHelper; // 提供播放源
    PlayerViewCallback viewCallback;     // 播放器视图回调

    private String playerSource = ""; // url 或 本地文件
    /**
     * Milliseconds, applied in onPrepared before playback starts and then cleared; 0 means nothing
     * is pending, so a queued seek to 0 is the same as none.
     */
    private long seekPosition = 0;  // 待 操作快进

    // TextureView 渲染 播放
    private FrameLayout frameContainer;
    private CPlayerTextureView textureView;
    /**
     * Kept across TextureView rebuilds: the first texture offered is adopted and later views are
     * handed this one, until releaseOnDetach (reached through stop or onLifecycleRelease) or
     * onDetachedFromWindow releases and clears it.
     */
    private SurfaceTexture surfaceTexture;
    private Surface surface;

    private ImageView imgPlayerBackground;
    private Drawable bitmapScreenShot;
    private CMediaPlayerController mediaPlayerController;
    private VideoInfo2 playerDetail; // 关联信息、数据

    public IjkMediaPlayer ijkMediaPlayer;

    /**
     * startProgressTimer cancels any previous task before scheduling a new one, and the release
     * and reset paths cancel and clear it, so at most one task is scheduled.
     */
    PositionUpdateTask progressTimerTask;

    // 系统 UI 显示/隐藏 回退记录
    private int savedUiVisibility = 0;
    /**
     * Created lazily and reused; stopProgressTimer cancels it and clears the field, because a
     * cancelled java.util.Timer cannot schedule again.
     */
    private Timer progressTimer = null;
    /**
     * ActivityInfo orientation last requested through enterFullscreen(int); exitFullscreen leaves
     * it unchanged.
     */
    private int curOrientation;
    private PlaybackListener playerDelegate;
    private SourceListener playerClarityDelegate;
    private StateListener playerStateListener;

    public CMediaPlayerView(@NonNull Context context) {
        super(context);
        initView(context, null, 0, 0);
    }

    public CMediaPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0, 0);
    }

    public CMediaPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public CMediaPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Builds the fixed child tree: a black container filling this view, the background image at
     * index 0 and the controller on top, with attachTextureView later inserting the video view
     * between them. The container, not this view, is what moves for fullscreen and the small
     * window.
     */
    private void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        frameContainer = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameContainer.setLayoutParams(params);
        frameContainer.setBackgroundColor(Color.BLACK);
        addView(frameContainer);


        // Called before the controller is added, so the image is the first child and stays under
        // both the video and the controls.
        setupPlayerBackground(context);

        mediaPlayerController = new CMediaPlayerController(context);
        mediaPlayerController.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameContainer.addView(mediaPlayerController);
        mediaPlayerController.setMediaPlayerView(this);
        // Gives the controller its back reference first, then lets it show the initial idle state
        // 0 before any player exists.
        mediaPlayerController.onPlayerStateChanged();
    }

    public ImageView getImgPlayerBackground()
    {
        return imgPlayerBackground;
    }


    protected void setupPlayerBackground(Context context)
    {
        // The null check keeps a repeated call from stacking a second image into the container.
        if (imgPlayerBackground == null) {
            imgPlayerBackground = new ImageView(context);
            imgPlayerBackground.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imgPlayerBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
            frameContainer.addView(imgPlayerBackground, 0);
        }
    }

    public VideoInfo2 getPlayerDetail()
    {
        return playerDetail;
    }

    public void setPlayerSourceCategory(int category)
    {
        if (getMediaPlayerController() != null) {
            getMediaPlayerController().setPlayerSourceCategory(category);
        }
    }

    public void updatePositionAndTitle(long subject, String tag)
    {
        if (getMediaPlayerController() != null) {
            getMediaPlayerController().setSubjectAndTag(subject, tag);
        }
    }

    public void setPlayerDetail(VideoInfo2 playerDetail)
    {
        // Set first, then the controller is refreshed; without a controller only the field
        // changes.
        this.playerDetail = playerDetail;
        if (mediaPlayerController != null) {
            mediaPlayerController.refreshPlayerInfo();
        }
    }

    public void setPlayerStateListener(StateListener listener)
    {
        this.playerStateListener = listener;
    }

    public PlayerConfigHolder getMediaPlayerHelper()
    {
        // Created on first use, so callers never get null; initIjkPlayer reads its play source
        // from here.
        if (this.mediaPlayerHelper == null) {
            this.mediaPlayerHelper = new PlayerConfigHolder();
        }
        return this.mediaPlayerHelper;
    }

    public void setTopCoverListener(TopWidgetView.TopWidgetListener callback)
    {
        mediaPlayerController.setTopCoverListener(callback);
    }

    public void setPlayerDelegate(PlaybackListener playerDelegate)
    {
        this.playerDelegate = playerDelegate;
    }

    public PlaybackListener getPlayerDelegate()
    {
        return playerDelegate;
    }

    public void refreshController()
    {
        mediaPlayerController.toggleControls();
    }

    public void setOnPlayerViewClick(PlaybackCondition onPlayerViewClick)
    {
        mediaPlayerController.setOnPlayerViewClick(onPlayerViewClick);
    }

    public void setPlayerClickDelegate(ControlListener delegate)
    {
        if (mediaPlayerController != null) {
            mediaPlayerController.setPlayerClickDelegate(delegate);
        }
    }

    public SourceListener getPlayerClarityDelegate()
    {
        return playerClarityDelegate;
    }

    public void setPlayerClarityDelegate(SourceListener playerClarityDelegate)
    {
        this.playerClarityDelegate = playerClarityDelegate;
    }

    public DanmakuHelper getDanmakuHelper()
    {
        return mediaPlayerController.getDanmakuHelper();
    }

    public void checkNetworkAndPlay()
    {
        // Acts only in the paused state 4. On mobile data with a network it also raises the
        // controller's mobileHintPending flag; on Wi-Fi, or with no network at all, it takes the
        // else branch. Both branches then update the centre play control the same way.
        if (getMediaPlayerController() != null && isPaused()) {
            //判断当前的网络类型
            if (!NetworkUtils.isWifi(BaseApp.appContext) && NetworkUtils.isNetworkAvailable(BaseApp.appContext)) {
                // 非 Wifi, 警告提示，可继续操作 部分 UI
                getMediaPlayerController().mobileHintPending = true;
                getMediaPlayerController().updateCenterPlayState(true);
            }
            else {
                // wifi
                getMediaPlayerController().updateCenterPlayState(true);
            }
        }
    }

    public void setPlayShowPositionTip(long position)
    {
        if (getMediaPlayerController() != null) {
            getMediaPlayerController().setPositionStartShowTip(position);
        }
    }

    /**
     * The value only reaches the controller as its tip position; this method queues no seek of its
     * own before refreshPlayerUi starts controller playback.
     */
    public void seekWithTip(long seek)
    {
        if (getMediaPlayerController() != null) {
            getMediaPlayerController().setPositionStartShowTip(seek);
        }
        refreshPlayerUi();
    }

    public void refreshPlayerUi()
    {
        mediaPlayerController.startPlayback();
        mediaPlayerController.resetClarityTipShown();
    }

    public void hideTips()
    {
        if (getMediaPlayerController() != null) {
            // Delegates to the controller's progress report; nothing happens without a controller.
            getMediaPlayerController().reportPlayProgress();
        }
    }

    public void showControllers()
    {
        if (getMediaPlayerController() != null) {
            // Delegates to the controller's mobile tip update; nothing happens without a
            // controller.
            getMediaPlayerController().updateMobileTip();
        }
    }

    @Override
    public void setDataSource(String url)
    {
        // 设置播放地址
        if (StringUtils.isEmpty(url)) {
            return;
        }

        // With a URL already in PlayerDataCenter, the player is rebuilt in place by switchClarity,
        // which takes its source from the config holder rather than from url. Otherwise url goes
        // to the clarity delegate, and nothing happens if none is set.
        if (PlayerDataCenter.getInstance().hasUrl()) {
            switchClarity();
        }
        else {
            if (playerClarityDelegate != null) {
                playerClarityDelegate.onSourceChanged(url);
            }
        }
    }

    @Override
    public void switchClarity()
    {
        // Position is read first, while the old stream still reports it, and becomes the pending
        // seek for the rebuilt player. Example: at 42000 ms the new player is prepared, and
        // onPrepared seeks to 42000 before starting.
        long position = getCurrentPosition();
        pause();
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.reset();
        }
        initIjkPlayer();
        // Only a positive position is queued; at 0 any pending seek set earlier is kept.
        if (position > 0) {
            seekPosition = position;
        }
        if (getMediaPlayerController() != null) {
            getMediaPlayerController().resetPrepareHelper();
        }
        if (viewCallback != null) {
            viewCallback.onClarityComplete();
        }
        if (getMediaPlayerController() != null) {
            getMediaPlayerController().resetMobileHintState();
            getMediaPlayerController().changeClarity();
        }
    }

    public void onFocusChanged(boolean hasWindowFocus, boolean hasFocus)
    {
        // Pauses when this view still reports focus but its window has lost it, unless already
        // paused; the controller's mobileHintPending flag is raised before the pause.
        if (hasFocus && !hasWindowFocus && !isPaused()) {
            if (getMediaPlayerController() != null) {
                getMediaPlayerController().mobileHintPending = true;
            }
            pause();
        }
    }

    public int getCurrentState()
    {
        return currentState;
    }

    public void setBtmLandDanmakuCoverListener(BottomLandscapeWidgetView.InteractionListener btmDanmaCoverListener)
    {
        mediaPlayerController.setBtmLandDanmakuCoverListener(btmDanmaCoverListener);
    }

    public void pauseDanmaku()
    {
        if (mediaPlayerController != null) {
            mediaPlayerController.hideBottomLandscape();
        }
    }

    public void setTopInputDanmakuViewVisibility(int visibility)
    {
        if (mediaPlayerController != null) {
            mediaPlayerController.setTopInputDanmakuViewVisibility(visibility);
        }
    }

    public void showControllerUi()
    {
        if (getMediaPlayerController() != null) {
            getMediaPlayerController().showControls();
        }
    }

    /**************************************************************
     *
     *
     *         IjkMediaPlayer
     *
     * 【 设置播放参数、状态 】→【 创建 图层】 →【切换状态】
     *
     *
     *********************************************************** */
    private void initIjkPlayer()
    {
        // With no source in the config holder it logs and returns without any state change. An
        // existing player, already reset by the caller, is reused; otherwise a new one is created.
        playerSource = getMediaPlayerHelper().getSettingLabel();
        if (StringUtils.isEmpty(playerSource)) {
            Logger.error(TAG, "initIjkPlayer playerSource is empty.");
            return;
        }
        Logger.info(TAG, "initIjkPlayer source:%s", playerSource);
        if (ijkMediaPlayer == null) {
            ijkMediaPlayer = new IjkMediaPlayer();
        }
        // Decoding runs without MediaCodec and audio without OpenSL ES, with RV32 output and frame
        // dropping allowed.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
        // Auto-start on prepare is off, so onPrepared can apply the pending seek before it calls
        // start itself.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);

        // The whitelist and safe=0 let concat-style sources refer to files and to the listed
        // network protocols.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "protocol_whitelist", "rtmp,concat,ffconcat,file,subfile,http,https,tls,rtp,tcp,udp,crypto");
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "safe", 0);

        // The teardown paths drop these with resetListeners, so each build registers them again.
        ijkMediaPlayer.setOnPreparedListener(this);
        ijkMediaPlayer.setOnVideoSizeChangedListener(this);
        ijkMediaPlayer.setOnCompletionListener(this);
        ijkMediaPlayer.setOnErrorListener(this);
        ijkMediaPlayer.setOnInfoListener(this);
        ijkMediaPlayer.setOnBufferingUpdateListener(this);

        try {
            ijkMediaPlayer.setDataSource(playerSource);
            // The Surface is built once from the kept SurfaceTexture and reused across rebuilds;
            // stop() and releaseOnDetach() null it so the next call wraps a new texture.
            if (surface == null) {
                surface = new Surface(surfaceTexture);
            }
            ijkMediaPlayer.setSurface(surface);
            ijkMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            ijkMediaPlayer.setScreenOnWhilePlaying(true);
            // prepareAsync returns at once; onPrepared moves the state on. An IOException from
            // setDataSource moves the state to -1.
            ijkMediaPlayer.prepareAsync();

            // 准备中
            changeState(1);
        }
        catch (IOException e) {
            e.printStackTrace();
            changeState(-1);
        }
    }

    // 添加 TextureView
    private void attachTextureView()
    {
        // Removes and forgets any previous view first, so a fresh TextureView is created on every
        // call and only one is ever in the container.
        detachTextureView();
        if (textureView == null) {
            textureView = new CPlayerTextureView(getContext());
            textureView.setSurfaceTextureListener(this);
        }
        textureView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // Index 1 puts the video above the background image at index 0 and below the controller.
        frameContainer.addView(textureView, 1);
    }

    private void detachTextureView()
    {
        if (textureView != null) {
            frameContainer.removeView(textureView);
            textureView = null;
        }
    }

    // 切换自身状态
    private void changeState(int state)
    {
        setState(state, true);
    }

    private void setState(int state, boolean sendStateMessage)
    {
        // The state is stored before anyone is notified, so listeners that query getCurrentState
        // or the is* methods see the new value. changeState always passes true, so the controller
        // hears of every change, followed by the StateListener.
        currentState = state;
        if (sendStateMessage && mediaPlayerController != null) {
            mediaPlayerController.onPlayerStateChanged();
        }
        if (playerStateListener != null) {
            playerStateListener.onStateChanged(currentState);
        }
    }

    //*********************************** 切换 ijkMediaPlayer 状态**********************************************//

    // 开始
    @Override
    public void start()
    {
        // Only the idle state 0 acts. The state stays 0 here, and setup continues in
        // onSurfaceTextureAvailable once the new view's texture is ready.
        if (currentState == 0) {
            attachTextureView();
        }
    }

    @Override
    public void seekTo2(long pos)
    {
        // Stored before start(); if the view is not idle, start() does nothing and the value waits
        // for the next onPrepared.
        seekPosition = pos;
        start();
    }

    // 重新
    @Override
    public void restart()
    {

        // Resumes from pause (4 to 3) or from paused buffering (6 to 5) on the existing player.
        if (currentState == 4) {
            ijkMediaPlayer.start();
            changeState(3);
        }
        else if (currentState == 6) {
            ijkMediaPlayer.start();
            changeState(5);
        }
        else if (currentState == 7 || currentState == -1) {
            // After completion or an error, the same object is reset rather than released, so
            // initIjkPlayer reuses it and the state goes back through 1.
            ijkMediaPlayer.reset();
            initIjkPlayer();
            if (viewCallback != null) {
                viewCallback.onReplay();
            }
            if (getMediaPlayerController() != null) {
                getMediaPlayerController().resetMobileHintState();
            }
        }
        else {
            // Any other state falls to start(), which only acts when idle.
            start();
        }
    }

    @Override
    public void reset()
    {
        // Pause comes first so the pause callback fires for a playing view. Then the full teardown
        // runs and the TextureView is dropped, and state 0 lets start() build everything again.
        pause();
        stop();
        detachTextureView();

        changeState(0);
    }

    public void onLifecycleRelease()
    {
        // Puts the container back inside this view before any release.
        exitSmallWindow();
        if (isLowLevelDevice()) {
            releasePlayer();
        }
        else {
            releaseOnDetach();
        }

    }

    private void releaseOnDetach()
    {
        // 4.3 以下
        if (isLowLevelDevice()) {
            releasePlayer();
        }
        else {
            if (ijkMediaPlayer != null) {
                // Listeners are cleared before release so the released player cannot call back
                // into this view.
                ijkMediaPlayer.resetListeners();
                ijkMediaPlayer.release();
                ijkMediaPlayer.setSurface(null);
            }
            ijkMediaPlayer = null;
            // Surface and texture are both released and nulled, so the next
            // onSurfaceTextureAvailable adopts a new texture and initIjkPlayer wraps it in a new
            // Surface.
            if (surface != null) {
                surface.release();
                surface = null;
            }
            if (surfaceTexture != null) {
                surfaceTexture.release();
                surfaceTexture = null;
            }
            // The TextureView stays in the container but no longer reports surface events here.
            if (textureView != null) {
                textureView.setSurfaceTextureListener(null);
            }

            if (progressTimerTask != null) {
                progressTimerTask.cancel();
                progressTimerTask = null;
            }
        }
    }

    // 停止
    @Override
    public void stop()
    {
        // 4.3 以下
        if (isLowLevelDevice()) {
            // 只 设置 空 surface
            resetPlayerKeepSurface();
        }
        else {
            // The stop callback is sent first, then the same teardown as releaseOnDetach.
            if (viewCallback != null) {
                viewCallback.onStop();
            }
            releaseOnDetach();
        }

    }

    // 重置 播放器、保留 surface
    public void resetPlayerKeepSurface()
    {
        // Unlike releasePlayer, this only resets the native player before dropping the reference;
        // neither method changes currentState.
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.resetListeners();
            ijkMediaPlayer.reset();
            ijkMediaPlayer.setSurface(null);
        }
        ijkMediaPlayer = null;
        if (progressTimerTask != null) {
            progressTimerTask.cancel();
            progressTimerTask = null;
        }
    }

    public void releasePlayer()
    {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.resetListeners();
            ijkMediaPlayer.release();
            ijkMediaPlayer.setSurface(null);
        }
        ijkMediaPlayer = null;

        if (progressTimerTask != null) {
            progressTimerTask.cancel();
            progressTimerTask = null;
        }
    }

    // 锁屏
    @Override
    public void release()
    {
        // Same teardown as stop, including the onStop callback on KitKat and later.
        stop();
    }

    // 解屏
    @Override
    public void pause()
    {
        if (ijkMediaPlayer != null) {
            // Playing (3) or prepared (2) becomes paused (4), and the check below then sees 4 and
            // does not fire a second time. Buffering (5) becomes 6; other states and a missing
            // player do nothing.
            if (currentState == 3 || currentState == 2) {
                ijkMediaPlayer.pause();
                onPauseHook();

                changeState(4);
            }
            if (currentState == 5) {
                ijkMediaPlayer.pause();
                onPauseHook();

                changeState(6);
            }
        }
    }

    private void onPauseHook()
    {
        if (viewCallback != null) {
            viewCallback.onPause();
        }
    }

    @Override
    public void resume()
    {
        // Same transitions as restart(), but without the replay callback and without the start()
        // fallback for other states.
        if (currentState == 4) {
            ijkMediaPlayer.start();
            changeState(3);
        }
        else if (currentState == 6) {
            ijkMediaPlayer.start();
            changeState(5);
        }
        else if (currentState == 7 || currentState == -1) {
            ijkMediaPlayer.reset();
            initIjkPlayer();
            if (getMediaPlayerController() != null) {
                getMediaPlayerController().resetMobileHintState();
            }
        }
    }

    @Override
    public boolean isPlaying()
    {
        // Needs both a player object and state 3, so prepared (2) or buffering (5) count as not
        // playing.
        return isPrepared() && currentState == 3;
    }

    @Override
    public void startAt(long position)
    {
        if (ijkMediaPlayer != null) {
            // The player seeks first. The danmaku view is moved to the same point translated by
            // PlaySpeedUtil and is paused when a player exists but is not playing.
            ijkMediaPlayer.seekTo(position);
        }

        if (mediaPlayerController.getDanmakuView() != null) {
            mediaPlayerController.getDanmakuView().seekTo(PlaySpeedUtil.translatePlayPosition(position));

            if (ijkMediaPlayer != null && ijkMediaPlayer.isPlaying()) {
                Logger.info("mDanmakuView", "ijkMediaPlayer.isPlaying()");
            }
            else if (ijkMediaPlayer != null) {
                Logger.info("mDanmakuView", "  ! ijkMediaPlayer.isPlaying()  ");
                mediaPlayerController.getDanmakuView().pause();
            }

        }

        if (mediaPlayerController != null) {
            // The controller is told preparation restarted, and the view callback gets the
            // untranslated position.
            mediaPlayerController.onPrepareStarted();
        }
        if (viewCallback != null) {
            viewCallback.onSeekTo(position);
        }
    }

    @Override
    public long getCurrentPosition()
    {
        // 播放中... 获取实际 位置position
        return ijkMediaPlayer != null ? ijkMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration()
    {
        return ijkMediaPlayer != null ? ijkMediaPlayer.getDuration() : 0;
    }

    @Override
    public void setVolume(float volume)
    {

        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public void setPlaybackScale(float leftVolume, float rightVolume)
    {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public boolean isIdle()
    {
        return currentState == 0;
    }

    @Override
    public boolean isPreparing()
    {
        return currentState == 1;
    }

    @Override
    public boolean isPrepareComplete()
    {
        return currentState == 2;
    }

    @Override
    public boolean isBuffering()
    {
        return currentState == 5;
    }

    @Override
    public boolean isBufferingPaused()
    {
        return currentState == 6;
    }

    @Override
    public boolean isPaused()
    {
        return currentState == 4;
    }

    @Override
    public boolean isError()
    {
        return currentState == -1;
    }

    @Override
    public boolean isCompleted()
    {
        return currentState == 7;
    }

    // ************************************* IjkMediaPlayer 监听回调*******************************************//

    // 播放器缓存 百分比
    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent)
    {

    }

    // 播放完成
    @Override
    public void onCompletion(IMediaPlayer mp)
    {
        // Completion stores state 7 and lets the screen turn off again; restart() or resume()
        // later rebuild the player from this state.
        changeState(7);

        if (mp != null) {
            mp.setScreenOnWhilePlaying(false);
        }

        Logger.info(TAG, "onCompletion");
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra)
    {
        // The state moves to -1 only when neither what nor extra equals -38 or Integer.MIN_VALUE.
        // Every error is still reported and logged, and returning true marks it handled.
        if (what != -38 && what != Integer.MIN_VALUE && extra != -38 && extra != Integer.MIN_VALUE) {
            changeState(-1);
        }

        PlayerStatisticsHelper.reportPlayError(what, extra);

        Logger.info(TAG, "onError what:%d, extra:%d", what, extra);
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra)
    {

        if (AppStorage.isDebug()) {
            Logger.info("mDanmakuView", "onInfo ===== what = " + what);
        }

        // The first rendered frame, not onPrepared, moves the view to playing (3); the subclass
        // hook runs before the state change.
        if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            onFirstFrame();

            changeState(3);

            if (viewCallback != null) {
                viewCallback.onRenderingStart(getCurrentPosition());
            }
        }
        else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            // 缓冲开始
            //如果不在pause状态 变成 buffering状态
            if (AppStorage.isDebug()) {
                Logger.info(TAG, "IMediaPlayer.MEDIA_INFO_BUFFERING_START");
            }
            // Buffering while paused (4, or already 6) becomes paused buffering 6; any other state
            // becomes 5. Example: 3 with buffering start gives 5, then buffering end gives 3; 4
            // gives 6, then back to 4.
            if (currentState != 4 && currentState != 6) {
                changeState(5);
            }
            else {
                changeState(6);
            }
        }
        else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (AppStorage.isDebug()) {
                Logger.info(TAG, "IMediaPlayer.MEDIA_INFO_BUFFERING_END");
            }
            //如果不在pause状态 变成 playing状态
            if (currentState == 5) {
                changeState(3);
            }
            if (currentState == 6) {
                changeState(4);
            }
        }
        else if (what == IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED) {
            if (textureView != null) {
                // extra carries the rotation in degrees, applied to the whole video view.
                textureView.setRotation(extra);
            }
        }
        else if (what != 801 && what == 10100) {
            // Only what equal to 10100 takes this branch, which calls the controller's
            // onPrepareStopped through onUnsupportedInfo.
            Logger.info("onInfo \u2014\u2014> what\uff1a" + what);
            onUnsupportedInfo();
        }
        Logger.info(TAG, "onInfo what:%d, extra:%d", what, extra);
        return true;
    }

    protected void onUnsupportedInfo()
    {
        if (mediaPlayerController != null) {
            mediaPlayerController.onPrepareStopped();
        }
    }

    protected void onFirstFrame()
    {
    }

    @Override
    public void onPrepared(IMediaPlayer mp)
    {
        // A null player is ignored. State 2 and onInit come before the pending seek and start, and
        // playback is marked 3 only when the first frame renders.
        if (mp != null) {
            changeState(2);
            if (viewCallback != null) {
                viewCallback.onInit();
            }

            if (seekPosition != 0) {
                mp.seekTo(seekPosition);
            }
            mp.start();


            Logger.debug(TAG, "onPrepared (%d,)", seekPosition);
            // Cleared after use so a later prepare does not apply this seek again.
            seekPosition = 0;
        }
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den)
    {
        // Forwards the decoded width and height to the video view; the sample aspect ratio is not
        // passed on.
        textureView.setVideoSize(width, height);
    }


    // ********************** TextureView.SurfaceTextureListener ****************************************** //
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
    {

        // The first texture after a full release is adopted and starts player setup. With one
        // already kept, the new view is switched to the kept texture, so the existing Surface and
        // player keep drawing into it.
        if (this.surfaceTexture == null) {
            this.surfaceTexture = surface;
            //开始播放
            initIjkPlayer();
        }
        else {
            textureView.setSurfaceTexture(this.surfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
    {

    }

    /**
     * Returning false keeps the texture alive instead of letting the TextureView release it:
     * always below KitKat, otherwise whenever a texture is kept. True is returned only after it
     * was already released and cleared.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
    {
        // 4.3 以下
        return isLowLevelDevice() ? false : surfaceTexture == null;
    }

    private boolean isLowLevelDevice()
    {
        // KITKAT is API 19, so devices up to 4.3 count as low level; each check writes a log line.
        boolean flag = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
        Logger.info(TAG, "isLowLevel = " + flag);
        return flag;
    }


    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Both are released on detachment, so the next TextureView starts from a new texture
        // through onSurfaceTextureAvailable.
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface)
    {

    }

    //*********************************** user logic ****************************************//

    /**
     * 播放器是否已创建
     *
     * @return 是否已创建
     */
    @Override
    public boolean isPrepared()
    {
        // True whenever a player object exists, whatever currentState is; it does not mean
        // onPrepared has run.
        return ijkMediaPlayer == null ? false : true;
    }


    // ******************************************** 全屏切换 ***************************************************//

    @Override
    public void enterFullscreen()
    {
        // Orientation 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, so this path requests plain
        // landscape.
        if (screenMode != 11) {
            enterFullscreen(0);
        }
    }

    @Override
    public void exitFullscreen()
    {
        if (screenMode == 11) {
            // The controller and its top input view are used without null checks, so both must
            // exist while in fullscreen.
            if (getMediaPlayerController().getTopInputDanmakuView().getVisibility() == VISIBLE) {
                getMediaPlayerController().hideTopInput();
            }
            // 1. 将 frameContainer 从 全屏 的容器中移除
            // 2. 将 frameContainer 添加回 本视图
            ViewGroup vp = ((ViewGroup) (PlayerUtil.getActivity(getContext())).findViewById(android.R.id.content));
            if (vp != null) {
                if (mediaPlayerController != null) {
                    mediaPlayerController.hideControls();
                }
                // Portrait is requested before the container moves back.
                PlayerUtil.getActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                // Reverse of enterFullscreen(int): the container leaves the content root, fills
                // this view again, and then the system UI flags saved on entry are restored.
                vp.removeView(frameContainer);
                frameContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                addView(frameContainer);

                restoreUiVisibility();

                // Mode returns to 10 before the controller relayout; open popups are dismissed and
                // both bottom widgets refresh their danmaku state.
                screenMode = 10;
                if (mediaPlayerController != null) {
                    mediaPlayerController.refreshLayoutForOrientation();
                    mediaPlayerController.dismissPopupWindows(true);
                }

                if (getMediaPlayerController() != null) {
                    if (getMediaPlayerController().getBottomLandscapeWidget() != null) {
                        getMediaPlayerController().getBottomLandscapeWidget().updateDanmakuState();
                    }
                    if (getMediaPlayerController().getBottomPortraitWidget() != null) {
                        getMediaPlayerController().getBottomPortraitWidget().updateDanmakuState();
                    }
                }
            }
        }
    }

    private void enterFullscreen(int orientation)
    {
        // Leaves the small window first, so the container is a child of this view when removeView
        // runs below.
        exitSmallWindow();
        if (screenMode != 11) {
            ViewGroup vp = ((ViewGroup) (PlayerUtil.getActivity(getContext())).findViewById(android.R.id.content));
            if (vp != null) {
                // Saved before any change so exitFullscreen() can restore the original system UI flags.
                saveUiVisibility();

                if (mediaPlayerController != null) {
                    mediaPlayerController.hideControls();
                }
                curOrientation = orientation;

                if (AppStorage.isDebug()) {
                    Logger.info(TAG, "onOrientationChanged: curOrientation = " + curOrientation);
                }

                // Requested before the container moves; the caller passes an ActivityInfo
                // constant.
                PlayerUtil.getActivity(getContext()).setRequestedOrientation(orientation);

                // The container moves into the activity content root at full size, covering the
                // page.
                removeView(frameContainer);
                frameContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                vp.addView(frameContainer);

                screenMode = 11;

                if (mediaPlayerController != null) {
                    mediaPlayerController.refreshLayoutForOrientation();
                    // Entering fullscreen always shows danmaku, and then both bottom widgets
                    // refresh their danmaku state.
                    mediaPlayerController.getDanmakuHelper().showDanmaku();
                }

                if (getMediaPlayerController() != null) {
                    if (getMediaPlayerController().getBottomLandscapeWidget() != null) {
                        getMediaPlayerController().getBottomLandscapeWidget().updateDanmakuState();
                    }
                    if (getMediaPlayerController().getBottomPortraitWidget() != null) {
                        getMediaPlayerController().getBottomPortraitWidget().updateDanmakuState();
                    }
                }
            }
        }
    }

    /**
     * Acts only in states 3, 5 and 1; orientation 2 means landscape and 3 means reverse landscape,
     * other values are ignored. It returns true only when it acted, so a refused switch is tried
     * again on the next orientation event.
     */
    public boolean switchOrientation(int orientation)
    {
        if (ActivityUtils.isValid(PlayerUtil.getActivity(getContext()))) {
            if (getMediaPlayerController() == null || !getMediaPlayerController().isLocked()) {
                // 普通水平方向 切换
                if (isPlaying() || isBuffering() || isPreparing()) {
                    // Not yet fullscreen: orientation 2 or 3 enters fullscreen in landscape or
                    // reverse landscape.
                    if (screenMode != 11) {
                        if (orientation == 2) {
                            enterFullscreen(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }
                        else if (orientation == 3) {
                            enterFullscreen(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        }
                    }
                    else if (screenMode == 11) {
                        // Already fullscreen: only the requested orientation flips, and the
                        // container stays where it is.
                        if (orientation == 2) {
                            PlayerUtil.getActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }
                        else if (orientation == 3) {
                            PlayerUtil.getActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        }
                    }
                    // True whenever the activity is valid, the controller is unlocked and the
                    // state is 1, 3 or 5, including for orientation values other than 2 and 3.
                    return true;
                }
            }
        }
        return false;
    }

    public boolean toggleFullscreen()
    {
        // 横竖屏切换
        if (ActivityUtils.isValid(PlayerUtil.getActivity(getContext()))) {
            // Only ever leaves fullscreen, since exitFullscreen does nothing outside it, yet true
            // is returned whenever the activity is valid and the controller unlocked.
            if (getMediaPlayerController() == null || !getMediaPlayerController().isLocked()) {
                if (getMediaPlayerController().getTopInputDanmakuView().getVisibility() == VISIBLE) {
                    getMediaPlayerController().hideTopInput();
                }

                // 切换屏幕方向
                exitFullscreen();
                return true;
            }
            return false;
        }
        return false;
    }

    public boolean isSmallWindow()
    {
        return smallWindow;
    }

    /**
     * Moves the container, video and controls, into a window half this view's size at the bottom
     * right of the activity content, so playback stays in sight while the page scrolls on.
     */
    public void enterSmallWindow()
    {
        ViewGroup vp = PlayerUtil.getActivity(getContext()) == null ? null : (ViewGroup) PlayerUtil.getActivity(getContext()).findViewById(android.R.id.content);
        // Refused while already small, while in fullscreen, or without an activity content view.
        if (smallWindow || screenMode == 11 || vp == null) {
            return;
        }
        if (mediaPlayerController != null) {
            mediaPlayerController.hideControls();
        }
        removeView(frameContainer);
        // Size follows this view's current size: a 1080x608 view gives a 540x304 window anchored
        // at the bottom right.
        vp.addView(frameContainer, new LayoutParams(getWidth() / 2, getHeight() / 2, Gravity.BOTTOM | Gravity.RIGHT));
        smallWindow = true;
    }

    public void exitSmallWindow()
    {
        // The container is taken from whatever parent holds it and put back into this view at full
        // size.
        if (smallWindow) {
            ((ViewGroup) frameContainer.getParent()).removeView(frameContainer);
            frameContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(frameContainer);
            smallWindow = false;
        }
    }

    private void saveUiVisibility()
    {
        savedUiVisibility = SystemUiUtils.getSystemUiVisibility(PlayerUtil.getActivity(getContext()));
    }

    private void restoreUiVisibility()
    {
        SystemUiUtils.restoreSystemUiVisibility(PlayerUtil.getActivity(getContext()), savedUiVisibility);
        // Cleared after restoring, so a later exit does not reuse a stale value.
        savedUiVisibility = 0;
    }

    public Drawable getBitmapScreenShot()
    {
        return bitmapScreenShot;
    }

    protected void startProgressTimer()
    {
        if (progressTimer == null) {
            progressTimer = new Timer();
        }

        // Cancelling the old task first keeps a single updater even when this is called
        // repeatedly.
        if (progressTimerTask != null) {
            progressTimerTask.cancel();
            progressTimerTask = null;
        }
        progressTimerTask = new PositionUpdateTask(this);
        // The first run is immediate, then every 300 ms, on the Timer's own thread rather than the
        // UI thread.
        progressTimer.schedule(progressTimerTask, 0, 300);
    }

    void updateProgress()
    {
        if (ijkMediaPlayer != null) {
            long duration = ijkMediaPlayer.getDuration(); //毫秒
            long position = ijkMediaPlayer.getCurrentPosition(); //毫秒

            // Skipped while the duration is 0 or negative, so neither the controller nor the
            // callback gets a position without a length.
            if (duration > 0) {
                if (mediaPlayerController != null) {
                    mediaPlayerController.updateProgress(position, duration);
                }

                if (viewCallback != null) {
                    viewCallback.onProgressUpdate(position, duration);
                }
            }
        }

    }

    protected void stopProgressTimer()
    {
        if (progressTimer != null) {
            try {
                progressTimer.cancel();
                // The field is nulled only if cancel returns normally; an exception is logged and
                // the field kept.
                progressTimer = null;
            }
            catch (Exception e) {
                Log.d(TAG, "stopUpdateProgressTimer Exception");
            }
        }

    }

    public void setPlaySpeed(float speed)
    {
        // Zero or negative speeds are ignored; a positive speed reaches the callback even when no
        // player exists yet.
        if (speed <= 0) {
            return;
        }

        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.setSpeed(speed);
        }

        if (viewCallback != null) {
            viewCallback.onSpeedChanged(speed);
        }
    }

    
    public int getPlayerSourceCategory()
    {
        // 0 when there is no controller.
        return  getMediaPlayerController() != null ? getMediaPlayerController().getPlayerSourceCategory() : 0;
    }

    /**
     * 是否 全屏
     * @return true full_screen
     */
    public boolean isFullscreen()
    {
        return screenMode == 11;
    }

    public CMediaPlayerController getMediaPlayerController()
    {
        return mediaPlayerController;
    }

    /**
     * 播放器 状态回调
     *
     * @param viewCallback 回调
     */
    public CMediaPlayerView setViewCallback(PlayerViewCallback viewCallback)
    {
        this.viewCallback = viewCallback;
        return this;
    }

    public float getSpeed()
    {

        // 1 when there is no player.
        return ijkMediaPlayer != null ? ijkMediaPlayer.getSpeed(0.0F) : 1;

    }

    public int getCurOrientation()
    {
        return curOrientation;
    }

    // 视图回调
    public interface PlayerViewCallback
    {
        void onStart();

        // 播放进度
        void onProgressUpdate(long progress, long total);

        // 快进
        void onSeekTo(long position);

        // 首帧渲染
        void onRenderingStart(long position);

        // 倍数
        void onSpeedChanged(float speed);

        /**
         * Sent by stop() before teardown, only on KitKat and later.
         */
        void onStop();

        /**
         * Sent by pause() only when it actually changes the state.
         */
        void onPause();

        // 完成或出错后重新播放
        void onReplay();

        /**
         * Sent from onPrepared after state 2 is set and before the pending seek and start.
         */
        void onInit();

        // 切换清晰度 complete
        void onClarityComplete();

        // 播放完成
        void onComplete();
    }

}
