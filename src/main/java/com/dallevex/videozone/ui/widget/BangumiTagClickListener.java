/*
 * Handles a tap on a topic tag. The tag text is looked up in the content view's tag adapter by
 * position and passed to the listener's selectName when a listener is set. The analytics event
 * with subject id and tag is sent whether or not a listener exists.
 */
package com.dallevex.videozone.ui.widget;

import android.view.View;

import com.dallevex.keke.common.ui.flowlayout.FlowLayout;
import com.dallevex.keke.common.ui.flowlayout.TagFlowLayout;
import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;

class BangumiTagClickListener implements TagFlowLayout.OnTagClickListener {
    final BangumiContentView contentView;

    BangumiTagClickListener(BangumiContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        String tag = (String) contentView.tagAdapter.getItem(position);
        if (contentView.listener != null) {
            contentView.listener.selectName(tag);
        }
        //点击话题上报
        AnalyticsReporter.getInstance(contentView.getContext()).report("anipage_tag",
                StatFactory.albumTopic(contentView.subjectId, tag));
        // The false result is returned to TagFlowLayout, which handles it.
        return false;
    }
}
