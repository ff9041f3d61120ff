/*
 * Opens the tag-filtered list page when a tag in the tag row is tapped. The delegate's context
 * must be a BaseActivity.
 */
package com.dallevex.videozone.module.mbangumi.adapter.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallevex.keke.common.app.base.BaseActivity;
import com.dallevex.keke.common.ui.recyclerview.listener.OnItemClickListener;
import com.dallevex.videozone.module.bangumi.list2.BangumiListFragment;
import com.dallevex.videozone.zbean.mbangumi.MBangumiTagInfo;

class TagClickListener implements OnItemClickListener {

    final TagDelegate delegate;

    TagClickListener(TagDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {
        // Looks the tag up in the delegate's single shared TagAdapter at click time, so it uses
        // whatever tags the latest bind put there. A null entry is ignored.
        MBangumiTagInfo item = delegate.tagAdapter.getItemAt(pos);
        if (item != null) {
            ((BaseActivity) delegate.context).startFragment(BangumiListFragment.newInstance(item.getTag()));
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int pos) {
        return false;
    }
}
