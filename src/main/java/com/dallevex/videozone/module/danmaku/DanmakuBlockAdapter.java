/*
 * Lays out the danmaku block beans as rows of three cells, so the list shows one row for every
 * three beans. getItemCount and convert both index the shared items list by row position p, using
 * beans 3p to 3p+2. Each bean fills one DanmakuBlockLinearLayout through setup.
 */
package com.dallevex.videozone.module.danmaku;

import android.content.Context;
import android.view.View;

import com.dallevex.keke.bean.local.DanmakuBlockBean;
import com.dallevex.keke.common.ui.recyclerview.CommonAdapter;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.R;
import com.dallevex.videozone.ui.widget.DanmakuBlockLinearLayout;

import java.util.List;

/**
 * desc：弹幕屏蔽Adapter <br />
 */

public class DanmakuBlockAdapter extends CommonAdapter<DanmakuBlockBean> {

    public DanmakuBlockAdapter(Context context, List<DanmakuBlockBean> data) {
        super(context, R.layout.item_danmaku_block, data);
    }

    @Override
    public int getItemCount() {
        // The row count is the bean count divided by three and rounded up, or zero when items is
        // null.
        int size;
        if (items == null) {
            size = 0;
        } else {
            size = items.size();
            // An exact multiple needs no partial row: 6 beans give 2 rows, while 7 give 7/3+1 = 3
            // rows.
            if (size % 3 == 0) {
                size = size / 3;
            } else {
                size = size / 3 + 1;
            }
        }
        return size;
    }

    /**
     * Ignores the data argument and reads beans 3p, 3p+1 and 3p+2 from items for row p. Slots
     * past the end are set INVISIBLE rather than GONE, so the last row keeps its three-column
     * spacing. Example: 7 beans put only bean 6 in row 2.
     */
    @Override
    protected void convert(ViewHolder holder, DanmakuBlockBean data, int position) {
        // The bean count comes from items, not from the data argument, because one row draws three
        // beans.
        int total = items.size();
        int part = position * 3;
        // The checks are nested, so once a slot falls past the end, every slot after it in the row
        // is also hidden.
        if (part >= total) {
            holder.getView(R.id.llOne).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.llOne).setVisibility(View.VISIBLE);
            DanmakuBlockBean one = items.get(part);
            ((DanmakuBlockLinearLayout)holder.getView(R.id.llOne)).setup(one);
            // The second slot's index is 3p+1; for p = 2 with 7 beans this is 7, so slots two and
            // three are hidden.
            part = position * 3 + 1;
            if (part >= total) {
                holder.getView(R.id.llTwo).setVisibility(View.INVISIBLE);
                // The third slot's index is even larger than the second's, so it is past the end
                // too and is hidden here as well.
                holder.getView(R.id.llThree).setVisibility(View.INVISIBLE);
            } else {
                holder.getView(R.id.llTwo).setVisibility(View.VISIBLE);
                DanmakuBlockBean two = items.get(part);
                ((DanmakuBlockLinearLayout)holder.getView(R.id.llTwo)).setup(two);
                part = position * 3 + 2;
                if (part >= total) {
                    holder.getView(R.id.llThree).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(R.id.llThree).setVisibility(View.VISIBLE);
                    DanmakuBlockBean three = items.get(part);
                    ((DanmakuBlockLinearLayout)holder.getView(R.id.llThree)).setup(three);
                }
            }
        }
    }

    @Override
    protected void convert(ViewHolder holder, DanmakuBlockBean data, int position, List<Object> payloads) {

    }
}
