package com.dallevex.keke.common.ui.recyclerview.base;

import java.util.List;

/**
 * One row type of a MultiItemTypeAdapter: its layout, which items it takes, and how it binds them.
 * The payload form is called only for partial updates (notifyItemChanged with a payload).
 */
public interface ItemViewDelegate<T> {

    int getLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T item, int position);

    void convert(ViewHolder holder, T item, int position, List<Object> payloads);
}
