/*
 * Builds one child view per adapter item and gives each a click listener. setAdapter must run
 * before refreshTags, which rebuilds every child from scratch on each call.
 */
package com.dallevex.keke.common.ui.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout whose children are the views of a TagAdapter; a tap on a tag goes to the
 * OnTagClickListener with the tag's position.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter adapter;

    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // adapter must not be null. The layout is handed to it before the first build.
        adapter.attach(this);
        refreshTags();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    @SuppressWarnings("unchecked")
    void refreshTags() {
        // Old tags and their listeners are dropped. Views are not reused, so each refresh asks the
        // adapter for new ones.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            // Each listener keeps its index i, which stays right until the next refresh.
            tagView.setOnClickListener(new TagClickListener(i));
            addView(tagView);
        }
    }

    /**
     * Reports a tap on the tag at position.
     */
    private class TagClickListener implements View.OnClickListener {

        private final int position;

        TagClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (onTagClickListener != null) {
                // The listener's boolean result is not used here.
                onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
            }
        }
    }
}
