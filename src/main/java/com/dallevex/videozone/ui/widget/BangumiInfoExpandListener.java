/*
 * Sends an analytics event carrying the content view's subject id each time the intro text
 * expands. Collapsing the text sends nothing.
 */
package com.dallevex.videozone.ui.widget;

import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;

class BangumiInfoExpandListener implements ExpandTextView.OnExpandStateChangeListener {
    final BangumiContentView contentView;

    BangumiInfoExpandListener(BangumiContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onExpand(ExpandTextView textView) {
        //简介展开
        AnalyticsReporter.getInstance(contentView.getContext()).report("anipage_info",
                StatFactory.albumParams(contentView.subjectId));
    }

    /**
     * Shrinking is not reported; the method is left empty.
     */
    @Override
    public void onShrink(ExpandTextView textView) {

    }
}
