/*
 * Registers one delegate that accepts every item and forwards both bind calls to the subclass's
 * convert methods.
 */
package com.dallevex.keke.common.ui.recyclerview;

import android.content.Context;

import com.dallevex.keke.common.ui.recyclerview.base.ItemViewDelegate;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Adapter with one row layout; subclasses bind a row in convert.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context, final int layoutId, List<T> items) {
        super(context, items);
        // As the first delegate added, it takes view type 0. It matches every item, and the first
        // match by ascending view type wins, so a delegate added later with a higher type is never
        // chosen.
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T item, int position) {
                CommonAdapter.this.convert(holder, item, position);
            }

            @Override
            public void convert(ViewHolder holder, T item, int position, List<Object> payloads) {
                // Payload binds reach the overridable four-argument convert, which falls back to a
                // full bind.
                CommonAdapter.this.convert(holder, item, position, payloads);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T item, int position);

    /**
     * Partial update (notifyItemChanged with a payload); rebinds the whole row unless overridden.
     */
    protected void convert(ViewHolder holder, T item, int position, List<Object> payloads) {
        convert(holder, item, position);
    }
}
