/*
 * Replaces the view's background with one GradientDrawable of huge corner radius, carrying over a
 * plain colour set in XML. Later colour changes go through the delegate, which reuses that
 * drawable.
 */
package com.dallevex.keke.common.ui.radiusview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView on a fully rounded background; getDelegate().setBackgroundColor changes its colour.
 */
public class RadiusTextView extends AppCompatTextView {

    private final RadiusViewDelegate delegate;

    public RadiusTextView(Context context) {
        this(context, null);
    }

    public RadiusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RadiusViewDelegate();
        Drawable background = getBackground();
        // Only a ColorDrawable background is converted. Any other background, or none, stays as it
        // is.
        if (background instanceof ColorDrawable) {
            delegate.setBackgroundColor(((ColorDrawable) background).getColor());
        }
    }

    public RadiusViewDelegate getDelegate() {
        return delegate;
    }

    /**
     * Draws the view's background as a pill of one colour.
     */
    public class RadiusViewDelegate {

        private final GradientDrawable drawable = new GradientDrawable();

        RadiusViewDelegate() {
            // GradientDrawable caps the radius at half the shorter side when drawing, so 1000
            // gives round ends at any ordinary height.
            drawable.setCornerRadius(1000f);
        }

        public RadiusViewDelegate setBackgroundColor(int color) {
            drawable.setColor(color);
            setBackground(drawable);
            return this;
        }
    }
}
