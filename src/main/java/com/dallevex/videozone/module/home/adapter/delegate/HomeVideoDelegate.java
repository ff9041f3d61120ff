/*
 * Binds one video card of the home list for bgi items: title, cover image, a bottom line combining
 * author and play count, and a duration. Taps on the card root go to a VideoItemClickListener
 * holding this item's entry. An item without a video entry sets nothing, so the recycled view
 * keeps its previous content.
 */
package com.dallevex.videozone.module.home.adapter.delegate;

import android.content.Context;
import android.widget.ImageView;

import com.dallevex.keke.common.ui.glide.ImageLoader;
import com.dallevex.keke.common.ui.recyclerview.base.ItemViewDelegate;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.home.entry.HomeEntryItem;
import com.dallevex.videozone.module.vzdetail.VzDetailUtil;
import com.dallevex.videozone.util.HomeVideoUtils;
import com.dallevex.videozone.zbean.home.video.HomeVideoEntry;

import java.util.List;
import java.util.Locale;

public class HomeVideoDelegate implements ItemViewDelegate<HomeEntryItem> {

    private static final String TAG = "HomeVideoDelegate";

    Context context;

    public HomeVideoDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_main_home_video;
    }

    @Override
    public boolean isForViewType(HomeEntryItem item, int position) {
        if (item != null) {
            return item.isTypeBgi();
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, HomeEntryItem item, int position) {
        if (item == null) {
            return;
        }
        final HomeVideoEntry entry = item.getVideoEntry();
        if (entry != null) {
            ImageView coverIv = holder.getView(R.id.item_home_cover);
            holder.setText(R.id.item_home_content, entry.getTitle());
            ImageLoader.with(coverIv).load(entry.getCover(), -1);
            holder.setOnClickListener(R.id.item_home_root, new VideoItemClickListener(this, entry));
            // The author defaults to an empty string when the entry has no user.
            String authorText = "";
            if (entry.getUser() != null) {
                authorText = entry.getUser().getNick();
            }
            // With play stats, the line is the author run through truncateTitle with 7 and "...",
            // then " - ", then the formatted play count with the 次播放 suffix. Without stats, it is
            // the untruncated author name alone.
            holder.setText(R.id.tx_bottom_video_title,
                    entry.getStat() != null ?
                            String.format(Locale.getDefault(), "%s - %s", HomeVideoUtils.truncateTitle(authorText, 7, "..."), HomeVideoUtils.formatCount(entry.getStat().getPlay(), "次播放"))
                            : authorText);
            holder.setText(R.id.tx_bottom_video_duration, HomeVideoUtils.formatDuration(VzDetailUtil.getVideoDuration(entry)));
        }
    }

    /**
     * Payload binds do nothing, so partial updates leave the card as it was.
     */
    @Override
    public void convert(ViewHolder holder, HomeEntryItem item, int position, List<Object> payloads) {

    }
}
