/*
 * Turns a tap in the video head's type list into a query. The type string at the tapped position
 * is read from the head's typeAdapter and passed to typeListener.onQuery when a listener is set.
 */
package com.dallevex.videozone.ui.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallevex.keke.common.ui.recyclerview.listener.OnItemClickListener;

class BangumiVideoHeadItemListener implements OnItemClickListener {
    final BangumiVideoHead headView;

    BangumiVideoHeadItemListener(BangumiVideoHead headView) {
        this.headView = headView;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // An out-of-range position is dropped before getItem is called.
        if (position < headView.typeAdapter.getItemCount()) {
            String type =  (String) headView.typeAdapter.getItem(position);
            if (headView.typeListener != null) {
                headView.typeListener.onQuery(type);
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Long presses are ignored and left unconsumed.
        return false;
    }
}
