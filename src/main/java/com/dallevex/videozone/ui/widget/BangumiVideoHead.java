/*
 * Shows a horizontal row of type labels and marks one of them as selected. bindTypes replaces the
 * labels and then applies the selection, so the selection is set only after the new data is in
 * place, while setType alone changes only which type is selected. Item clicks go to a listener
 * built around this view. typeListener holds the QueryListener given to setTypeListener.
 */
package com.dallevex.videozone.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dallevex.keke.common.ui.recyclerview.SpaceItemDecoration;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.bangumi.detail.QueryListener;
import com.dallevex.videozone.module.bangumi.adapter.TypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class BangumiVideoHead extends FrameLayout {

    QueryListener typeListener;

    private RecyclerView typeRecycler;
    TypeAdapter typeAdapter;

    public BangumiVideoHead(@NonNull Context context) {
        this(context, null);
    }

    public BangumiVideoHead(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BangumiVideoHead(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_video_head, this);
        typeRecycler = findViewById(R.id.head_video_rv);

        // The horizontal orientation is set on the manager before it is attached to the list
        // below.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        typeAdapter = new TypeAdapter(getContext(), R.layout.item_video_type, new ArrayList<>());
        typeRecycler.addItemDecoration(new SpaceItemDecoration(getContext(), 16, 15));
        typeRecycler.setLayoutManager(manager);

        typeAdapter.setOnItemClickListener(new BangumiVideoHeadItemListener(this));
        typeRecycler.setAdapter(typeAdapter);
    }

    public void setType(String type) {
        typeAdapter.setSelectedType(type);
    }

    /**
     * Clears before adding, so each call replaces the type list instead of appending to it.
     */
    public void bindTypes(List<String> types, String selected) {
        typeAdapter.clear();
        typeAdapter.addData(types);
        setType(selected);
    }

    public void setTypeListener(QueryListener typeListener) {
        this.typeListener = typeListener;
    }
}
