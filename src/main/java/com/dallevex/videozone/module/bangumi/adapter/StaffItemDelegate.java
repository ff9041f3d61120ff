/*
 * Renders ordinary staff rows for StaffAdapter. It claims items whose local type is 0 and fills in
 * avatar, job and nickname.
 */
package com.dallevex.videozone.module.bangumi.adapter;

import android.widget.ImageView;

import com.dallevex.keke.common.ui.recyclerview.base.ItemViewDelegate;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.R;
import com.dallevex.videozone.zbean.bangumi.BangumiStaff;

import java.util.List;

/**
 * 制作人员条目
 */

public class StaffItemDelegate implements ItemViewDelegate<BangumiStaff> {

    @Override
    public int getLayoutId() {
        return R.layout.item_bangumi_staff;
    }

    @Override
    public boolean isForViewType(BangumiStaff model, int position) {
        // Local type 0 selects this delegate, and type 1 goes to StaffMoreItemDelegate instead.
        // This call reads the item directly, so it runs before the null check in convert.
        return model.getLocalType() == 0;
    }

    @Override
    public void convert(ViewHolder holder, BangumiStaff model, int position) {
        ImageView imageView = holder.getView(R.id.item_staff_img);
        if (model != null) {
            // The avatar falls back to ic_default_big while loading or when no image is available.
            com.dallevex.keke.common.ui.glide.ImageLoader.with(imageView).load(model.getAvatar(), R.drawable.ic_default_big);
            holder.setText(R.id.item_staff_job, model.getJob());
            holder.setText(R.id.item_staff_name, model.getNick());
        }
    }

    /**
     * The payload overload has an empty body, so a payload-only update binds nothing for this row.
     */
    @Override
    public void convert(ViewHolder holder, BangumiStaff bangumiBlock, int position, List<Object> payloads) {

    }

}
