/*
 * Builds a small rounded, translucent box that holds an icon and a horizontal progress bar, all in
 * code from dp sizes scaled by screen density. Callers set the icon with a drawable id and the
 * level with a progress and maximum pair. initView runs in the constructor before either setter
 * can be called, because both setters use the child views it creates.
 */
package com.dallevex.keke.mediaplayer.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * 音量/亮度调节提示框: an icon and a horizontal bar showing the level being set by a vertical swipe.
 */
public class ProgressPopView extends LinearLayout {
    private ImageView iconView;
    private ProgressBar progressBar;

    public ProgressPopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Each dp value is multiplied by this and cast down, so at density 2 the padding is 20 px,
        // the icon 48x48 px and the bar 240 px wide.
        float density = getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (10 * density);
        setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // ARGB colour: alpha 0x99 over black gives a see-through dark box.
        background.setColor(0x99000000);
        background.setCornerRadius(4 * density);
        setBackgroundDrawable(background);

        iconView = new ImageView(getContext());
        addView(iconView, new LayoutParams((int) (24 * density), (int) (24 * density)));
        // Passing the horizontal style attribute as the default style makes this a flat bar rather
        // than a spinner.
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        LayoutParams barParams = new LayoutParams((int) (120 * density), LayoutParams.WRAP_CONTENT);
        barParams.leftMargin = padding;
        addView(progressBar, barParams);
    }

    public void setLeftDrawableId(int drawableId) {
        iconView.setImageResource(drawableId);
    }

    /**
     * The bar's maximum is set first so a level above the old maximum is not clipped.
     */
    public void setProgressAndMax(int progress, int max) {
        progressBar.setMax(max);
        progressBar.setProgress(progress);
    }
}
