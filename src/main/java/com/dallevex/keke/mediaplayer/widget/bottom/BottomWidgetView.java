package com.dallevex.keke.mediaplayer.widget.bottom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dallevex.keke.bean.eventbus.DanmaSwitchEvent;
import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.common.utils.prefs.DanmakuPrefs;
import com.dallevex.keke.mediaplayer.CMediaPlayerController;
import com.dallevex.keke.mediaplayer.CMediaPlayerView;
import com.dallevex.keke.mediaplayer.data.PlayerDataCenter;
import com.dallevex.keke.mediaplayer.util.TimeUtil;
import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 底部控制栏的公共部分: play button, played time, seek bar, total time and the danmaku switch. The
 * controller listens to the seek bar; the portrait and landscape bars add their own buttons.
 */
abstract class BottomWidgetView extends LinearLayout {
    /**
     * Its tag tells the controller what a tap means: PLAY_TAG while playing (the tap pauses),
     * PAUSE_TAG otherwise (the tap plays).
     */
    public ImageView playButton;
    protected TextView danmakuSwitch;
    private TextView playedTime;
    private TextView totalTime;
    private SeekBar seekBar;
    private String closeBarrageEvent;

    protected BottomControlListener widgetListener;
    protected CMediaPlayerController controller;
    protected CMediaPlayerView playerView;

    BottomWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x80000000);

        playButton = new ImageView(context);
        int size = dp(36);
        addView(playButton, new LayoutParams(size, size));
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (widgetListener != null) {
                    widgetListener.onPlayClick(v);
                }
            }
        });
        showPausedState();

        playedTime = addTextButton(TimeUtil.formatTime(0));
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        totalTime = addTextButton(TimeUtil.formatTime(0));

        danmakuSwitch = addTextButton("");
        danmakuSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchDanmaku();
            }
        });
        updateDanmakuIcon();
    }

    final TextView addTextButton(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(6), dp(6), dp(6), dp(6));
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    final int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setOnWidgetClickListener(BottomControlListener listener) {
        widgetListener = listener;
    }

    /**
     * The controller follows the seek bar: dragging stops the progress updates, letting go seeks.
     */
    public void setController(CMediaPlayerController controller) {
        this.controller = controller;
        seekBar.setOnSeekBarChangeListener(controller);
    }

    public void setPlayerView(CMediaPlayerView playerView) {
        this.playerView = playerView;
    }

    public void setCloseBarrageEvent(String closeBarrageEvent) {
        this.closeBarrageEvent = closeBarrageEvent;
    }

    /**
     * Both values in ms; the seek bar counts ms so the controller can seek to its progress.
     */
    public void setProgress(long position, long duration) {
        seekBar.setMax((int) duration);
        seekBar.setProgress((int) position);
        playedTime.setText(TimeUtil.formatTime(position));
        totalTime.setText(TimeUtil.formatTime(duration));
    }

    public void showPlayingState() {
        playButton.setTag(CMediaPlayerController.PLAY_TAG);
        playButton.setImageResource(android.R.drawable.ic_media_pause);
    }

    public void showPausedState() {
        playButton.setTag(CMediaPlayerController.PAUSE_TAG);
        playButton.setImageResource(android.R.drawable.ic_media_play);
    }

    /**
     * Shows the danmaku switch as stored.
     */
    public void updateDanmakuIcon() {
        boolean on = DanmakuPrefs.isDanmakuEnabled();
        danmakuSwitch.setText(on ? "弹幕开" : "弹幕关");
        danmakuSwitch.setTextColor(on ? Color.WHITE : Color.GRAY);
    }

    /**
     * Shows the switch and makes the danmaku on the player follow it.
     */
    public void updateDanmakuState() {
        updateDanmakuIcon();
        if (controller != null && controller.getDanmakuHelper() != null) {
            if (DanmakuPrefs.isDanmakuEnabled()) {
                controller.getDanmakuHelper().showDanmaku();
            } else {
                controller.getDanmakuHelper().hideDanmaku();
            }
        }
    }

    /**
     * The switch is stored, applied, reported under the page's event name and announced to the
     * pages by a DanmaSwitchEvent.
     */
    final void switchDanmaku() {
        boolean on = !DanmakuPrefs.isDanmakuEnabled();
        DanmakuPrefs.setDanmakuEnabled(on);
        updateDanmakuState();
        long videoId = PlayerDataCenter.getInstance().getCurrentPosition();
        if (!StringUtils.isEmpty(closeBarrageEvent) && videoId > 0) {
            AnalyticsReporter.getInstance(BaseApp.appContext).report(closeBarrageEvent, StatFactory.videoBarrage(videoId, on));
        }
        EventBus.getDefault().post(new DanmaSwitchEvent());
    }
}
