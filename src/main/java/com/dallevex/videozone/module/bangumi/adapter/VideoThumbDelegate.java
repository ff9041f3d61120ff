/*
 * Handles thumbnail entries of local type 0 for VideoAdapter. It hands each bind back to the
 * owning adapter, so the owner's selected index and padding rules apply.
 */
package com.dallevex.videozone.module.bangumi.adapter;

import com.dallevex.keke.common.ui.recyclerview.base.ItemViewDelegate;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.R;
import com.dallevex.videozone.zbean.bangumi.BangumiVideo;

import java.util.List;

class VideoThumbDelegate implements ItemViewDelegate<BangumiVideo> {

    /**
     * The adapter that created this delegate, which holds the selection state the binding needs.
     */
    final VideoAdapter owner;

    VideoThumbDelegate(VideoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_video_thumb;
    }

    @Override
    public boolean isForViewType(BangumiVideo model, int position) {
        return model.getLocalType() == 0;
    }

    @Override
    public void convert(ViewHolder holder, BangumiVideo model, int position) {
        owner.bindVideoThumb(holder, model, position);
    }

    /**
     * The payload overload has an empty body, so a payload-only update leaves the thumbnail as it
     * was.
     */
    @Override
    public void convert(ViewHolder holder, BangumiVideo bangumiBlock, int position, List<Object> payloads) {

    }

}
