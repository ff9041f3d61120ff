/*
 * Binds each staff entry to one list row. The avatar is loaded into the image view, with
 * ic_default_big passed as the default image. The name and job are set as text, and the entry's
 * products are joined into a single string by StringUtil.joinNonEmpty. A null item sets nothing on
 * the row.
 */
package com.dallevex.videozone.module.bangumi.staff;

import android.content.Context;
import android.widget.ImageView;

import com.dallevex.keke.common.ui.glide.ImageLoader;
import com.dallevex.keke.common.ui.recyclerview.CommonAdapter;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.R;
import com.dallevex.videozone.util.StringUtil;
import com.dallevex.videozone.zbean.bangumi.BangumiStaff;

import java.util.List;

/**
 * bangumi staff adapter
 */
public class StaffAdapter extends CommonAdapter<BangumiStaff> {

    public StaffAdapter(Context context, int layoutId, List<BangumiStaff> dataList) {
        super(context, layoutId, dataList);
    }

    @Override
    protected void convert(ViewHolder holder, BangumiStaff item, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.item_behind_img);
        if (item != null) {
            ImageLoader.with(imageView).load(item.getAvatar(), R.drawable.ic_default_big);
            holder.setText(R.id.item_name_tv, item.getNick());
            holder.setText(R.id.item_job_tv, item.getJob());
            holder.setText(R.id.item_work_tv, StringUtil.joinNonEmpty(item.getProducts()));
        }
    }
}
