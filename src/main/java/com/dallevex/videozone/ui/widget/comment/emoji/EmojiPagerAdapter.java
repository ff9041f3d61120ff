/*
 * Pager adapter over a fixed list of prebuilt GridViews. instantiateItem adds the page view itself
 * to the pager and returns it as the page key, so isViewFromObject can compare by identity.
 * destroyItem removes that same view, and the list keeps it so it can be added again.
 */
package com.dallevex.videozone.ui.widget.comment.emoji;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.List;

public class EmojiPagerAdapter extends PagerAdapter {
    public EmojiPagerAdapter(List<GridView> pages) {
        this.pages = pages;
    }

    private List<GridView> pages;

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager pager = (ViewPager) container;
        pager.removeView(pages.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewPager pager = (ViewPager) container;
        pager.addView(pages.get(position));
        return pages.get(position);
    }

    public GridView getPage(int position) {
        return pages.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged drop and re-instantiate every page rather than
        // keep the existing ones.
        return POSITION_NONE;
    }
}
