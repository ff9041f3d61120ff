/*
 * Test screen for the media player view. It plays a url, a video picked from storage or a local
 * ffconcat file, and it sets the play speed on both the player and its danmaku helper. When the
 * orientation changes, it moves the player between a portrait container and a landscape container.
 * Each playback path ends in playDetail, which resets the view, begins a scene in PlayerDataCenter
 * with the url as a clarity source, and then hands the detail to the view. Picking starts the
 * Matisse picker under REQUEST_PICK_VIDEO, and the result comes back through onActivityResult.
 */
package com.dallevex.videozone.module.test;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallevex.keke.bean.local.LocalVideoInfo;
import com.dallevex.keke.common.app.base.BaseActivity;
import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.FileUtils;
import com.dallevex.keke.mediaplayer.CMediaPlayerView;
import com.dallevex.keke.mediaplayer.callback.VideoInfo2;
import com.dallevex.keke.mediaplayer.clarity.ClarityItem;
import com.dallevex.keke.mediaplayer.config.PlayerSettingsPanel;
import com.dallevex.keke.mediaplayer.data.PlayerDataCenter;
import com.dallevex.videozone.R;
import com.dallevex.videozone.ui.danmaku.DanmakuController;
import com.dallevex.videozone.util.LocalVideoUtils;
import com.dallevex.videozone.util.photo.GlideImageEngine;
import com.dallevex.videozone.util.danmaku.DanmakuBlockPopup;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.Matisse;

public class TestVideoAct extends BaseActivity {
    private static final String TAG = "DebugAct";

    TextView txtSelectLocalVideo;
    TextView txtPlayUrl;
    TextView txtSeekDuration;
    View txtSpeed;
    EditText etSpeed;
    EditText etPlayerUrl;
    CMediaPlayerView playerView;
    ImageView imgToggleScreen;
    ViewGroup landscapeContainer;
    ViewGroup portraitContainer;
    View rootView;
    /**
     * Set from the picker result; only the latest pick is kept.
     */
    private Uri videoUri;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_video;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        final Thread thread = new Thread();
        thread.setPriority(Thread.MAX_PRIORITY);
    }

    @Override
    protected void initView() {
        landscapeContainer = (ViewGroup) findViewById(R.id.flLandscape);
        portraitContainer = (ViewGroup) findViewById(R.id.llPortrait);
        rootView = findViewById(R.id.llRootView);
        txtSelectLocalVideo = (TextView) findViewById(R.id.txtSelectLocalVideo);
        txtPlayUrl = (TextView) findViewById(R.id.txtPlayUrl);
        playerView = (CMediaPlayerView) findViewById(R.id.playerView);
        etSpeed = (EditText) findViewById(R.id.etSpeed);
        etPlayerUrl = (EditText) findViewById(R.id.etPlayerUrl);
        txtSpeed = findViewById(R.id.txtSpeed);
        txtSeekDuration = (TextView) findViewById(R.id.txtSeekDuration);
        imgToggleScreen = (ImageView) findViewById(R.id.img_ToggleScreen);
        // Declared at the end of the class and assigned here, because setupPlayer, called next,
        // sets its click listener.
        txtDanmakuBlockOut = findViewById(R.id.txtDanmakuBlockOut);

        // Runs after all views are found, since it uses playerView, imgToggleScreen and
        // txtDanmakuBlockOut.
        setupPlayer();

    }

    private void setupPlayer() {
        VideoInfo2 videoInfo = new VideoInfo2();
       videoInfo.setName("https://travel.12306.cn/imgs/resources/uploadfiles/images/a9b9c76d-36ba-4e4a-8e02-9e6a1a991da0_news_W540_H300.jpg");
        // The first detail the view receives carries a name and no url.
        playerView.setPlayerDetail(videoInfo);

        playerView.setTopCoverListener(new PlayerWidgetListener(this));

        findViewById(R.id.txtPlayConcat).setOnClickListener(new PlayerActionVClickListener(this));

        findViewById(R.id.txtMedia).setOnClickListener(new PlayerActionWClickListener(this));

        imgToggleScreen.setOnClickListener(new PlayerActionXClickListener(this));

       new DanmakuController(playerView, this).showSettingPopup("");
        txtDanmakuBlockOut.setOnClickListener(new PlayerActionYClickListener(this));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The platform calls this only for changes the activity declares it handles itself;
        // otherwise the activity is recreated and isPortrait starts at true again. Orientation
        // values other than landscape and portrait leave the player where it is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 设置横屏
            switchToLandscape();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            switchToPortrait();
        }
    }

    /**
     * Records which container holds the player; toggleOrientation reads it, and the switch methods
     * set it.
     */
    boolean isPortrait = true;
    /**
     * Position of the player inside the portrait container, saved on the way to landscape so the
     * player can go back to the same place.
     */
    int playerIndex;

    /**
     * Only requests the opposite orientation; the containers are swapped later, when the resulting
     * configuration change arrives.
     */
    final void toggleOrientation() {
        if (isPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void switchToPortrait() {
        // The view is removed from its current parent first, because a view already attached to a
        // parent cannot be added to another. For example, a player that sat at index 2 in the
        // portrait container goes back at index 2.
        landscapeContainer.removeView(playerView);
        portraitContainer.addView(playerView, playerIndex);
        landscapeContainer.setVisibility(View.GONE);
        portraitContainer.setVisibility(View.VISIBLE);
        isPortrait = true;
    }

    private void switchToLandscape() {
        // The index is read before removal, because indexOfChild returns -1 once the player has
        // left the container.
        playerIndex = portraitContainer.indexOfChild(playerView);
        portraitContainer.removeView(playerView);
        landscapeContainer.addView(playerView);

        portraitContainer.setVisibility(View.GONE);
        landscapeContainer.setVisibility(View.VISIBLE);
        isPortrait = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        playerView.stop();
    }


    final void sendDanmakuText() {
        playerView.getDanmakuHelper().sendTextDanmaku("大哥大");
    }

    /**
     * Builds an ffconcat list of a.flv and b.flv at the external storage root, with duration 16000
     * each, and logs it together with whether a.flv exists. Playback then opens localplay.ffconcat
     * at that root rather than this text.
     */
    final void playLocalConcat() {
        String ffconcat = "";
        ffconcat += "ffconcat version 1.0";
        ffconcat += "\n";
        String sPathA = Environment.getExternalStorageDirectory() + "/a.flv";
        boolean exists = FileUtils.exists(sPathA);
        ffconcat += "file " + sPathA;
        ffconcat += "\n";
        ffconcat += "duration 16000";
        ffconcat += "\n";
        ffconcat += "file " + Environment.getExternalStorageDirectory() + "/b.flv";
        ffconcat += "\n";
        ffconcat += "duration 16000";

        Log.i(TAG, "playLocal: " + ffconcat + " -- fileExists = " + exists);
        playUrl(Environment.getExternalStorageDirectory() + "/localplay.ffconcat");

    }

    /**
     * Shows the player settings panel in a focusable popup, wrap-content wide and full height,
     * below anchor with a right-to-left animation. A background drawable lets older platform
     * versions dismiss the popup on a touch outside it.
     */
    private void showInfoPopup(View anchor) {
        TextView textView = new TextView(this);
        textView.setText("测试");

        View contentView = new PlayerSettingsPanel(playerView).createView(this);


        final PopupWindow mWindow = new PopupWindow(
                contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 设置显示和隐藏的动画
        mWindow.setAnimationStyle(R.style.player_info_window_right_to_left);
        // 设置背景
        mWindow.setBackgroundDrawable(new ColorDrawable());
        mWindow.showAsDropDown(anchor);
    }


    final void showPlayerMenu() {
        // Opens the danmaku block popup for the player, anchored on the player view.
        DanmakuBlockPopup popup = new DanmakuBlockPopup(playerView, this, getSupportFragmentManager());
        popup.show(playerView);
    }

    @Override
    protected void initListener() {
        txtSelectLocalVideo.setOnClickListener(new PlayerActionZClickListener(this));

        playerView.setOnPlayerViewClick(new PlayerViewClickListener(this));

        findViewById(R.id.txtAddDanma).setOnClickListener(new AddDanmaClickListener(this));

        txtSpeed.setOnClickListener(new SpeedClickListener(this));

        txtPlayUrl.setOnClickListener(new CopyTextClickListener(this));


        findViewById(R.id.txtAddTopDanma).setOnClickListener(new PlaybackModeOneClickListener(this));

        findViewById(R.id.txtAddDanmaBottom).setOnClickListener(new PlaybackModeTwoClickListener(this));

        findViewById(R.id.txtUnBlock).setOnClickListener(new DanmakuTestClickListener(this));

        findViewById(R.id.txtClearDanmaku).setOnClickListener(new ClearDanmakuClickListener(this));

    }

    /**
     * Wraps a bare url in a new detail and plays it through playDetail.
     */
    void playUrl(String playerUrl) {
        playerView.reset();
        VideoInfo2 detail = new VideoInfo2();
        detail.setUrl(playerUrl);
        playDetail(detail);
    }

    private void playDetail(VideoInfo2 detail) {
        playerView.reset();
        // The player plays the current scene's source: the detail's url becomes that source.
        PlayerDataCenter.getInstance().beginScene(detail.getUrl(), 0, 0, true);
        // The new source takes the data center's current clarity tag and the detail's url. It is
        // appended to the clarity list before the view gets the detail and refreshes its UI.
        ClarityItem source = new ClarityItem().setTag(PlayerDataCenter.getInstance().getCurrentClarityTag());
        source.setUrl(detail.getUrl());
        PlayerDataCenter.getInstance().getClarityList().add(source);
        playerView.setPlayerDetail(detail);
        playerView.refreshPlayerUi();
    }

    /**
     * Empty input returns at once, and text that Float.parseFloat rejects is only printed. For
     * example, 1.5 is set first on the danmaku helper and then on the player, so both get the same
     * rate.
     */
    final void applySpeed() {
        String speedStr = etSpeed.getText().toString();
        if (TextUtils.isEmpty(speedStr)) {
            return;
        }
        try {
            float speed = Float.parseFloat(speedStr);
            playerView.getDanmakuHelper().setPlaySpeed(speed);
            playerView.setPlaySpeed(speed);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes get nothing beyond the super call.
        if (requestCode == REQUEST_PICK_VIDEO) {
            handlePickResult(data);
        }
    }

    /**
     * Request code passed to forResult in pickLocalVideo and matched in onActivityResult.
     */
    int REQUEST_PICK_VIDEO = 203;
    private String videoPath;

    /**
     * Returns without playing when the result has no intent or an empty selection, such as when
     * the picker closes with nothing chosen.
     */
    private void handlePickResult(Intent data) {
        if (data == null) {
            return;
        }
        if (Matisse.obtainResult(data) == null || Matisse.obtainResult(data).size() == 0) {
            return;
        }
        // Only the first item is used, matching maxSelectable(1). The content Uri is turned into a
        // file path that becomes the url to play, and the local video's cover URL becomes the
        // detail's name.
        videoUri = (Uri) Matisse.obtainResult(data).get(0);
        videoPath = com.zhihu.matisse.internal.utils.PathUtils.getPath(this, videoUri);

        LocalVideoInfo videoInfo = LocalVideoUtils.getVideoInfo(this, videoUri);
       VideoInfo2 detail = new VideoInfo2();
        detail.setName(videoInfo.getCoverUrl());
        detail.setUrl(videoPath);
        playDetail(detail);
    }

    final void pickLocalVideo() {
        // Opens a picker limited to a single video with capture off; grid cells use the dp120
        // dimension, and thumbnails are scaled to 0.55. The choice comes back through
        // onActivityResult with REQUEST_PICK_VIDEO.
        Matisse.from(this)
                .choose(MimeType.ofVideo())
                .showSingleMediaType(true)
                .countable(false)
                .capture(false)
                .captureStrategy(new com.zhihu.matisse.internal.entity.CaptureStrategy(true, BaseApp.appContext.getPackageName() + ".picture.fileprovider"))
                .maxSelectable(1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp120))
                .restrictOrientation(1)
                .thumbnailScale(0.55f)
                .imageEngine(new GlideImageEngine())
                .forResult(REQUEST_PICK_VIDEO);
    }

    /**
     * Returns the raw text of the url field, which may be empty; the text is neither trimmed nor
     * checked here.
     */
    final String getPlayerUrl() {
        return etPlayerUrl.getText().toString();
    }


    void onAddDanmaClick(int type) {

    }

    View txtDanmakuBlockOut;
}
