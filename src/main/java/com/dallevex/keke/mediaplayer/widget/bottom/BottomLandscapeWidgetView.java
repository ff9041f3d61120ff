/*
 * Extends the shared bottom bar with three text buttons added after its common views, so in the
 * horizontal row they sit to the right of the danmaku switch. Taps on the input and setting
 * buttons go to an InteractionListener, and taps on the clarity button go to an
 * OnLandscapeActionListener. Each listener is null-checked, so a tap before its listener is set
 * does nothing. The input label follows the login state, and the clarity label is read from
 * PlayerDataCenter when refreshClarity runs.
 */
package com.dallevex.keke.mediaplayer.widget.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dallevex.keke.common.utils.prefs.DanmakuPrefs;
import com.dallevex.keke.mediaplayer.data.PlayerDataCenter;

/**
 * 底部横屏控制栏: the common bar plus the danmaku input, the danmaku settings and the clarity
 * buttons.
 */
public class BottomLandscapeWidgetView extends BottomWidgetView {
    private TextView inputButton;
    private TextView clarityButton;
    private OnLandscapeActionListener landscapeListener;
    private InteractionListener interactionListener;

    public BottomLandscapeWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts blank; the setUnloginState call right after gives it the logged-out prompt until
        // setLoginState is called.
        inputButton = addTextButton("");
        setUnloginState();
        inputButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interactionListener != null) {
                    interactionListener.onInputClick(v);
                }
            }
        });
        TextView settingButton = addTextButton("弹幕设置");
        settingButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interactionListener != null) {
                    interactionListener.onSettingClick(v);
                }
            }
        });
        // Stays empty until refreshClarity is called.
        clarityButton = addTextButton("");
        clarityButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (landscapeListener != null) {
                    landscapeListener.onLandscapeAction();
                }
            }
        });
    }

    public void setmBottomWidgetListener(OnLandscapeActionListener listener) {
        landscapeListener = listener;
    }

    public void setInteractionListener(InteractionListener listener) {
        interactionListener = listener;
    }

    /**
     * Shows the clarity now selected.
     */
    public void refreshClarity() {
        clarityButton.setText(PlayerDataCenter.getInstance().getCurrentClarityTag());
    }

    public void setLoginState() {
        inputButton.setText("发个弹幕吧");
    }

    public void setUnloginState() {
        inputButton.setText("登录后发弹幕");
    }

    /**
     * Reads the stored preference, the same value the inherited switch shows, not the switch's
     * label.
     */
    public boolean isDanmakuOpen() {
        return DanmakuPrefs.isDanmakuEnabled();
    }

    /**
     * 清晰度按钮
     */
    public interface OnLandscapeActionListener {
        void onLandscapeAction();
    }

    /**
     * 弹幕设置、弹幕输入和弹窗关闭
     */
    public interface InteractionListener {
        boolean onSettingClick(View v);

        boolean onInputClick(View v);

        void onDismissPopup();
    }
}
