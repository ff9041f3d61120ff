/*
 * Lists episode names and marks at most one row as selected through the TextView selected state,
 * which the item layout can style. The selection is held as a list position rather than an item,
 * so it applies to whatever episode sits at that index.
 */
package com.dallevex.videozone.module.bangumi.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dallevex.keke.common.ui.recyclerview.CommonAdapter;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.R;
import com.dallevex.videozone.zbean.bangumi.BangumiEpisode;

import java.util.List;

/**
 * 剧集 Adapter
 */

public class EpisodeAdapter extends CommonAdapter<BangumiEpisode> {

    /**
     * -1 matches no adapter position, so no row is selected until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    /**
     * @param context 上下文
     * @param layoutId item的布局id
     * @param datas   数据集合
     */
    public EpisodeAdapter(Context context, int layoutId, List<BangumiEpisode> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Rebinds every row so the old row loses the selected state and the new one gains it. Passing
     * -1 clears the selection.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, BangumiEpisode model, int position) {
        TextView textView = holder.getView(R.id.item_bangumi_tv);
        if (model != null) {
            textView.setText(model.getName());

            // The state is set both ways because rows are recycled and would otherwise keep a
            // stale selected flag.
            if (selectedPosition == position) {
                textView.setSelected(true);
            } else {
                textView.setSelected(false);
            }
        }
    }
}
