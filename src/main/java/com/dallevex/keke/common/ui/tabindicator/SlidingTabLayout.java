/*
 * Builds one centered TextView per adapter page inside a horizontal LinearLayout and keeps
 * currentTab in step with the ViewPager. Every page selection, including one caused by a tab tap
 * through setCurrentItem, reaches PageListener. PageListener recolors the tabs, scrolls the
 * current tab toward the middle and asks for a redraw. onDraw then paints the underline beneath
 * the current tab's text area.
 */
package com.dallevex.keke.common.ui.tabindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevex.videozone.R;

/**
 * Row of page titles for a ViewPager with a line under the current one; a tap on a title turns
 * to its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * The only child of the scroll view; the left and right edges of its children drive both
     * scrolling and the underline.
     */
    private final LinearLayout tabsContainer;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 2 dp in pixels, for example 6 px at density 3.0.
     */
    private final int indicatorHeight;

    private ViewPager viewPager;

    /**
     * An index into tabsContainer; when no child sits at this index, no underline is drawn and no
     * scroll happens.
     */
    private int currentTab;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        // ViewGroups skip onDraw by default, and the underline needs onDraw to run.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = Math.round(2 * getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(ContextCompat.getColor(context, R.color.app_color));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new PageListener());
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // 15 dp of side padding per tab, for example 45 px at density 3.0.
        int padding = Math.round(15 * getResources().getDisplayMetrics().density);
        // A pager without an adapter gets no tabs.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title != null ? title : "");
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new TabClickListener(i));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        currentTab = viewPager.getCurrentItem();
        updateTabs();
    }

    public TextView getTitleView(int position) {
        return (TextView) tabsContainer.getChildAt(position);
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(ContextCompat.getColor(getContext(), i == currentTab ? R.color.app_color : R.color.color_aa));
        }
        View current = tabsContainer.getChildAt(currentTab);
        if (current != null) {
            // Centers the current tab: with width 1080, a tab at left 900 with width 200 scrolls
            // to 900 - 440 = 460; Math.max keeps tabs near the start from giving a negative
            // scroll.
            smoothScrollTo(Math.max(0, current.getLeft() - (getWidth() - current.getWidth()) / 2), 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = tabsContainer.getChildAt(currentTab);
        if (current != null) {
            // The underline spans the tab minus its side padding and fills the bottom
            // indicatorHeight pixels.
            canvas.drawRect(current.getLeft() + current.getPaddingLeft(), getHeight() - indicatorHeight,
                    current.getRight() - current.getPaddingRight(), getHeight(), indicatorPaint);
        }
    }

    /**
     * Follows the pager's page.
     */
    private class PageListener extends ViewPager.SimpleOnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            currentTab = position;
            updateTabs();
        }
    }

    /**
     * Turns the pager to the tapped title's page.
     */
    private class TabClickListener implements View.OnClickListener {

        private final int position;

        TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The resulting onPageSelected updates the highlight, so the click does not need to
            // call updateTabs itself.
            viewPager.setCurrentItem(position);
        }
    }
}
