/*
 * Shows one tip at a time: show stores the TipInfo, copies its icon flag, title and message into
 * the child views, makes the view visible and arms HideHandler to hide it after the tip's
 * duration. Tapping the layout reports the stored tip to the TipCallback and clears it. The left
 * icon, hide and dismiss only cancel the timer and hide the view.
 */
package com.dallevex.keke.mediaplayer.widget.tip;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevex.keke.mediaplayer.R;
import com.dallevex.keke.mediaplayer.widget.tip.data.TipCallback;
import com.dallevex.keke.mediaplayer.widget.tip.data.TipInfo;

/**
 * 文字提示View，显示左图标、标题和信息文本，并在指定时长后自动隐藏
 *
 * @see TextTipExView#show(TipInfo)
 */
public class TextTipExView extends LinearLayout {

    private ImageView leftIcon;

    /**
     * 提示中的标题
     */
    private TextView titleText;

    /**
     * 提示中的信息文本
     */
    private TextView subtitleText;

    /**
     * 消息回调
     */
    private TipCallback delegate;

    /**
     * 当前显示的提示
     */
    private TipInfo tipInfo;

    /**
     * 定时隐藏提示的处理器
     */
    private HideHandler hideHandler = new HideHandler();


    /**
     * Every constructor goes through initView, so the child views exist before show or any setter
     * runs.
     */
    public TextTipExView(Context context) {
        super(context);
        initView(context);
    }

    public TextTipExView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TextTipExView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(21)
    public TextTipExView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public void setTipDelegate(TipCallback delegate) {
        this.delegate = delegate;
    }


    /**
     * Inflated with attachToRoot true so the layout becomes this view's children; the three
     * lookups and bindListeners depend on running after it.
     */
    private void initView(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.view_text_tip_ex_layout, this, true);
        leftIcon = (ImageView)findViewById(R.id.img_tip_left);
        titleText = (TextView)findViewById(R.id.tx_tip_ex_1);
        subtitleText = (TextView)findViewById(R.id.tx_tip_ex_2);

        bindListeners();
    }

    private void bindListeners() {

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyTipDismissed();
            }
        });

        leftIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Reports only when a delegate and a current tip both exist, then clears the tip, so a second
     * tap reports nothing until the next show.
     */
    final void notifyTipDismissed() {
        if (delegate != null && tipInfo != null) {
            delegate.onTipDismissed(tipInfo);
        }

        tipInfo = null;
    }

    public void setLeftIcoVisible(boolean show) {

        if (leftIcon != null) {
            if (show) {
                leftIcon.setVisibility(VISIBLE);
            } else {
                leftIcon.setVisibility(GONE);
            }
        }

    }

    /**
     * A null tip still overwrites the stored one but leaves the visibility and any pending hide as
     * they were.
     */
    public void show(TipInfo tipInfo) {

        this.tipInfo = tipInfo;
        if (this.tipInfo != null) {
            setVisibility(VISIBLE);
            bindTip(tipInfo);

            hideHandler.scheduleHide();
        }
    }

    /**
     * Keeps tipInfo and calls no callback; dismiss, reached from the left icon, takes the same
     * steps.
     */
    public void hide() {
        hideHandler.cancelHide();
        this.setVisibility(GONE);
    }

    final void dismiss() {
        hideHandler.cancelHide();
        this.setVisibility(GONE);
    }


    private void bindTip(TipInfo tipInfo) {
        if (tipInfo == null) {
            return;
        }

        setLeftIcoVisible(tipInfo.isShowLeftIcon());

        if (titleText != null) {
            titleText.setText(tipInfo.getTitle());
        }


        if (subtitleText != null) {
            subtitleText.setText(tipInfo.getMessage());
        }
    }



    /**
     * Created with the no-argument Handler constructor, so it uses the Looper of the thread that
     * builds the view; a timed hide only sets GONE, without calling the delegate or clearing
     * tipInfo.
     */
    private class HideHandler extends Handler {

        public static final int MSG_HIDE = 0x01;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg != null) {
                switch (msg.what) {
                    case MSG_HIDE:
                        setVisibility(GONE);
                        break;
                }
            }

        }

        /**
         * Removing the queued message first restarts the countdown: a default tip shown 1000 ms
         * into another one hides 4500 ms after the second show, not 3500 ms after it.
         */
        public void scheduleHide() {
            cancelHide();

            int duration = TipInfo.DEFAULT_DURATION;
            if (tipInfo != null)
                duration = tipInfo.getDurationMillis();
            sendEmptyMessageDelayed(MSG_HIDE, duration);
        }

        public void cancelHide() {
            removeMessages(MSG_HIDE);
        }

    }
}
