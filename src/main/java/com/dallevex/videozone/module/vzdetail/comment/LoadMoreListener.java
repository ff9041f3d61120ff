package com.dallevex.videozone.module.vzdetail.comment;

import android.support.annotation.NonNull;

class LoadMoreListener implements com.scwang.smartrefresh.layout.b.b {
    final CommentFragment outer;

    LoadMoreListener(CommentFragment outer) {
        this.outer = outer;
    }

    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.i refreshLayout) {
        // A page is requested only while hasMore is set. Otherwise the layout's n() is called and
        // nothing loads.
        if (outer.hasMore) {
            outer.loadPage(1);
        } else {
            refreshLayout.n();
        }
    }
}
