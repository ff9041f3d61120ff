/*
 * Extends the app bar scrolling-view behavior so the scrolling child gets bottom padding equal to
 * the part of the app bar's scroll range not yet scrolled away. Each time the app bar moves,
 * onDependentViewChanged first lets the parent class reposition the child. It then recomputes the
 * padding and applies it only when the value changed.
 */
package com.dallevex.videozone.module.vzdetail.view;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.dallevex.keke.common.log.Logger;

public class FixScrollingFooterBehavior extends AppBarLayout.ScrollingViewBehavior {

    private AppBarLayout appBarLayout;

    public FixScrollingFooterBehavior() {
    }

    public FixScrollingFooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {

        boolean changedPadding;

        // Cached on the first call; the superclass only reports AppBarLayout dependencies, which
        // is what makes this cast hold.
        if (appBarLayout == null)
            appBarLayout = (AppBarLayout) dependency;

        boolean result = super.onDependentViewChanged(parent, child, dependency);

        int footerPadding = calculateFooterPadding(appBarLayout);
        // Comparing first avoids a setPadding and requestLayout on every offset callback when
        // nothing changed.
        changedPadding = footerPadding != child.getPaddingBottom();
        if (changedPadding) {
            child.setPadding(child.getPaddingLeft(), child.getPaddingTop(),
                    child.getPaddingRight(), footerPadding);
            child.requestLayout();
        }

        // True tells the CoordinatorLayout the child changed, whether from the superclass
        // repositioning or from new padding.
        return changedPadding || result;
    }

    private int calculateFooterPadding(AppBarLayout appBarLayout) {
        int scrollRange = appBarLayout.getTotalScrollRange();
        Logger.debug("FixScrollingFooterBehavior", "totalScrollRange:" + scrollRange);
        Logger.debug("FixScrollingFooterBehavior", "denpendency:" + appBarLayout.getTop());
        // getTop is 0 when fully expanded and falls to minus the scroll range when collapsed. With
        // a range of 300 and a top of -120 the padding is 180; fully collapsed it is 0.
        scrollRange += appBarLayout.getTop();
        return scrollRange;
    }
}
