/*
 * Shows one bangumi subject: its title, score, schedule, play origins, episodes, videos, related
 * videos and follow state, and plays the subject's first video. The presenter is started by the
 * no-argument initData, which shows loading and requests the detail and related videos; results
 * come back through the BangumiView show methods, which fill views that initViews has already
 * bound. When showVideos runs, showVideoPages picks a videoId, then playVideo opens a
 * PlayerDataCenter scene under videoKey and seeks to the saved progress. onInvisible and onVisible
 * pause and resume playback and toggle orientation listening. onDestroyView tears down the player
 * and saves progress through savePlayPosition.
 */
package com.dallevex.videozone.module.bangumi.detail;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallevex.keke.bean.eventbus.DanmaSwitchEvent;
import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.ui.glide.ImageLoader;
import com.dallevex.keke.common.ui.recyclerview.DividerItemDecoration;
import com.dallevex.keke.common.ui.recyclerview.SpaceItemDecoration;
import com.dallevex.keke.common.ui.widget.MarqueTextView;
import com.dallevex.keke.common.utils.CollectionUtils;
import com.dallevex.keke.common.utils.NetworkUtils;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.common.utils.SystemUiUtils;
import com.dallevex.keke.mediaplayer.CMediaPlayerView;
import com.dallevex.keke.mediaplayer.core.PlayerCore;
import com.dallevex.keke.mediaplayer.data.PlayerDataCenter;
import com.dallevex.keke.mediaplayer.orientation.OrientationListener;
import com.dallevex.keke.mediaplayer.util.PlayerPrefs;
import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;
import com.dallevex.videozone.R;
import com.dallevex.videozone.base.BaseActivity2;
import com.dallevex.videozone.module.bangumi.BangumiHostFragment;
import com.dallevex.videozone.module.bangumi.adapter.EpisodeAdapter;
import com.dallevex.videozone.module.bangumi.adapter.RelateVideoAdapter;
import com.dallevex.videozone.module.bangumi.adapter.VideoAdapter;
import com.dallevex.videozone.module.config.GlobalConfigInitUtil;
import com.dallevex.videozone.module.danmaku.DanmakuService;
import com.dallevex.videozone.module.vzdetail.VzDetailUtil;
import com.dallevex.videozone.network.NetworkStateEvent;
import com.dallevex.videozone.ui.danmaku.DanmakuController;
import com.dallevex.videozone.ui.widget.BangumiContentView;
import com.dallevex.videozone.ui.widget.BangumiVideoHead;
import com.dallevex.videozone.ui.widget.ContentHeadView;
import com.dallevex.videozone.ui.widget.dialog.BangumiPlayDialog;
import com.dallevex.videozone.util.ViewSizeUtils;
import com.dallevex.videozone.util.ViewVisibilityUtils;
import com.dallevex.videozone.util.follow.FollowHttpUtils;
import com.dallevex.videozone.util.share.ShareMenuListener;
import com.dallevex.videozone.zbean.GlobalOrigin;
import com.dallevex.videozone.zbean.bangumi.BangumiCommentInfo;
import com.dallevex.videozone.zbean.bangumi.BangumiEpisode;
import com.dallevex.videozone.zbean.bangumi.BangumiRelateVideo;
import com.dallevex.videozone.zbean.bangumi.BangumiStaff;
import com.dallevex.videozone.zbean.bangumi.BangumiSubject;
import com.dallevex.videozone.zbean.bangumi.BangumiVideo;
import com.dallevex.videozone.zbean.event.BangumiEvent;
import com.dallevex.videozone.zbean.home.video.VideoPageInfo;
import com.dallevex.videozone.zbean.video.VideoPlayInfoEntry;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements BangumiView so the presenter built in createPresenter can push loaded data back into
 * the show methods below.
 */
public class BangumiDetailFragment extends BaseActivity2 implements BangumiView {
    private static final String TAG = "BangumiDetailFragment";

    /**
     * Subject whose data is loaded; passed to every presenter request and analytics report, and
     * restored from saved state in initData.
     */
    long subjectId;

    /**
     * Paired with videoId as the key for saved playback progress and for the player data scene.
     */
    int objectType;

    /**
     * Chinese name when present, else the original name; used for the title view, share info and
     * share menu.
     */
    String bangumiName;

    String cover;

    int isFinish;

    /**
     * Last follow state delivered by showFollowState.
     */
    boolean followed;

    /**
     * Dismissed and set to null whenever the configuration changes to a non-portrait orientation.
     */
    BangumiPlayDialog moreDialog;

    private NestedScrollView scrollView;

    private FrameLayout rootFrame;

    private FrameLayout detailRoot;

    private ImageView videoBgImage;

    private ImageView videoImage;

    private MarqueTextView videoTitleView;

    RelativeLayout videoRootLayout;

    private FrameLayout videoContainer;

    /**
     * Page id of the first page of the first video, set in showVideoPages before playVideo builds
     * videoKey from it.
     */
    private long videoId;

    CMediaPlayerView playerView;

    private RecyclerView playerRecycler;

    private TextView titleText;

    private TextView timeText;

    private TextView companyText;

    private TextView episodeText;

    private TextView scoreText;

    private TextView noScoreView;

    private LinearLayout thirdLayout;

    private LinearLayout episodeImgLayout;

    private ImageView episodeImg1;

    private ImageView episodeImg2;

    private ImageView episodeImg3;

    private RecyclerView episodeRecycler;

    BangumiContentView contentView;

    private LinearLayout followBar;

    private ImageView followIcon;

    private TextView followText;

    private ContentHeadView contentHead;

    private BangumiVideoHead typeHead;

    private TextView moreText;

    private RecyclerView videoRecycler;

    /**
     * Created in initPlayer, enabled in onVisible and disabled in onInvisible; both toggles skip
     * it while it is null.
     */
    private OrientationEventListener orientationListener = null;

    RelateVideoAdapter relateVideoAdapter;

    VideoAdapter videoAdapter;

    EpisodeAdapter episodeAdapter;

    /**
     * Built in playVideo, so it stays empty until a video has played; onVisible reopens the scene
     * only when it is non-empty, and onDestroyView completes it.
     */
    String videoKey;

    boolean contentExposed;

    boolean relateVideoExposed;

    boolean playerPaused;

    /**
     * Type string from showSubject, handed to the share menu in bindPlayerCallback.
     */
    private String playSource;

    /**
     * Title of the first page; kept from earlier calls when a later video has no pages.
     */
    private String pageTitle;

    LinearLayout videoLayout;

    /**
     * True only when onInvisible paused a playback that was running; onVisible restarts only in
     * that case and then resets it, so a video the user paused stays paused.
     */
    private boolean pausedPlaying;

    /**
     * Any override of getBackIcon must still return a BangumiPresenter, because loadSubjectDetail
     * and loadExtraData cast getPresenter() to that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return getBackIcon();
    }

    protected BangumiPresenter getBackIcon() {
        return new BangumiPresenter(this);
    }

    /**
     * Stores the ids under the same keys that initData later reads back from saved state.
     */
    public static BangumiDetailFragment newInstance(long subjectId, int type) {
        Bundle args = new Bundle();
        args.putLong("subjectId", subjectId);
        args.putInt("objectType", type);
        BangumiDetailFragment bangumiDetailFragment = new BangumiDetailFragment();
        bangumiDetailFragment.setArguments(args);
        return bangumiDetailFragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without saved state the fields keep whatever values they already hold.
        if (savedInstanceState != null) {
            subjectId = savedInstanceState.getLong("subjectId");
            objectType = savedInstanceState.getInt("objectType");
        }
        // Subscribing here makes onDanmaStatusChange and onNetWorkEvent live; onDestroyView
        // unregisters.
        registerEventBus();
    }

    @Override
    protected void initViews() {
        // Every field bound here is dereferenced without null checks by initListeners and the show
        // methods, so this must run before either.
        rootFrame = (FrameLayout) findView(R.id.bangumi_root_fl);
        detailRoot = (FrameLayout) findView(R.id.bangumi_detail_root);
        scrollView = (NestedScrollView) findView(R.id.bangumi_detail_scroll);
        videoContainer = (FrameLayout) findView(R.id.bangumi_video_fl);
        videoBgImage = (ImageView) findView(R.id.bangumi_video_bg);
        videoImage = (ImageView) findView(R.id.bangumi_video_img);
        videoRootLayout = (RelativeLayout) findView(R.id.bangumi_video_rl);
        videoTitleView = (MarqueTextView) findView(R.id.bangumi_video_title_tv);

        playerView = (CMediaPlayerView) findView(R.id.bangumi_playerView);
        playerRecycler = (RecyclerView) findView(R.id.bangumi_playerView_rv);
        titleText = (TextView) findView(R.id.bangumi_title_tv);
        timeText = (TextView) findView(R.id.bangumi_time_tv);
        companyText = (TextView) findView(R.id.bangumi_company_tv);
        episodeText = (TextView) findView(R.id.bangumi_episode_tv);
        scoreText = (TextView) findView(R.id.bangumi_score_tv);
        noScoreView = (TextView) findView(R.id.no_score_tv);
        thirdLayout = (LinearLayout) findView(R.id.bangumi_third_ly);
        episodeImgLayout = (LinearLayout) findView(R.id.episode_img_ly);
        episodeImg1 = (ImageView) findView(R.id.episode_img_1);
        episodeImg2 = (ImageView) findView(R.id.episode_img_2);
        episodeImg3 = (ImageView) findView(R.id.episode_img_3);
        episodeRecycler = (RecyclerView) findView(R.id.episode_rv);

        contentView = (BangumiContentView) findView(R.id.bangumi_content);
        followBar = (LinearLayout) findView(R.id.bangumi_bottom_ly);
        followIcon = (ImageView) findView(R.id.bangumi_follow_img);
        followText = (TextView) findView(R.id.bangumi_follow_tv);

        contentHead = (ContentHeadView) findView(R.id.bangumi_video_head);
        typeHead = (BangumiVideoHead) findView(R.id.bangumi_type_head);
        videoLayout = (LinearLayout) findView(R.id.bangumi_video_ly);
        videoRecycler = (RecyclerView) findView(R.id.bangumi_video_rv);
        moreText = (TextView) findView(R.id.bangumi_more_tv);

        // The strip under the player and the episode strip scroll horizontally; the related-video
        // list is vertical with dividers.
        playerRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        episodeRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        episodeRecycler.addItemDecoration(new SpaceItemDecoration(getContext(), 16, 15));
        videoRecycler.setLayoutManager(new LinearLayoutManager(_mActivity));
        videoRecycler.addItemDecoration(new DividerItemDecoration(_mActivity, LinearLayoutManager.VERTICAL));

        // Adapters start empty; each show method clears and refills them.
        episodeAdapter = new EpisodeAdapter(_mActivity, R.layout.item_bangumi_episode, new ArrayList<>());
        relateVideoAdapter = new RelateVideoAdapter(_mActivity, R.layout.item_bangumi_video, new ArrayList<>());
        videoAdapter = new VideoAdapter(_mActivity, new ArrayList<>());

        episodeRecycler.setAdapter(episodeAdapter);
        // videoAdapter feeds the strip under the player, while relateVideoAdapter feeds the lower
        // related list.
        playerRecycler.setAdapter(videoAdapter);
        videoRecycler.setAdapter(relateVideoAdapter);

        // Player delegates are installed here, before any video data can arrive.
        initPlayer();
        bindStatusView(detailRoot);
    }

    private void initPlayer() {
        // Only creates the listener; it is enabled later in onVisible.
        initOrientationListener();
        DanmakuController danmakuController = new DanmakuController(playerView, null);
        danmakuController.showSettingPopup("danma_page_bangumi");
        // Registers this view with the shared player core, which onDestroyView releases.
        PlayerCore.getInstance().setPlayerView(playerView);
        playerView.setPlayerSourceCategory(2);
        // Each delegate keeps a reference to this screen so it can call back into package-private
        // members.
        playerView.setPlayerClarityDelegate(new BangumiClarityListener(this));
        playerView.setPlayerDelegate(new PlayerViewListener(this));
        playerView.setPlayerClickDelegate(new PlayerStateListener(this));
    }

    /**
     * Always switches the parent to tab 1; the report and the SwitchDoujin event go out only for a
     * non-empty tag.
     */
    final void onVideoTagClick(String tagName) {
        BangumiHostFragment parentFragment = (BangumiHostFragment) getParentFragment();
        if (parentFragment != null) {
            parentFragment.selectTab(1);
        }
        if (!TextUtils.isEmpty(tagName)) {
            AnalyticsReporter.getInstance(_mActivity).report("anipage_videotag", StatFactory.albumTopic(subjectId, tagName));
            EventBus.getDefault().post(new BangumiEvent.SwitchDoujin(tagName));
        }
    }

    /**
     * Always switches the parent to tab 2; index 0 selects the tab without posting a SwitchBehind
     * event.
     */
    void postSwitchBehind(int index) {
        BangumiHostFragment parentFragment = (BangumiHostFragment) getParentFragment();
        if (parentFragment != null) {
            parentFragment.selectTab(2);
        }
        if (index != 0) {
            EventBus.getDefault().post(new BangumiEvent.SwitchBehind(index));
        }
    }

    @Override
    protected void initListeners() {
        // Wires the handlers onto views and adapters bound in initViews.
        scrollView.setOnScrollChangeListener(new ScrollListener(this));
        contentHead.setMoreAction(new ReloadClickListener(this));
        episodeAdapter.setOnItemClickListener(new EpisodeClickListener(this));
        videoAdapter.setOnItemClickListener(new VideoItemClickListener(this));
        typeHead.setTypeListener(new FragmentQueryListener(this));
        contentView.setListener(new PlaybackCallbackImpl(this));
        relateVideoAdapter.setOnItemClickListener(new RelateVideoClickListener(this));
        moreText.setOnClickListener(new RetryClickListener(this));
        followBar.setOnClickListener(new FollowClickListener(this));
    }

    /**
     * Both loaders are called from the no-argument initData, so a retry repeats both requests.
     */
    private void loadSubjectDetail() {
        ((BangumiPresenter) getPresenter()).loadDetail(subjectId);
    }

    private void loadExtraData() {
        ((BangumiPresenter) getPresenter()).loadRelateVideos(subjectId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bangumi_detail;
    }

    @Override
    protected View getEmptyView() {
        return null;
    }

    /**
     * With a null subject no header view is touched, but contentView.bindSubject still receives
     * the null.
     */
    @Override
    public void showSubject(BangumiSubject subject, String type) {
        if (subject != null) {
            if (!TextUtils.isEmpty(subject.getChName())) {
                bangumiName = subject.getChName();
            } else {
                bangumiName = subject.getOriginName();
            }
            isFinish = subject.getIsFinish();
            int episodeCount = subject.getEpisodeCount();
            cover = subject.getCover();
            titleText.setText(bangumiName);
            List<String> playFirst = subject.getPlayFirst();
            // Only the first play date is shown; with none, timeText keeps its previous text.
            if (playFirst != null && playFirst.size() > 0) {
                timeText.setText(playFirst.get(0));
            }
            List<String> producer = subject.getProducer();
            if (producer != null && producer.size() > 0) {
                companyText.setVisibility(View.VISIBLE);
                companyText.setText(producer.get(0));
            } else {
                companyText.setVisibility(View.GONE);
            }
            List<Integer> playSrcs = subject.getPlaySrc();
            showOrigins(playSrcs);
            int score = subject.getScore();
            // The score is stored as tenths, for example 85 becomes 85 / 10 = 8.5; zero or a
            // negative value hides the number and shows placeholder text in grey.
            if (score > 0) {
                scoreText.setVisibility(View.VISIBLE);
                scoreText.setText(String.valueOf((float) score / 10));
                noScoreView.setText("分");
                noScoreView.setTextColor(ContextCompat.getColor(BaseApp.appContext, R.color.color_ff9c00));
            } else {
                scoreText.setVisibility(View.GONE);
                noScoreView.setText("暂无评分");
                noScoreView.setTextColor(ContextCompat.getColor(BaseApp.appContext, R.color.color_a4));
            }
            String playWeek = subject.getPlayWeek();
            // The most specific template wins: week and count together, then week only, then count
            // only; with neither, the line is hidden.
            if (!TextUtils.isEmpty(playWeek) && episodeCount > 0) {
                episodeText.setVisibility(View.VISIBLE);
                episodeText.setText(BaseApp.appContext.getString(R.string.bangumi_time_update, playWeek, episodeCount));
            } else if (!TextUtils.isEmpty(playWeek)) {
                episodeText.setVisibility(View.VISIBLE);
                episodeText.setText(BaseApp.appContext.getString(R.string.bangumi_time_only, playWeek));
            } else if (episodeCount > 0) {
                episodeText.setVisibility(View.VISIBLE);
                episodeText.setText(BaseApp.appContext.getString(R.string.bangumi_count_only, episodeCount));
            } else {
                episodeText.setVisibility(View.GONE);
            }
            playSource = type;
            BangumiHostFragment parentFragment = (BangumiHostFragment) getParentFragment();
            if (parentFragment != null) {
                parentFragment.setShareInfo(bangumiName, type, cover);
            }
            // Runs after bangumiName, cover and playSource are set, because the share menu is
            // built from their current values.
            bindPlayerCallback();
        }
        contentView.bindSubject(subject, subjectId);
    }

    @Override
    public void showComments(List<BangumiCommentInfo> bangumiComments) {
        contentView.setComments(bangumiComments);
    }

    @Override
    public void showStaffs(List<BangumiStaff> staffs, int totalCount) {
        contentView.bindStaff(staffs, totalCount);
    }

    /**
     * Requires videoId from showVideoPages; the key and scene are built from it.
     */
    void playVideo(VideoPlayInfoEntry playInfo) {
        videoKey = VzDetailUtil.buildVideoKey(videoId);
        PlayerDataCenter.getInstance().beginScene(videoKey, videoId, objectType, false);
        int videoH = PlayerDataCenter.getInstance().getCurrentBitrate();
        int videoW = PlayerDataCenter.getInstance().getCurrentHeight();
        // The player is resized only when both values read from the data center are non-zero.
        if (videoH != 0 && videoW != 0) {
            //计算出播放器的高,更新播放器大小
            ViewSizeUtils.resizeToRatio(playerView, videoW, videoH);
        }
        // Player data is updated before checkAndPlay so the seek uses the new source.
        VzDetailUtil.updatePlayerData(playInfo, videoKey, videoId);
        if (playerView != null) {
            checkAndPlay();
        }
        Logger.info(TAG, "setVideoData videoId:%d, objectType:%d", videoId, objectType);
    }

    /**
     * Wi-Fi plays from the saved position; other networks only show the resume tip and the
     * controls. The play report is sent in both cases.
     */
    private void checkAndPlay() {
        //获取保存的播放进度
        long position = PlayerPrefs.getPosition(videoId, objectType);
        if (NetworkUtils.isWifi(BaseApp.appContext)) {
            //自动播放,按进度播放
            playerView.seekWithTip(position);
        } else {
            //显示进度提示
            playerView.setPlayShowPositionTip(position);
            playerView.showControllers();
        }

        FollowHttpUtils.reportPlay(subjectId, objectType);
        Logger.info(TAG, "checkAndPlay videoId:%d, objectType:%d", videoId, objectType);
    }

    void showVideoPages(BangumiVideo video) {
        if (video != null) {
            List<VideoPageInfo> pages = video.getPages();
            // With no pages, videoId and pageTitle keep their previous values, so playVideo would
            // reuse the earlier id.
            if (!CollectionUtils.isEmpty(pages)) {
                pageTitle = pages.get(0).getTitle();
                videoId = pages.get(0).getPageId();
            }
            videoTitleView.setText(pageTitle);
        }
    }

    /**
     * The channel name is the video's tag, passed along with subjectId.
     */
    final void loadDanmaku(String channelName) {
        if (playerView != null) {
            playerView.updatePositionAndTitle(subjectId, channelName);
        }
    }

    /**
     * Only the first video is played; the rest feed the strip under the player. Order matters:
     * showVideoPages sets videoId before playVideo uses it.
     */
    @Override
    public void showVideos(List<BangumiVideo> videos) {
        if (!CollectionUtils.isEmpty(videos)) {
            BangumiVideo video = videos.get(0);
            showVideoPages(video);
            loadDanmaku(video.getTag());
            AnalyticsReporter.getInstance(_mActivity).report("anipage_viewvideo", StatFactory.albumTopic(subjectId, video.getTag()));
            playVideo(VideoPlayUtils.getPlayInfo(video));
            videoContainer.setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);
            // Past six entries the list is cut to six and a seventh placeholder entry of local
            // type 1 is added, borrowing the sixth video's cover; for example nine videos give a
            // strip of seven items.
            if (videos.size() > 6) {
                videos = videos.subList(0, 6);
                BangumiVideo bangumiVideo = new BangumiVideo();
                BangumiVideo coverVideo = videos.get(videos.size() - 1);
                if (coverVideo != null) {
                    bangumiVideo.setCover(coverVideo.getCover());
                }
                bangumiVideo.setLocalType(1);
                videos.add(bangumiVideo);
            }
            // The strip appears only with at least two entries; a single video shows just the
            // player.
            if (videos.size() > 1) {
                videoAdapter.clear();
                videoAdapter.addData(videos);
                playerRecycler.setVisibility(View.VISIBLE);
            } else {
                playerRecycler.setVisibility(View.GONE);
            }
        } else {
            // With no videos, the cover is shown as a blurred background plus a plain image in
            // place of the player.
            videoContainer.setVisibility(View.VISIBLE);
            ImageLoader.with(videoBgImage).loadBlur(cover, R.color.color_f6, 14, 5);
            ImageLoader.with(videoImage).load(cover, R.color.color_f6);
            playerView.setVisibility(View.GONE);
            playerRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Reports the state on every call, then switches the bar between its followed and unfollowed
     * colours, text and icon.
     */
    @Override
    public void showFollowState(boolean isFollow) {
        this.followed = isFollow;
        AnalyticsReporter.getInstance(_mActivity).report("anipage_br", StatFactory.albumStatus(subjectId, isFollow));
        if (isFollow) {
            followBar.setBackgroundColor(ContextCompat.getColor(BaseApp.appContext, R.color.color_f8));
            followText.setText(BaseApp.appContext.getString(R.string.already_follow_bangumi));
            followIcon.setImageResource(R.drawable.ic_bangumi_follow);
        } else {
            followBar.setBackgroundColor(ContextCompat.getColor(BaseApp.appContext, R.color.color_ffd3a7));
            followText.setText(BaseApp.appContext.getString(R.string.follow_bangumi));
            followIcon.setImageResource(R.drawable.ic_bangumi_unfollow);
        }
    }

    @Override
    public void showRelateVideos(List<BangumiRelateVideo> videos) {
        // An empty or null list hides the whole section.
        if (CollectionUtils.isEmpty(videos)) {
            videoLayout.setVisibility(View.GONE);
        } else {
            videoLayout.setVisibility(View.VISIBLE);
            // At most six related videos are shown; the "more" entry appears only when there were
            // more than six, for example eight shown as six plus "more".
            if (videos.size() > 6) {
                videos = videos.subList(0, 6);
                moreText.setVisibility(View.VISIBLE);
            } else {
                moreText.setVisibility(View.GONE);
            }
            relateVideoAdapter.clear();
            relateVideoAdapter.addData(videos);
            // The exposure report is sent only if the section is on screen when the data binds.
            if (ViewVisibilityUtils.isViewVisible(_mActivity, videoLayout)) {
                AnalyticsReporter.getInstance(getContext()).report("anipage_brvideo", StatFactory.albumParams(subjectId));
            }
        }
    }

    @Override
    public void showCategories(List<String> categories) {
        // Both heads are hidden or shown together; a fixed label is passed along with the
        // categories.
        if (categories == null || categories.isEmpty()) {
            typeHead.setVisibility(View.GONE);
            contentHead.setVisibility(View.GONE);
        } else {
            contentHead.setVisibility(View.VISIBLE);
            typeHead.setVisibility(View.VISIBLE);
            typeHead.bindTypes(categories, "全部");
        }
    }

    @Override
    public void showEpisodes(List<BangumiEpisode> episodes) {
        // The episode section is shown only when at least one episode exists.
        if (episodes != null && episodes.size() > 0) {
            thirdLayout.setVisibility(View.VISIBLE);
            episodeAdapter.clear();
            episodeAdapter.addData(episodes);
        } else {
            thirdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Up to three origin icons are shown, one per origin; for example two origins show the first
     * two slots and hide the third.
     */
    private void showOrigins(List<Integer> origins) {
        if (origins == null || origins.isEmpty()) {
            episodeImgLayout.setVisibility(View.GONE);
        } else {
            episodeImgLayout.setVisibility(View.VISIBLE);
            if (origins.size() > 2) {
                episodeImg1.setVisibility(View.VISIBLE);
                episodeImg2.setVisibility(View.VISIBLE);
                episodeImg3.setVisibility(View.VISIBLE);
            } else if (origins.size() > 1) {
                episodeImg1.setVisibility(View.VISIBLE);
                episodeImg2.setVisibility(View.VISIBLE);
                episodeImg3.setVisibility(View.GONE);
            } else {
                episodeImg1.setVisibility(View.VISIBLE);
                episodeImg2.setVisibility(View.GONE);
                episodeImg3.setVisibility(View.GONE);
            }

            // Origins beyond the third are looked up but not drawn; an origin missing from the
            // global config leaves its slot visible with no image loaded.
            for (int i = 0; i < origins.size(); i++) {
                GlobalOrigin playOrigin = GlobalConfigInitUtil.findPlayOrigin(origins.get(i));
                if (playOrigin != null) {
                    if (i == 0) {
                        ImageLoader.with(episodeImg1).load(playOrigin.getImage(), -1);
                    } else if (i == 1) {
                        ImageLoader.with(episodeImg2).load(playOrigin.getImage(), -1);
                    } else if (i == 2) {
                        ImageLoader.with(episodeImg3).load(playOrigin.getImage(), -1);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDanmaStatusChange(DanmaSwitchEvent e) {
        // The controller and its danmaku view are checked first; the bottom widgets are refreshed
        // so they reflect the switched danmaku state.
        if (playerView != null && playerView.getMediaPlayerController() != null && playerView.getMediaPlayerController().getDanmakuView() != null) {
            playerView.getMediaPlayerController().getDanmakuView().isShown();
            playerView.getMediaPlayerController().refreshBottomWidgets();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // In fullscreen, back leaves fullscreen and consumes the press instead of leaving the page.
        if (playerView != null && playerView.isFullscreen()) {
            playerView.exitFullscreen();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkEvent(NetworkStateEvent event) {
        // Forwards the Wi-Fi and connection flags to the player; a null event is ignored.
        if (event != null) {
            Logger.debug(TAG, "onNetWorkEvent networkEnable:%b, isWifi:%b", event.isConnected(), event.isWifi());
            if (playerView != null) {
                playerView.onFocusChanged(event.isWifi(), event.isConnected());
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Orientation listening stops whenever the page is hidden.
        disableOrientation();
        if (playerView != null) {
            // Pauses only a playback that is running, and remembers that so onVisible can resume
            // it.
            if (!playerView.isPaused() && playerView.isPlaying()) {
                playerView.pause();
                pausedPlaying = true;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The danmaku helper sees the new configuration before the status bar is changed.
        if (playerView != null && playerView.getDanmakuHelper() != null) {
            playerView.getDanmakuHelper().onConfigurationChanged(newConfig);
        }
        // Portrait shows a white status bar; any other orientation makes it transparent and hides
        // it. The system-bar background flag exists only from Lollipop.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            SystemUiUtils.showStatusBar(_mActivity);
            SystemUiUtils.setStatusBarColor(getActivity(), getResources().getColor(R.color.white));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getActivity() != null) {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
        } else {
            SystemUiUtils.setStatusBarColor(getActivity(), getResources().getColor(R.color.transparent));
            SystemUiUtils.hideStatusBar(_mActivity);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getActivity() != null) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            // The dialog is closed when the screen leaves portrait.
            if (moreDialog != null && moreDialog.isShowing()) {
                moreDialog.dismiss();
                moreDialog = null;
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Orientation listening is turned on only while the page is visible.
        enableOrientation();
        // Once a video has played, the data scene for it is opened again each time the page
        // becomes visible.
        if (!StringUtils.isEmpty(videoKey)) {
            PlayerDataCenter.getInstance().beginScene(videoKey, videoId, objectType, false);
        }
        if (playerView != null) {
            if (playerView.isPaused() && pausedPlaying) {
                //暂停的时候是正在播放的，那么应该重新播放
                playerView.restart();
            }
        }
        pausedPlaying = false;
        // The danmaku service is attached to the player on every return to view.
        DanmakuService.getInstance().attachPlayer(getContext(), playerView);
    }

    /**
     * 实例化方向监听器
     */
    private void initOrientationListener() {
        orientationListener = new OrientationListener(getContext());
    }

    /**
     * 打开方向监听
     */
    private void enableOrientation() {
        if (orientationListener != null) {
            orientationListener.enable();
        }
    }

    /**
     * 关闭方向监听
     */
    private void disableOrientation() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    @Override
    public void onDestroyView() {
        // Event delivery stops first so no handler runs against a player that is being torn down.
        unregisterEventBus();
        PlayerCore.getInstance().release();
        // Position and duration are captured before pause/stop/onLifecycleRelease reset the view,
        // so the saved progress is that of the playback being torn down. If there is no player
        // view, both stay 0 and nothing is saved.
        long currentPosition = 0;
        long duration = 0;
        if (playerView != null) {
            currentPosition = playerView.getCurrentPosition();
            duration = playerView.getDuration();
            playerView.pause();
            playerView.stop();
            playerView.onLifecycleRelease();
        }
        savePlayPosition(currentPosition, duration);
        // The scene opened in playVideo or onVisible is completed under the same key.
        PlayerDataCenter.getInstance().completeScene(videoKey);
        if (playerView != null && playerView.getMediaPlayerController() != null) {
            DanmakuService.getInstance().onDestroyView(playerView.getMediaPlayerController().getDanmakuView());
        }
        super.onDestroyView();
    }

    /**
     * Nothing is written at or below 10000, so earlier progress is kept. Near the end the entry is
     * cleared: with duration 600000, position 597000 leaves 3000, which is 4000 or less, so it
     * clears, while position 300000 is saved.
     */
    void savePlayPosition(long currentPosition, long duration) {
        if (currentPosition > 10000) {
            if (duration - currentPosition <= 4000) {
                PlayerPrefs.clearPosition(videoId, objectType);
            } else {
                PlayerPrefs.savePosition(videoId, objectType, currentPosition);
            }
        }
    }

    /**
     * Skipped when the player has no controller. The share menu captures the name, description,
     * source and cover as they are now; showSubject calls this each time a subject arrives.
     */
    private void bindPlayerCallback() {
        if (playerView != null && playerView.getMediaPlayerController() != null) {
            String description = GlobalConfigInitUtil.getDescription();
            ShareMenuListener shareMenuListener = new ShareMenuListener(bangumiName, description, playSource, cover, getActivity());
            ExposureListener listener = new ExposureListener(this);
            playerView.getMediaPlayerController().setStateChangeListener(shareMenuListener.setCallback(listener));
        }
    }

    /**
     * Loading, empty and error states push the content down by 20 dp; hideLoading removes that
     * padding.
     */
    @Override
    public void showLoading() {
        rootFrame.setPadding(0, com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(20.0F), 0, 0);
        super.showLoading();
    }

    @Override
    public void showEmpty() {
        rootFrame.setPadding(0, com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(20.0F), 0, 0);
        super.showEmpty();
    }

    @Override
    public void showError() {
        rootFrame.setPadding(0, com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(20.0F), 0, 0);
        super.showError();
    }

    /**
     * Padding is reset before the base class hides the loading view.
     */
    @Override
    public void hideLoading() {
        rootFrame.setPadding(0, 0, 0, 0);
        super.hideLoading();
    }

    /**
     * Shows loading, then starts both requests; results arrive through the show methods.
     */
    @Override
    protected void initData() {
        showLoading();
        loadSubjectDetail();
        loadExtraData();
    }

    @Override
    protected void onRetryClick(View view) {
        // A retry reruns the whole first load, including the loading state.
        initData();
    }
}
