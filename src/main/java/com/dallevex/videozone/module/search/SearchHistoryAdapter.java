/*
 * Binds stored search history entries to item_search_history rows, showing each entry's text. Row
 * taps and delete taps are routed to the single HistoryItemListener that the owner sets.
 */
package com.dallevex.videozone.module.search;

import android.content.Context;
import android.widget.TextView;

import com.dallevex.keke.common.ui.recyclerview.CommonAdapter;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.R;
import com.dallevex.videozone.zbean.search.SearchHistoryBean;

import java.util.List;

public class SearchHistoryAdapter extends CommonAdapter<SearchHistoryBean> {

    /**
     * The row click handlers read this field; while it is null, row clicks and delete clicks do
     * nothing.
     */
    HistoryItemListener listener;

    public SearchHistoryAdapter(Context context, List<SearchHistoryBean> data) {
        super(context, R.layout.item_search_history, data);
    }

    @Override
    protected void convert(ViewHolder holder, SearchHistoryBean data, int pos) {
        final TextView txtSearchContent = (TextView) holder.getView(R.id.txtSearchContent);
        txtSearchContent.setText(data.getSearchContent());

        // Listeners are replaced on every bind, so a recycled row always reports the text it
        // currently shows.
        holder.itemView.setOnClickListener(new HistoryItemClickListener(this, txtSearchContent));

        holder.getView(R.id.imgSearchClose).setOnClickListener(new HistoryCloseClickListener(this,txtSearchContent));
    }

    /**
     * Returns the adapter so the call can be chained after the constructor.
     */
    public SearchHistoryAdapter setListener(HistoryItemListener listener) {
        this.listener = listener;
        return this;
    }

    public interface HistoryItemListener {
        void onItemClick(String query);
        void onItemDelete(String query);
    }
}
