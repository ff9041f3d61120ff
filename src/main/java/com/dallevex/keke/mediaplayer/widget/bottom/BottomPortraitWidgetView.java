/*
 * Adds one fullscreen text button after the shared bar's views, at the right end of the row. Its
 * tap goes to the inherited BottomControlListener's onScreenToggle and is ignored until
 * setOnWidgetClickListener has supplied that listener.
 */
package com.dallevex.keke.mediaplayer.widget.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 底部竖屏控制栏: the common bar plus the fullscreen button.
 */
public class BottomPortraitWidgetView extends BottomWidgetView {

    public BottomPortraitWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView fullscreenButton = addTextButton("全屏");
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (widgetListener != null) {
                    widgetListener.onScreenToggle();
                }
            }
        });
    }
}
