/*
 * Row click handler for search history that reads the text shown in the row at click time and
 * hands it to the adapter's listener as the query to run; it does nothing without a listener.
 */
package com.dallevex.videozone.module.search;

import android.view.View;
import android.widget.TextView;

class HistoryItemClickListener implements View.OnClickListener {
    final SearchHistoryAdapter adapter;
    final TextView textView;

    HistoryItemClickListener(SearchHistoryAdapter adapter, TextView textView) {
        this.adapter = adapter;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(textView.getText().toString());
        }
    }
}
