/*
 * Serves a fixed list of already-built DanmakuBlockLayout views as ViewPager pages, each with an
 * optional title. The view for a position is itself the key object that instantiateItem returns.
 */
package com.dallevex.videozone.module.danmaku;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class DanmakuPagerAdapter extends PagerAdapter {
    private List<DanmakuBlockLayout> pages;
    protected List<String> titles;

    public DanmakuPagerAdapter(List<DanmakuBlockLayout> pages, List<String> titles) {
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        //返回页面个数
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // This identity check works because instantiateItem returns the page view itself as its
        // key.
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view is found by position in pages, so the list must not change while the pager
        // shows it.
        container.removeView(pages.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An empty string is returned when titles is null or empty; otherwise titles needs an
        // entry for each page position.
        return titles != null && titles.size() > 0 ? titles.get(position) : "";
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

}
