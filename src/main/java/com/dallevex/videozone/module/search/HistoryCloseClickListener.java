/*
 * Delete-button handler for one history row that passes the row's displayed text to the adapter's
 * listener as the entry to remove.
 */
package com.dallevex.videozone.module.search;

import android.view.View;
import android.widget.TextView;

class HistoryCloseClickListener implements View.OnClickListener {
    HistoryCloseClickListener(SearchHistoryAdapter adapter, TextView textView) {
        this.adapter = adapter;
        this.textView = textView;
    }

    final SearchHistoryAdapter adapter;
    final TextView textView;

    @Override
    public void onClick(View v) {
        // While no listener is set, the click is ignored.
        if (adapter.listener != null) {
            adapter.listener.onItemDelete(textView.getText().toString());
        }
    }
}
