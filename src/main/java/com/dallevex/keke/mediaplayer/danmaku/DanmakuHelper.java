/*
 * Sets up a DanmakuView with one DanmakuContext and an empty parser, then feeds it danmaku from
 * the server through addRemoteDanmaku and from the local user through addTextDanmaku, timed on the
 * player's clock. The scroll speed factor is speedBase divided by the play speed; speedBase and
 * the text scale follow the orientation, and setPlaySpeed also re-seeks the view after a short
 * delay. Per-type visibility comes from PlayerPrefs and overall visibility at start from
 * DanmakuPrefs. Blocking works by user id through the library's UserIdFilter and by exact text
 * through DanmakuFilterManager. The player view is attached with setPlayerView, and methods that
 * need it return early until then.
 */
package com.dallevex.keke.mediaplayer.danmaku;

import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;

import com.dallevex.keke.bean.local.DanmakuTagBean;
import com.dallevex.keke.bean.response.DanmakuBeanResp;
import com.dallevex.keke.common.app.base.AppStorage;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.common.utils.prefs.DanmakuPrefs;
import com.dallevex.keke.mediaplayer.CMediaPlayerView;
import com.dallevex.keke.mediaplayer.constants.DanmakuType;
import com.dallevex.keke.mediaplayer.util.PlayerPrefs;
import com.dallevex.keke.mediaplayer.util.PlaySpeedUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.controller.DanmakuFilters;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

public class DanmakuHelper {
    /**
     * Library filter holding blocked user ids as Integer; init registers it and addBlockedUser and
     * removeBlockedUser edit it.
     */
    DanmakuFilters.UserIdFilter userIdFilter = new DanmakuFilters.UserIdFilter();
    /**
     * Weak, so the helper does not keep the player alive; null until setPlayerView is called.
     */
    WeakReference<CMediaPlayerView> playerViewRef;
    /**
     * Called from DrawCallback.prepared once the view has finished preparing.
     */
    PreparedListener preparedListener;
    /**
     * Owns the keyword filters and registers them on the same context as the user filter.
     */
    DanmakuFilterManager filterManager;
    /**
     * Held weakly; the public methods that touch the view check it for null first.
     */
    WeakReference<DanmakuView> danmakuViewRef;
    private static final String TAG = "DanmakuHelper";
    /**
     * Built once in init; every setter and visibility toggle writes to it.
     */
    private DanmakuContext danmakuContext;
    /**
     * Also supplies the displayer density used for danmaku text size.
     */
    private BaseDanmakuParser parser;
    private UserIdChecker userIdChecker;
    /**
     * Orientation-dependent base for the scroll speed factor: 2.0 in portrait, 2.3 in landscape.
     */
    private float speedBase;

    /**
     * Builds and prepares everything at once, so danmakuView must be non-null here; the player is
     * attached afterwards with setPlayerView.
     */
    public DanmakuHelper(DanmakuView danmakuView, CMediaPlayerView playerView) {
        danmakuViewRef = new WeakReference<>(danmakuView);
        init();
    }

    private void init() {
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        // 设置防弹幕重叠，null为允许重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        // Putting false for each type disables overlapping for all three.
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, false);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, false);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_BOTTOM, false);

        danmakuContext = DanmakuContext.create();
        danmakuContext
                .setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 5) // 设置弹幕描边效果
                .setDuplicateMergingEnabled(false) // 设置是否启用合并重复弹幕
                .setScrollSpeedFactor(2.0f) // 控制弹幕移动的速度，数值越大，弹幕移动速度越慢，越小则越快
                .setScaleTextSize(1.0f) // 弹幕显示的文字大小
                .setCacheStuffer(new SpannedCacheStuffer(), null)
        .setMaximumLines(maxLinesPair)
                .setMaximumVisibleSizeInScreen(150)
                .preventOverlapping(overlappingEnablePair)
                .setDanmakuMargin(3); // 弹幕间距离



        // Parser that yields an empty collection; every danmaku is added later, one at a time.
        parser = new EmptyDanmakuParser(this);

        // 初始化弹幕库
        danmakuViewRef.get().setCallback(new DrawCallback(this));
        danmakuViewRef.get().setOnDanmakuClickListener(new DanmakuClickListener(this));
        // prepare starts the library's preparation; the callback set just above receives
        // prepared() when it finishes and forwards it to preparedListener.
        danmakuViewRef.get().prepare(parser, danmakuContext);
        danmakuViewRef.get().showFPS(false);
        // 设置弹幕可缓存，这样手动seek时会生效。默认为不可缓存。
        danmakuViewRef.get().enableDanmakuDrawingCache(true);
        // 过滤管理器
        filterManager = new DanmakuFilterManager(danmakuContext);
        // Registered once; blocked ids added later reach it through setData.
        registerUserFilter();

        // The factor is always the orientation's base divided by the play speed, as in setPlaySpeed.
        speedBase = 2.0f;
        // At play speed 1.5 this gives 2.0 / 1.5, about 1.33, so danmaku scroll faster than at
        // normal speed.
        setScrollSpeed(speedBase * (1.0f / PlaySpeedUtil.getPlaySpeed()));
        // Per-type visibility is taken from PlayerPrefs each time this runs.
        applyVisibility();

        // Overall visibility is read from DanmakuPrefs only here, at start.
        if (DanmakuPrefs.isDanmakuEnabled()) {
            showDanmaku();
        } else {
            hideDanmaku();
        }
    }

    private void syncTimer(DanmakuTimer timer, float speed) {
        if (timer == null || speed <= 0) {
            return;
        }
        long interval = timer.lastInterval();
        if (speed == 0.5f) {
            timer.currMillisecond += (long)(0 - Math.abs(interval * 0.5f));
        } else if (speed == 0.75f) {
            timer.currMillisecond += (long)(0 - Math.abs(interval * 0.25f));
        } else if (speed == 1.25f) {
            timer.add((long)(timer.lastInterval() * 0.25f));
        } else if (speed == 1.5f) {
            timer.add((long)(timer.lastInterval() * 0.5f));
        }
    }

    /**
     * 设置弹幕文字缩放
     */
    public void setTextScale(float scale) {
        if (danmakuContext != null) {
            danmakuContext.setScaleTextSize(scale);
        }
    }

    /**
     * 设置滚动弹幕速度
     */
    public void setScrollSpeed(float speed) {
        if (danmakuContext != null) {
            danmakuContext.setScrollSpeedFactor(speed);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // Portrait uses normal text and base 2.0, landscape 1.125x text and base 2.3, so at 1x
        // speed landscape danmaku scroll a little slower; other orientations change nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setTextScale(1f);
            speedBase = 2.0f;
            setScrollSpeed(speedBase * (1.0f / PlaySpeedUtil.getPlaySpeed()));
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setTextScale(1.125f);
            speedBase = 2.3f;
            setScrollSpeed(speedBase * (1.0f / PlaySpeedUtil.getPlaySpeed()));
        }
    }

    public void setPlaySpeed(float speed) {
        if (danmakuContext == null) {
            return;
        }
        // A non-positive speed is treated as 1x, which also keeps the division below finite.
        if (speed <= 0.0f) {
            speed = 1.0f;
        }

        // Without both views nothing is resynced, and the scroll factor is left unchanged as well.
        if (danmakuViewRef == null || playerViewRef == null) {
            return;
        }

        DanmakuView mDanmakuView = danmakuViewRef.get();
        CMediaPlayerView mMediaPlayerView = playerViewRef.get();
        if (mDanmakuView == null || mDanmakuView.getDrawHandler() == null || mMediaPlayerView == null) {
            return;
        }
        // Example: landscape base 2.3 at 2x play speed gives a factor of 1.15.
        float scrollSpeedFactor = (speedBase * (1.0f / speed));
        Logger.info(TAG, "scrollSpeedFactor = " + scrollSpeedFactor);
        danmakuContext.setScrollSpeedFactor(scrollSpeedFactor);
        mDanmakuView.getDrawHandler().setSpeed(speed);

        if (AppStorage.isDebug()) {
            Log.i(TAG, "setPlaySpeed: mDanmakuView.getCurrentTime() = " + mDanmakuView.getCurrentTime()
                    + " --- mMediaPlayerView.getCurrentPosition() = " + mMediaPlayerView.getCurrentPosition());
        }

        // The player's playing state is what both runnables receive as 'playing'. When it is
        // false, both of them pause the view.
        boolean isPlaying = mMediaPlayerView.isPlaying();
        // Both runnables go through the view's message queue, so the seek at 100 ms always runs
        // before the pause check at 150 ms.
        mDanmakuView.postDelayed(new SeekRunnable(this, mDanmakuView, mMediaPlayerView, isPlaying), 100);
        mDanmakuView.postDelayed(new PauseRunnable(this, isPlaying, mDanmakuView), 150);
    }

    public void applyVisibility() {
        // Each of the three types reads its own preference, so they can be shown or hidden
        // independently.
        if (PlayerPrefs.isDanmakuTopShown()) {
            showTopDanmaku();
        } else {
            hideTopDanmaku();
        }
        if (PlayerPrefs.isDanmakuScrollShown()) {
            showScrollDanmaku();
        } else {
            hideScrollDanmaku();
        }
        if (PlayerPrefs.isDanmakuBottomShown()) {
            showBottomDanmaku();
        } else {
            hideBottomDanmaku();
        }
    }

    /**
     * 显示弹幕
     */
    public void showDanmaku() {
        if (danmakuViewRef == null || danmakuViewRef.get() == null) {
            return;
        }
        danmakuViewRef.get().show();
    }

    /**
     * 隐藏弹幕
     */
    public void hideDanmaku() {
        if (danmakuViewRef == null || danmakuViewRef.get() == null) {
            return;
        }
        danmakuViewRef.get().hide();
    }

    /**
     * 添加接口返回的弹幕
     */
    public void addRemoteDanmaku(DanmakuBeanResp danmakuBeanResp) {
        // mDanmakuFactory builds every danmaku, so without it nothing can be added.
        if (danmakuContext == null || danmakuContext.mDanmakuFactory == null) {
            return;
        }

        if (danmakuViewRef == null || danmakuViewRef.get() == null) {
            return;
        }

        BaseDanmaku danmaku;

        int showType = danmakuBeanResp.getShowType();

        // Show type TYPE_SCROLL maps to factory type 1 and TYPE_BOTTOM to 4; anything else,
        // TYPE_TOP or an unknown value, maps to 5, the same three numbers addTextDanmaku uses.
        if (showType == DanmakuType.TYPE_SCROLL) {
            danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1);
        } else if (showType == DanmakuType.TYPE_BOTTOM) {
            danmaku = danmakuContext.mDanmakuFactory.createDanmaku(4);
        } else {
            danmaku = danmakuContext.mDanmakuFactory.createDanmaku(5);
        }

        if (danmaku == null || danmakuViewRef == null) {
            return;
        }

        // True when the checker reports the sender as allowed, which selects a coloured border
        // below; with no checker set it stays false.
        boolean shouldFilterHim = false;
        if (userIdChecker != null) {
            shouldFilterHim = userIdChecker.isUserAllowed(danmakuBeanResp.getUserId());
        }

        // The 200 ms is added to the server time before both the tag and the on-screen time use
        // it.
        long time = danmakuBeanResp.getPlayTime();

        // 弹幕延迟200ms
        time += 200;

        DanmakuTagBean danmakuTagBean = new DanmakuTagBean();
        danmakuTagBean.setId(danmakuBeanResp.getId());
        danmakuTagBean.setUserId(danmakuBeanResp.getUserId());
        danmakuTagBean.setTime(time);

        // Converts to danmaku time with the speed carried in the response: at speed 2, a time of
        // 10 000 ms after the delay becomes 5 000 ms.
        long danmakuPlayPosition = (long) (time * (1.0f / danmakuBeanResp.getSpeed()));

        // The sender's user id, truncated to int, which the user filter compares.
        danmaku.userId = (int)danmakuBeanResp.getUserId();
        danmaku.text = danmakuBeanResp.getContent();
        danmaku.tag = danmakuTagBean;
        danmaku.padding = 3;
        danmaku.priority = 0;  // 可能会被各种过滤器过滤并隐藏显示
        danmaku.isLive = false;
        danmaku.setTime(danmakuPlayPosition);
        // Text size is 16 units scaled by display density, for example 48 px at density 3.
        danmaku.textSize = 16 * (parser.getDisplayer().getDensity() - 0);
        // parseColor gives white for a malformed colour string.
        danmaku.textColor = parseColor(danmakuBeanResp.getFontColor());
        if (danmaku.textColor == DanmakuConfig.NO_COLOR) {
            danmaku.textColor = Color.WHITE;
        }
        if (!shouldFilterHim) {
            danmaku.borderColor = Color.TRANSPARENT;
        } else {
            // getColor returns the cached resolved colour, -1 for the white entry.
            danmaku.borderColor = DanmakuConfig.getColor();
        }
        danmaku.textShadowColor = 0x7F000000;

        // Added straight to the view; the registered user and keyword filters decide when drawing
        // whether it shows.
        danmakuViewRef.get().addDanmaku(danmaku);
    }

    public BaseDanmaku sendTextDanmaku(String content) {
        // Sends with priority off and returns the new danmaku, or null if any precondition fails.
        return addTextDanmaku(content, false);
    }

    public BaseDanmaku addTextDanmaku(String content, boolean priority) {
        if (danmakuContext == null || danmakuContext.mDanmakuFactory == null) {
            return null;
        }

        // The player view supplies the current position, so this returns null before
        // setPlayerView.
        if (playerViewRef == null || playerViewRef.get() == null) {
            return null;
        }

        if (danmakuViewRef == null || danmakuViewRef.get() == null) {
            return null;
        }

        BaseDanmaku danmaku;

        // Uses the type picked in DanmakuConfig, mapped to factory types as in addRemoteDanmaku.
        int danmakuType = DanmakuConfig.getType();
        if (danmakuType == BaseDanmaku.TYPE_SCROLL_RL) {
            danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1);
        } else if (danmakuType == BaseDanmaku.TYPE_FIX_BOTTOM) {
            danmaku = danmakuContext.mDanmakuFactory.createDanmaku(4);
        } else {
            danmaku = danmakuContext.mDanmakuFactory.createDanmaku(5);
        }

        if (danmaku == null || danmakuViewRef == null) {
            return null;
        }

        // The tag keeps player time while the danmaku itself gets the translated time below.
        long danmkuTime = playerViewRef.get().getCurrentPosition();
        // 弹幕延迟200ms
        danmkuTime += 200;

        DanmakuTagBean danmakuTagBean = new DanmakuTagBean();
        danmakuTagBean.setTime(danmkuTime);
        danmaku.tag = danmakuTagBean;

        // Same translation DrawCallback uses for the clock, so the danmaku appears once the player
        // passes this position.
        long danmakuPlayPosition = PlaySpeedUtil.translatePlayPosition(danmkuTime);

        danmaku.text = content;
        danmaku.padding = 3;
        danmaku.priority = 0;  // 可能会被各种过滤器过滤并隐藏显示
        if (priority) {
            danmaku.priority = 1;  // 一定会显示, 一般用于本机发送的弹幕
        }
        danmaku.isLive = false;
        danmaku.setTime(danmakuPlayPosition);
        // Local danmaku use 18 units, against 16 for remote ones.
        danmaku.textSize = 18 * (parser.getDisplayer().getDensity() - 0);
        // Uses the cached colour from DanmakuConfig.getColor, -1 for white.
        danmaku.textColor = DanmakuConfig.getColor();
        danmaku.textShadowColor = Color.WHITE;
        // Only prioritised danmaku get a border, drawn in the same colour as the text.
        if (!priority) {
            danmaku.borderColor = Color.TRANSPARENT;
        } else {
            danmaku.borderColor = DanmakuConfig.getColor();
        }

        danmaku.textShadowColor = 0x7F000000;
        danmakuViewRef.get().addDanmaku(danmaku);

        return danmaku;
    }

    /**
     * 设置弹幕滚动速度
     */
    public void setScrollSpeedFactor2(float factor) {
        // Unlike setScrollSpeed this has no null check and does not involve speedBase; the context
        // is non-null after construction.
        danmakuContext.setScrollSpeedFactor(factor);
    }

    /**
     * 隐藏底部弹幕
     */
    public void hideBottomDanmaku() {
        danmakuContext.setFBDanmakuVisibility(false);
    }

    /**
     * 显示底部弹幕
     */
    public void showBottomDanmaku() {
        danmakuContext.setFBDanmakuVisibility(true);
    }

    /**
     * 切换底部弹幕显示状态
     */
    public void toggleBottomDanmaku() {
        // Toggles read the context's current flag, so they follow earlier changes made by
        // applyVisibility.
        danmakuContext.setFBDanmakuVisibility(!danmakuContext.getFBDanmakuVisibility());
    }

    /**
     * 隐藏顶部弹幕
     */
    public void hideTopDanmaku() {
        danmakuContext.setFTDanmakuVisibility(false);
    }

    /**
     * 显示顶部弹幕
     */
    public void showTopDanmaku() {
        danmakuContext.setFTDanmakuVisibility(true);
    }

    /**
     * 切换顶部弹幕显示状态
     */
    public void toggleTopDanmaku() {
        danmakuContext.setFTDanmakuVisibility(!danmakuContext.getFTDanmakuVisibility());
    }

    /**
     * 隐藏滚动弹幕
     */
    public void hideScrollDanmaku() {
        danmakuContext.setR2LDanmakuVisibility(false);
    }

    /**
     * 显示滚动弹幕
     */
    public void showScrollDanmaku() {
        danmakuContext.setR2LDanmakuVisibility(true);
    }

    /**
     * 切换滚动弹幕显示状态
     */
    public void toggleScrollDanmaku() {
        danmakuContext.setR2LDanmakuVisibility(!danmakuContext.getR2LDanmakuVisibility());
    }

    public void removeKeywordFilter(String keyword) {
        // Keywords match the whole danmaku text exactly; see KeywordFilter.
        filterManager.removeFilter(keyword);
    }

    public void addKeywordFilter(String keyword) {
        filterManager.addFilter(keyword);
    }

    private void registerUserFilter() {
        danmakuContext.registerFilter(userIdFilter);
    }

    public void addBlockedUser(long userID) {
        // Ids are truncated to int to match the Integer list and danmaku.userId; the edited list
        // is passed back through setData.
        if (!userIdFilter.mBlackList.contains((int) userID)) {
            userIdFilter.mBlackList.add(((int)userID));
            userIdFilter.setData(userIdFilter.mBlackList);
        }
    }

    public void removeBlockedUser(long userID) {
        if (userIdFilter.mBlackList.contains((int) userID)) {
            // Integer.valueOf makes remove drop the element by value instead of treating the int
            // as an index.
            userIdFilter.mBlackList.remove(Integer.valueOf((int) userID));
            userIdFilter.setData(userIdFilter.mBlackList);
        }
    }

    public List<BaseDanmaku> getVisibleDanmakus() {
        if (danmakuViewRef == null || danmakuViewRef.get() == null) {
            return null;
        }
        // Only danmaku currently on screen are returned.
        IDanmakus danmakus = danmakuViewRef.get().getCurrentVisibleDanmakus();
        if (danmakus == null) {
            return null;
        }

        Collection iDanmakus = danmakus.getCollection();
        if (iDanmakus == null) {
            return null;
        }
        // A List is returned as it is rather than copied; any other collection is copied into a
        // new ArrayList.
        if (iDanmakus instanceof List) {
            return ((List)iDanmakus);
        }
        return new ArrayList<>(iDanmakus);
    }

    /**
     * Needed before timing, sending and speed changes can work; returns this for chaining.
     */
    public DanmakuHelper setPlayerView(CMediaPlayerView playerView) {
        this.playerViewRef = new WeakReference<>(playerView);
        return this;
    }

    public DanmakuHelper setPreparedListener(PreparedListener preparedListener) {
        this.preparedListener = preparedListener;
        return this;
    }

    public interface PreparedListener {
        void onPrepared();
    }

    /**
     * Accepts "0x" or "#" hex in six- or eight-digit form; "0xff46ae" becomes "#ff46ae", seven
     * characters, and parses as opaque, while anything failing the length or format checks gives
     * Color.WHITE.
     */
    public static int parseColor(String color) {
        int colorResult = Color.WHITE;
        if (!StringUtils.isEmpty(color)) {
            String result = color.replace("0x", "#");
            if (result.length() == 7 || result.length() == 9) {
                if (StringUtils.isColorString(result)) {
                    colorResult = Color.parseColor(result);
                }
            }
        }
        return colorResult;
    }

    /**
     * Asked about the sender of each remote danmaku; a true answer gives that danmaku a coloured
     * border.
     */
    public interface UserIdChecker {
        boolean isUserAllowed(long userID);
    }

    public DanmakuHelper setUserIdChecker(UserIdChecker userIdChecker) {
        this.userIdChecker = userIdChecker;
        return this;
    }
}
