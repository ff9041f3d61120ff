/*
 * Binds each menu option string into an item_pop row. It hides the divider under the last row and
 * colors delete entries differently.
 */
package com.dallevex.videozone.ui.reportpopup;

import android.content.Context;
import android.view.View;

import com.dallevex.keke.common.ui.recyclerview.CommonAdapter;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.R;

import java.util.List;

public class MoreItemAdapter extends CommonAdapter<String> {
    public MoreItemAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        holder.setText(R.id.item_pop_tv, s);
        // The divider is hidden on the last row only. For example, with two options row 0 shows it
        // and row 1 hides it. Both branches set the visibility because rows are recycled.
        if (position == items.size() - 1) {
            holder.getView(R.id.item_pop_line).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.item_pop_line).setVisibility(View.VISIBLE);
        }
        // With several options, only the delete label gets color_delete and the others get
        // color_39. A single-option menu gets color_delete whatever its text, so the list from
        // reportOnly() shows its report label in that color too.
        if (items.size() > 1) {
            if (s.equals(ReportMenuOptions.deleteLabel)) {
                holder.setTextColorRes(R.id.item_pop_tv, R.color.color_delete);
            } else {
                holder.setTextColorRes(R.id.item_pop_tv, R.color.color_39);
            }
        } else {
            holder.setTextColorRes(R.id.item_pop_tv, R.color.color_delete);
        }
    }
}
