/*
 * Applies a category picked in the header: it stores the type on the fragment, marks it in the
 * header, reloads from page 1 with that tag, and reports the choice with the subject id to
 * analytics.
 */
package com.dallevex.videozone.module.bangumi.around;

import android.content.Context;

import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;
import com.dallevex.videozone.module.bangumi.detail.QueryListener;

class TypeSelectListener implements QueryListener {

    final BangumiAroundFragment fragment;

    TypeSelectListener(BangumiAroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQuery(String type) {
        fragment.currentType = type;
        fragment.videoHead.setType(fragment.currentType);
        fragment.loadPage(0);

        AnalyticsReporter.getInstance((Context) fragment._mActivity)
                .report("anipagetr_videotag", StatFactory.albumTopic(fragment.subjectId, type));
    }
}
