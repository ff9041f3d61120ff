/*
 * Binds each related video row: a cover image with a default placeholder, the title, and play and
 * comment counts. StringUtil.formatCount turns both counts into display text. Each row reads only
 * its own item, and the adapter keeps no state beyond the list it was built with.
 */
package com.dallevex.videozone.module.bangumi.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.keke.common.ui.recyclerview.CommonAdapter;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.R;
import com.dallevex.videozone.util.StringUtil;
import com.dallevex.videozone.zbean.bangumi.BangumiRelateVideo;

import java.util.List;

/**
 * 相关视频
 */

public class RelateVideoAdapter extends CommonAdapter<BangumiRelateVideo> {

    /**
     * @param context 上下文
     * @param layoutId item的布局id
     * @param datas   数据集合
     */
    public RelateVideoAdapter(Context context, int layoutId, List<BangumiRelateVideo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BangumiRelateVideo model, int position) {
        ImageView imageView = holder.getView(R.id.item_video_img);
        TextView tvTitle = holder.getView(R.id.item_video_title);
        TextView tvPlayCount = holder.getView(R.id.item_video_count);
        TextView tvCommentCount = holder.getView(R.id.item_comment_count);
        // A null item leaves all four views unbound.
        if (model != null) {
            com.dallevex.keke.common.ui.glide.ImageLoader.with(imageView).load(model.getCover(), R.drawable.ic_default_relate);
            tvTitle.setText(model.getTitle());
            // Both counts pass through the same formatter, so any change to how counts are
            // displayed belongs in StringUtil.formatCount, not here.
            tvPlayCount.setText(StringUtil.formatCount(model.getPlayCount()));
            tvCommentCount.setText(StringUtil.formatCount(model.getCommentCount()));
        }
    }

}
