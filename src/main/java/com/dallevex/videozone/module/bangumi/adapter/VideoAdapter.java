/*
 * Shows a strip of video thumbnails with one highlighted index, plus "more" entries of local type
 * 1 drawn by VideoThumbMoreDelegate. Thumbnail rows go through VideoThumbDelegate, which calls
 * back into bindVideoThumb so the selected index and padding rules stay in this adapter.
 * setSelectedIndex rebinds every row.
 */
package com.dallevex.videozone.module.bangumi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dallevex.keke.common.ui.radiusview.RadiusTextView;
import com.dallevex.keke.common.ui.recyclerview.MultiItemTypeAdapter;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.R;
import com.dallevex.videozone.zbean.bangumi.BangumiVideo;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

/**
 * 视频信息
 */

public class VideoAdapter extends MultiItemTypeAdapter<BangumiVideo> {

    /**
     * 1.5dp converted to pixels once, when the class is loaded.
     */
    private static final int padding = DensityUtil.dp2px(1.5f);

    /**
     * Defaults to 0, so the first row shows as selected until setSelectedIndex is called.
     */
    private int selectedIndex;

    public VideoAdapter(Context context, List<BangumiVideo> datas) {
        super(context, datas);
        // The thumbnail delegate gets this adapter so it can reach bindVideoThumb and the selected
        // index.
        addItemViewDelegate(new VideoThumbDelegate(this));
        addItemViewDelegate(new VideoThumbMoreDelegate());
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    void bindVideoThumb(ViewHolder holder, BangumiVideo model, int position) {
        ImageView imgThumb = holder.getView(R.id.item_thumb_img);
        ImageView imgBorder = holder.getView(R.id.item_thumb_border);
        ImageView imgMask = holder.getView(R.id.item_thumb_mask);
        RadiusTextView tvTag = holder.getView(R.id.item_thumb_tv);
        if (model != null) {
            // The first row gets padding on all four sides, and later rows set left padding to 0.
            // With padding p, row 0 has right padding p and row 1 left padding 0, so neighbours
            // are separated by p rather than 2p.
            if (position == 0) {
                imgThumb.setPadding(padding, padding, padding, padding);
            } else {
                imgThumb.setPadding(0, padding, padding, padding);
            }
            // Black serves as the placeholder while the cover loads.
            com.dallevex.keke.common.ui.glide.ImageLoader.with(imgThumb).load(model.getCover(), R.color.black);
            tvTag.setText(model.getTag());
            // The selected row hides the mask and shows the border; every other row does the
            // reverse. Both views are set each time so recycled rows stay consistent.
            if (selectedIndex == position) {
                imgMask.setVisibility(View.GONE);
                imgBorder.setVisibility(View.VISIBLE);
            } else {
                imgMask.setVisibility(View.VISIBLE);
                imgBorder.setVisibility(View.GONE);
            }
        }
    }

}
