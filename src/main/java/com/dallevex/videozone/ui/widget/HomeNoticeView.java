package com.dallevex.videozone.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dallevex.keke.common.utils.DensityUtil;
import com.dallevex.videozone.R;

import java.util.Locale;

/**
 * Notice bar over the top of the home list. Normal hides it; Loading, Refresh (tap to reload) and
 * NetWorkError show a line of text; Success fades in a tip with the number of new entries, which
 * fades out again a second later (HomeNoticeAnimationListener, HomeNoticeRunnable,
 * HomeNoticeAnimatorListener). A tap goes to the NoticeRetryCallback.
 */
public class HomeNoticeView extends FrameLayout {

    public enum State {
        Normal, Loading, Refresh, NetWorkError, Success
    }

    public interface NoticeRetryCallback {
        void onRetry();
    }

    private static final long FADE_DURATION = 300L;
    private static final int BAR_HEIGHT_DP = 36;

    private TextView stateText;
    TextView tipView;
    Runnable hideRunnable;
    State state = State.Normal;
    boolean animating;
    NoticeRetryCallback noticeClickListener;

    public HomeNoticeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        int height = DensityUtil.dpToPx(getContext(), BAR_HEIGHT_DP);
        stateText = createLine(R.color.color_ffd3a7, R.color.color_51);
        addView(stateText, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        // The tip lies over the state line and covers it while it shows.
        tipView = createLine(R.color.app_color, R.color.white);
        tipView.setVisibility(GONE);
        addView(tipView, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        hideRunnable = new HomeNoticeRunnable(this);
        setOnClickListener(new HomeNoticeClickListener(this));
        setVisibility(GONE);
    }

    private TextView createLine(int backgroundColorRes, int textColorRes) {
        TextView line = new TextView(getContext());
        line.setGravity(Gravity.CENTER);
        line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F);
        line.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColorRes));
        line.setTextColor(ContextCompat.getColor(getContext(), textColorRes));
        return line;
    }

    public void setListener(NoticeRetryCallback listener) {
        this.noticeClickListener = listener;
    }

    /**
     * Normal hides the bar, unless the Success tip is still on its way out; Success shows the tip
     * without a count.
     */
    public void setState(State state) {
        this.state = state;
        switch (state) {
            case Normal:
                if (!animating) {
                    setVisibility(GONE);
                }
                break;
            case Loading:
                showLine("正在刷新…");
                break;
            case Refresh:
                showLine("点击刷新，查看最新内容");
                break;
            case NetWorkError:
                showLine("网络连接不可用，请检查网络设置");
                break;
            case Success:
                showTip(0);
                break;
            default:
                break;
        }
    }

    /**
     * Success with the number of entries just loaded; any other state is set as by setState.
     */
    public void showState(State state, int count) {
        if (state == State.Success) {
            this.state = state;
            showTip(count);
        } else {
            setState(state);
        }
    }

    private void showLine(String text) {
        stateText.setText(text);
        setVisibility(VISIBLE);
    }

    private void showTip(int count) {
        tipView.setText(count > 0
                ? String.format(Locale.getDefault(), "为你更新了%d条内容", count)
                : "暂无新内容");
        tipView.removeCallbacks(hideRunnable);
        tipView.animate().cancel();
        animating = true;
        setVisibility(VISIBLE);
        tipView.setVisibility(VISIBLE);
        tipView.setAlpha(0F);
        tipView.animate().alpha(1F).setDuration(FADE_DURATION)
                .setListener(new HomeNoticeAnimationListener(this)).start();
    }

    /**
     * Fades the tip out; the bar goes with it unless it now offers Refresh.
     */
    void hideNotice() {
        tipView.animate().cancel();
        tipView.animate().alpha(0F).setDuration(FADE_DURATION)
                .setListener(new HomeNoticeAnimatorListener(this)).start();
    }
}
