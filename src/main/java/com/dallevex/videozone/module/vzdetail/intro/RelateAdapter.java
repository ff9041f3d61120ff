/*
 * Binds each related video into a row with cover, title, publish time and play count, and gives
 * each row a RelateItemClickListener that reads this adapter's playListener. IntroFragment sets
 * playListener to a RelatePlayListener; while it is unset, row clicks request no video.
 */
package com.dallevex.videozone.module.vzdetail.intro;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.ui.glide.ImageLoader;
import com.dallevex.keke.common.ui.recyclerview.CommonAdapter;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.vzdetail.VzDetailView;
import com.dallevex.videozone.util.DateUtil;
import com.dallevex.videozone.util.StringUtil;
import com.dallevex.videozone.zbean.VideoRelateInfo;
import com.dallevex.videozone.zbean.VideoStatInfo;

import java.util.List;

public class RelateAdapter extends CommonAdapter<VideoRelateInfo> {

    /**
     * Read when a row is clicked, not when it is bound, so a listener set after binding still
     * takes effect.
     */
    VzDetailView playListener;

    public RelateAdapter(Context context, int layoutResId, List<VideoRelateInfo> data) {
        super(context, layoutResId, data);
    }

    public void setPlayListener(VzDetailView playListener) {
        this.playListener = playListener;
    }

    @Override
    protected void convert(ViewHolder viewHolder, VideoRelateInfo item, int position) {
        ImageView imgView = (ImageView) viewHolder.getView(R.id.item_video_img);
        TextView titleTV = (TextView) viewHolder.getView(R.id.item_video_title);
        TextView playTV = (TextView) viewHolder.getView(R.id.item_video_count);
        TextView timeTV = (TextView) viewHolder.getView(R.id.item_video_time);
        // A null item leaves the row's views as they are and attaches no click listener.
        if (item != null) {
            ImageLoader.with(imgView).load(item.getCover(), R.drawable.ic_default_relate);
            titleTV.setText(item.getTitle());
            // The publish time is formatted by DateUtil and inserted into the upload_time string.
            timeTV.setText(BaseApp.appContext.getString(R.string.upload_time, DateUtil.formatDate(item.getPubTime())));
            VideoStatInfo statInfo = item.getStat();
            // Without stats, the play count text is cleared.
            if (statInfo != null) {
                playTV.setText(BaseApp.appContext.getString(R.string.intro_count, StringUtil.formatCount(statInfo.getPlay())));
            } else {
                playTV.setText("");
            }

            // A new listener tied to this item is attached on each bind, so a reused row acts on
            // its current item.
            viewHolder.setOnClickListener(R.id.item_video_root, new RelateItemClickListener(this, item));
        }

    }

    @Override
    protected void convert(ViewHolder viewHolder, VideoRelateInfo item, int position, List<Object> payloads) {

    }
}
