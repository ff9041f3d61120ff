/*
 * Lists video type labels and marks the label equal to the current selected type through the
 * TextView selected state. Selection is matched by string value, so every row with that exact text
 * shows as selected.
 */
package com.dallevex.videozone.module.bangumi.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dallevex.keke.common.ui.recyclerview.CommonAdapter;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.R;

import java.util.List;

/**
 * 视频类型
 */

public class TypeAdapter extends CommonAdapter<String> {

    /**
     * Starts as "全部", so a row with that label shows as selected before setSelectedType is ever
     * called.
     */
    private String selectedType = "全部";

    /**
     * @param context 上下文
     * @param layoutId item的布局id
     * @param datas   数据集合
     */
    public TypeAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Rebinds all rows to move the highlight. Passing null selects no row, since equals returns
     * false for null.
     */
    public void setSelectedType(String type) {
        selectedType = type;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, String model, int position) {
        TextView textView = holder.getView(R.id.item_video_type_tv);
        textView.setText(model);

        // equals is called on the row's label, so list entries must be non-null.
        if (model.equals(selectedType)) {
            textView.setSelected(true);
        } else {
            textView.setSelected(false);
        }
    }

}
