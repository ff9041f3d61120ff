/*
 * Binds each play link row in two steps. The link's origin id is looked up in the global origin
 * config to get a logo and source name. The play type text is then shown, colored by comparing it
 * with one string resource. Text, image and color are set on every bind, including the fallback
 * cases, so recycled rows never carry over the previous row's look.
 */
package com.dallevex.videozone.module.bangumi.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.ui.recyclerview.CommonAdapter;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.config.GlobalConfigInitUtil;
import com.dallevex.videozone.zbean.GlobalOrigin;
import com.dallevex.videozone.zbean.bangumi.BangumiPlayUrl;

import java.util.List;

/**
 * 播放链接
 */

public class PlayUrlAdapter extends CommonAdapter<BangumiPlayUrl> {

    /**
     * @param context 上下文
     * @param layoutId item的布局id
     * @param datas   数据集合
     */
    public PlayUrlAdapter(Context context, int layoutId, List<BangumiPlayUrl> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, // 对应item的holder
                     BangumiPlayUrl model, // 对应item的数据对象
                     int position) { // item位于List的位置
        ImageView imageView = holder.getView(R.id.item_logo_img);
        TextView textView = holder.getView(R.id.item_play_origin_tv);
        if (model != null) {
            // The logo and source name are set only when the origin id resolves to a GlobalOrigin;
            // otherwise both views are cleared.
            GlobalOrigin globalOrigin = GlobalConfigInitUtil.findPlayOrigin(model.getOrigin());
            if (globalOrigin != null) {
                // The origin image loads as a circle with -1 as the placeholder argument, unlike
                // the drawable placeholders the other adapters here pass.
                com.dallevex.keke.common.ui.glide.ImageLoader.with(imageView).loadCircle(globalOrigin.getImage(), -1);
                holder.setText(R.id.item_play_tv, globalOrigin.getName());
            } else {
                imageView.setImageDrawable(null);
                holder.setText(R.id.item_play_tv, "");
            }
            // A null play type shows as empty text and falls to the color_4a branch, because
            // equals returns false for null.
            String playType = model.getPlayType();
            textView.setText(playType);

            // The resource string is the receiver of equals, so a null play type cannot throw
            // here. Only an exact match with bangumi_play_1 gets color_fdb564; every other value
            // gets color_4a. Both lookups use the application context rather than the adapter's
            // context.
            if (BaseApp.appContext.getString(R.string.bangumi_play_1).equals(playType)) {
                textView.setTextColor(ContextCompat.getColor(BaseApp.appContext, R.color.color_fdb564));
            } else {
                textView.setTextColor(ContextCompat.getColor(BaseApp.appContext, R.color.color_4a));
            }
        }
    }

}
