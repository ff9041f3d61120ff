/*
 * Maps each row to a view type by asking its delegates in ascending view-type order, inflates the
 * winning delegate's layout, and binds through it with or without payloads. Each holder gets one
 * click listener at creation. That listener works out the row's position at click time, minus the
 * headers when the RecyclerView shows this adapter through a HeaderAndFooterWrapper.
 */
package com.dallevex.keke.common.ui.recyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dallevex.keke.common.ui.recyclerview.base.ItemViewDelegate;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.keke.common.ui.recyclerview.listener.OnItemClickListener;
import com.dallevex.keke.common.ui.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adapter whose rows are bound by ItemViewDelegates; the first delegate (by view type) that takes
 * an item binds it. setData keeps the given list itself, clear and addData change the held list.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    public Context context;

    protected List<T> items;

    /**
     * Keyed by view type. SparseArray iterates keys in ascending order, which is the order
     * getItemViewType tries them in.
     */
    private final SparseArray<ItemViewDelegate<T>> delegates = new SparseArray<>();

    private OnItemClickListener onItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items != null ? items : new ArrayList<T>();
    }

    /**
     * The delegate gets the next free view type.
     */
    public void addItemViewDelegate(ItemViewDelegate<T> delegate) {
        // Starts at the current count and steps past taken keys. For example, after
        // putItemViewDelegate(1, d) the next added delegate gets 2, since 1 is taken.
        int viewType = delegates.size();
        while (delegates.get(viewType) != null) {
            viewType++;
        }
        delegates.put(viewType, delegate);
    }

    public void putItemViewDelegate(int viewType, ItemViewDelegate<T> delegate) {
        // Replaces any delegate already at that view type.
        delegates.put(viewType, delegate);
    }

    @Override
    public int getItemViewType(int position) {
        T item = items.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        // Every item must be taken by some delegate, or layout fails here.
        throw new IllegalArgumentException("No ItemViewDelegate takes the item at position " + position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemViewDelegate<T> delegate = delegates.get(viewType);
        // Inflated against parent for its layout params but not attached; RecyclerView adds the
        // view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(delegate.getLayoutId(), parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        // Each holder gets one listener, set once. It reads the position when clicked, so
        // rebinding a holder to another row needs no new listener.
        RowClickListener listener = new RowClickListener(holder);
        itemView.setOnClickListener(listener);
        itemView.setOnLongClickListener(listener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The delegate is found by the holder's view type, fixed when the holder was created.
        ItemViewDelegate<T> delegate = delegates.get(holder.getItemViewType());
        T item = items.get(position);
        if (payloads.isEmpty()) {
            delegate.convert(holder, item, position);
        } else {
            delegate.convert(holder, item, position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Null for a position outside the list (for example -1).
     */
    public T getItem(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    public List<T> getData() {
        return items;
    }

    /**
     * Holds the given list itself (null becomes an empty list).
     */
    public void setData(List<T> list) {
        // Later clear and addData change the caller's list too. A list that does not allow changes
        // makes them throw UnsupportedOperationException.
        items = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // The insert range is taken before addAll: 10 rows plus 5 new ones notifies positions 10
        // to 14.
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Hands row clicks to the OnItemClickListener set at click time.
     */
    private class RowClickListener implements View.OnClickListener, View.OnLongClickListener {

        private final ViewHolder holder;

        RowClickListener(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            int position = positionInThisAdapter(v);
            // NO_POSITION means the holder is no longer tied to a row, such as during removal, so
            // the click is dropped.
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, holder, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            int position = positionInThisAdapter(v);
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                // The listener's result tells the view whether the long click was consumed. With
                // no listener it is not consumed.
                return onItemClickListener.onItemLongClick(v, holder, position);
            }
            return false;
        }

        /**
         * The holder's position counts the rows of the RecyclerView's adapter; a wrapper's headers
         * come before this adapter's rows.
         */
        private int positionInThisAdapter(View v) {
            int position = holder.getAdapterPosition();
            // The row's parent is the RecyclerView, whose adapter may be a wrapper around this
            // one.
            RecyclerView.Adapter<?> outer = ((RecyclerView) v.getParent()).getAdapter();
            if (position != RecyclerView.NO_POSITION && outer instanceof HeaderAndFooterWrapper) {
                // With 2 headers, adapter position 5 becomes row 3 of this adapter's list.
                position -= ((HeaderAndFooterWrapper) outer).getHeadersCount();
            }
            return position;
        }
    }
}
