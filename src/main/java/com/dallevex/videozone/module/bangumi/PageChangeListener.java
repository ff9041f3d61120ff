/*
 * Reports an analytics event, keyed with the subject id, when the user selects the around or staff
 * tab of BangumiHostFragment.
 */
package com.dallevex.videozone.module.bangumi;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final BangumiHostFragment host;

    PageChangeListener(BangumiHostFragment host) {
        this.host = host;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position 1 is the around page and 2 is the staff page, following the host's fragment
        // order. Selecting the detail page at 0 reports nothing.
        if (position == 1) {
            AnalyticsReporter.getInstance(((Context) host._mActivity)).report("anipagetr_br", StatFactory.albumParams(host.subjectId));
        } else if (position == 2) {
            AnalyticsReporter.getInstance(((Context) host._mActivity)).report("anipagemh_br", StatFactory.albumParams(host.subjectId));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
