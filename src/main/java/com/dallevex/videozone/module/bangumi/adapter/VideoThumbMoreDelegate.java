/*
 * Draws the "more" entry in VideoAdapter's thumbnail strip. It claims items with local type 1 and
 * shows their cover blurred, with no selection mask or border.
 */
package com.dallevex.videozone.module.bangumi.adapter;

import android.widget.ImageView;

import com.dallevex.keke.common.ui.recyclerview.base.ItemViewDelegate;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.R;
import com.dallevex.videozone.zbean.bangumi.BangumiVideo;

import java.util.List;

/**
 * 视频截图多类型
 */

public class VideoThumbMoreDelegate implements ItemViewDelegate<BangumiVideo> {

    @Override
    public int getLayoutId() {
        return R.layout.item_video_thumb_more;
    }

    @Override
    public boolean isForViewType(BangumiVideo model, int position) {
        return model.getLocalType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, BangumiVideo model, int position) {
        ImageView imageView = holder.getView(R.id.item_thumb_more_img);
        if (model != null) {
            // The cover goes through ImageLoader.loadBlur rather than load, and a null item leaves
            // the image untouched.
            com.dallevex.keke.common.ui.glide.ImageLoader.with(imageView).loadBlur(model.getCover(), -1, 3, 5);
        }
    }

    /**
     * The payload overload has an empty body, so a payload-only update does not reload the blurred
     * cover.
     */
    @Override
    public void convert(ViewHolder holder, BangumiVideo bangumiBlock, int position, List<Object> payloads) {

    }

}
