package com.dallevex.keke.common.ui.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the tag views of a TagFlowLayout; setData rebuilds the layout's tags.
 */
public abstract class TagAdapter<T> {

    private List<T> data;

    private TagFlowLayout tagFlowLayout;

    public TagAdapter(List<T> data) {
        this.data = data != null ? data : new ArrayList<T>();
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void setData(List<T> data) {
        this.data = data != null ? data : new ArrayList<T>();
        if (tagFlowLayout != null) {
            tagFlowLayout.refreshTags();
        }
    }

    void attach(TagFlowLayout tagFlowLayout) {
        this.tagFlowLayout = tagFlowLayout;
    }
}
