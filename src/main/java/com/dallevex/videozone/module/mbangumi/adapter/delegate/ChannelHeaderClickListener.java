/*
 * Opens the list page for one recommended channel, using its name and id, when that channel's
 * section header is tapped. The delegate's context must be a BaseActivity.
 */
package com.dallevex.videozone.module.mbangumi.adapter.delegate;

import android.view.View;

import com.dallevex.keke.common.app.base.BaseActivity;
import com.dallevex.videozone.module.bangumi.list.BangumiListFragment;
import com.dallevex.videozone.zbean.mbangumi.MBangumiBgiChannelInfo;

class ChannelHeaderClickListener implements View.OnClickListener {

    /**
     * Captured when the header is bound.
     */
    final MBangumiBgiChannelInfo channel;
    final RecommendDelegate delegate;

    ChannelHeaderClickListener(RecommendDelegate delegate, MBangumiBgiChannelInfo channel) {
        this.delegate = delegate;
        this.channel = channel;
    }

    @Override
    public void onClick(View v) {
        ((BaseActivity) delegate.context).startFragment(BangumiListFragment.newInstance(channel.getChnlName(), channel.getChnlId()));
    }
}
