package com.dallevex.keke.common.ui.recyclerview.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row click and long click of the adapters in this package; position is the adapter position.
 */
public interface OnItemClickListener {

    void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

    boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
}
