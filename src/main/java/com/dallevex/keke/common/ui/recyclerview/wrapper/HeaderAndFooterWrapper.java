/*
 * Presents one list made of header views, the inner adapter's rows, then footer views, mapping
 * each outer position to one of the three. Headers and footers get fixed view types and are not
 * bound. Inner rows are created and bound by the inner adapter at the shifted position, and
 * ForwardingObserver keeps the outer notifications in step.
 */
package com.dallevex.keke.common.ui.recyclerview.wrapper;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;

import java.util.Collections;
import java.util.List;

/**
 * Shows header views before and footer views after the rows of another adapter. Changes notified
 * on the inner adapter are passed on, shifted by the header count.
 */
public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Headers use view types 100000 + index and footers 200000 + index. The inner adapter's view
     * types must stay clear of these values.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;

    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    private final SparseArray<View> headerViews = new SparseArray<>();

    private final SparseArray<View> footerViews = new SparseArray<>();

    /**
     * Raw type, so holders and payloads can be passed on without knowing the inner holder type.
     */
    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter innerAdapter;

    @SuppressWarnings("rawtypes")
    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        this.innerAdapter = adapter;
        adapter.registerAdapterDataObserver(new ForwardingObserver());
    }

    public void addHeaderView(View view) {
        // The key is the base plus the count before the insert, so the third header gets 100002
        // and its row is position 2.
        headerViews.put(BASE_ITEM_TYPE_HEADER + headerViews.size(), withRowParams(view));
        notifyItemInserted(headerViews.size() - 1);
    }

    public void addFooterView(View view) {
        footerViews.put(BASE_ITEM_TYPE_FOOTER + footerViews.size(), withRowParams(view));
        // Runs after put, so getItemCount already includes the new footer, and its last position
        // is the new row.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * The first footer view, or null.
     */
    public View getFooterView() {
        return footerViews.size() > 0 ? footerViews.valueAt(0) : null;
    }

    private static View withRowParams(View view) {
        if (view.getLayoutParams() == null) {
            // A view made in code without params gets full width and wrapped height.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    public int getHeadersCount() {
        return headerViews.size();
    }

    private int getInnerCount() {
        return innerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Keys are added in increasing order, so keyAt(position) is the header at that index.
        if (position < headerViews.size()) {
            return headerViews.keyAt(position);
        }
        int inner = position - headerViews.size();
        if (inner >= getInnerCount()) {
            // With 2 headers and 5 inner rows, position 7 gives inner 5, which is the first
            // footer.
            return footerViews.keyAt(inner - getInnerCount());
        }
        return innerAdapter.getItemViewType(inner);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View header = headerViews.get(viewType);
        if (header != null) {
            // The header view itself becomes the holder's itemView, so each header is held by one
            // holder.
            return new ViewHolder(header);
        }
        View footer = footerViews.get(viewType);
        if (footer != null) {
            return new ViewHolder(footer);
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        int inner = position - headerViews.size();
        // Header and footer rows are left as their views already are.
        if (inner < 0 || inner >= getInnerCount()) {
            return;
        }
        // Inner rows are bound at the inner position: with 2 headers, position 2 binds inner row
        // 0.
        innerAdapter.onBindViewHolder(holder, inner, payloads);
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + getInnerCount() + footerViews.size();
    }

    /**
     * Passes the inner adapter's notifications on with the header offset.
     */
    private class ForwardingObserver extends RecyclerView.AdapterDataObserver {

        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            notifyItemRangeChanged(positionStart + headerViews.size(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Sends one notifyItemMoved per item, each shifted: with 1 header, inner 0 to 3
            // becomes 1 to 4.
            for (int i = 0; i < itemCount; i++) {
                notifyItemMoved(fromPosition + headerViews.size() + i, toPosition + headerViews.size() + i);
            }
        }
    }
}
