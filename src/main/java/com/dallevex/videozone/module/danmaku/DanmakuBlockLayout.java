/*
 * Builds the danmaku block panel by inflating a layout into this FrameLayout. It fills a
 * RecyclerView with blank DanmakuBlockBean placeholders whose number comes from the constructor's
 * count.
 */
package com.dallevex.videozone.module.danmaku;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dallevex.keke.bean.local.DanmakuBlockBean;
import com.dallevex.videozone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * desc：弹幕屏蔽布局 <br />
 */

public class DanmakuBlockLayout extends FrameLayout {
    RecyclerView recyclerView;
    /**
     * The count must be set before initView runs, because initView reads it to size the list.
     */
    private int blockCount = 0;

    public DanmakuBlockLayout(@NonNull Context context, int count) {
        super(context);
        blockCount = count;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_danmaku_block, this);
        recyclerView = (RecyclerView) findViewById(R.id.gridViewDanmakuBlock);
        // A vertical list is used because DanmakuBlockAdapter draws three cells in each row
        // itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        List<DanmakuBlockBean> data = new ArrayList<>();
        // This bean is added on top of the loop, so count 5 gives 6 beans, which makes 2 rows of
        // three.
        data.add(new DanmakuBlockBean());
        for (int i = 0; i < blockCount; i++) {
            data.add(new DanmakuBlockBean());
        }
        DanmakuBlockAdapter adapter = new DanmakuBlockAdapter(getContext(), data);
        recyclerView.setAdapter(adapter);

    }
}
