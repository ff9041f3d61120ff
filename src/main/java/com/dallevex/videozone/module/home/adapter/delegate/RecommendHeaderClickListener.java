/*
 * Handles taps on a recommend row header. It opens a BangumiListFragment for the item's channel
 * name and id through the hosting BaseActivity, then reports the channel id. The delegate's
 * context must be a BaseActivity for the cast. An item without a recommend entry makes the tap do
 * nothing. The item is captured at bind time, and each rebind installs a new listener.
 */
package com.dallevex.videozone.module.home.adapter.delegate;

import android.view.View;

import com.dallevex.keke.common.app.base.BaseActivity;
import com.dallevex.videozone.module.bangumi.list.BangumiListFragment;
import com.dallevex.videozone.module.home.entry.HomeEntryItem;
import com.dallevex.videozone.module.home.report.HomeReport;

class RecommendHeaderClickListener implements View.OnClickListener {

    final HomeRecommendDelegate delegate;
    final HomeEntryItem item;

    RecommendHeaderClickListener(HomeRecommendDelegate delegate, HomeEntryItem item) {
        this.delegate = delegate;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (item != null && item.getRecommendEntry() != null) {
            ((BaseActivity) delegate.context).startFragment(BangumiListFragment.newInstance(item.getRecommendEntry().getChnlName(),item.getRecommendEntry().getChnlId()));
            HomeReport.reportViewPopAni(item.getRecommendEntry().getChnlId());
        }
    }
}
