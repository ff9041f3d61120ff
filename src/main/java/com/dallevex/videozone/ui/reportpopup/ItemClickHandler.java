/*
 * Item click handler for ReportMorePopup's list. A tap passes the tapped option's string to the
 * selection listener, if one was given, and then closes the popup.
 */
package com.dallevex.videozone.ui.reportpopup;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallevex.keke.common.ui.recyclerview.listener.OnItemClickListener;

import java.util.List;

class ItemClickHandler implements OnItemClickListener {

    private final ReportMorePopup morePopup;
    private final ReportMorePopup.OnItemSelectListener listener;
    /**
     * Raw list shared with the adapter. Each element is cast to String on click, so the list must
     * hold only strings.
     */
    private final List data;

    ItemClickHandler(ReportMorePopup morePopup, ReportMorePopup.OnItemSelectListener listener, List data) {
        this.morePopup = morePopup;
        this.listener = listener;
        this.data = data;
    }

    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
        if (listener != null) {
            listener.onItemSelected((String) this.data.get(position));
        }
        // This runs even without a listener, so any tap closes the menu.
        morePopup.dismissPopup();
    }

    @Override
    public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
        // Long presses are not consumed.
        return false;
    }
}
