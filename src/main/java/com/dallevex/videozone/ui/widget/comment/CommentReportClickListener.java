package com.dallevex.videozone.ui.widget.comment;

import android.content.Context;
import android.view.View;

import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;

/**
 * A tap on a bangumi comment reports anipage_comment with the bangumi and the comment's place in
 * the row (from 1).
 */
class CommentReportClickListener implements View.OnClickListener {
    final Context context;
    final int position;
    final long bangumiId;

    CommentReportClickListener(Context context, int position, long bangumiId) {
        this.context = context;
        this.position = position;
        this.bangumiId = bangumiId;
    }

    @Override
    public void onClick(View v) {
        AnalyticsReporter.getInstance(context).report("anipage_comment",
                StatFactory.albumCount(bangumiId, position + 1));
    }
}
