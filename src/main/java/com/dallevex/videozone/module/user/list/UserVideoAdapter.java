/*
 * Binds each HomeVideoInfo to the home video item layout. It sets the title, the cover and a
 * VideoClickListener, builds a bottom line from the first page's duration and the uploader's nick
 * with play count, and switches on status between a normal playable card and a layout shown for
 * status 0.
 */
package com.dallevex.videozone.module.user.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dallevex.keke.common.ui.glide.ImageLoader;
import com.dallevex.keke.common.ui.recyclerview.CommonAdapter;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.videozone.R;
import com.dallevex.videozone.util.HomeVideoUtils;
import com.dallevex.videozone.zbean.home.video.HomeItemVideoPage;
import com.dallevex.videozone.zbean.home.video.HomeVideoInfo;

import java.util.List;
import java.util.Locale;

public class UserVideoAdapter extends CommonAdapter<HomeVideoInfo> {
    private static final String TAG = "UserLiskAdapter";


    public UserVideoAdapter(Context context, List<HomeVideoInfo> datas) {
        super(context, R.layout.view_main_home_video, datas);
    }


    @Override
    protected void convert(final ViewHolder holder, final HomeVideoInfo homeVideoInfo, int position) {

        final ImageView coverView = (ImageView) holder.getView(R.id.item_home_cover);
        holder.setText(R.id.item_home_content, homeVideoInfo.getTitle());

        ImageLoader.with(coverView).load(homeVideoInfo.getCover(), -1);

        // A new listener is created on each bind, so it holds the item currently bound to this
        // holder.
        holder.itemView.setOnClickListener(new VideoClickListener(this,holder,homeVideoInfo));

        List<HomeItemVideoPage> pages = homeVideoInfo.getPages();
        // The duration comes only from the first page; with no pages, both bottom text views are
        // hidden.
        if (pages != null && pages.size() > 0) {
            HomeItemVideoPage homeItemVideoPage = pages.get(0);

            // userInfo
            String nick = "";
            if (homeVideoInfo != null && homeVideoInfo.getUser() != null) {
                nick = homeVideoInfo.getUser().getNick();
            }

            long duration = homeItemVideoPage.getDuration();

            // Set visible again because an earlier bind of this reused holder may have hidden
            // them.
            holder.getView(R.id.tx_bottom_video_title).setVisibility(View.VISIBLE);
            holder.getView(R.id.tx_bottom_video_duration).setVisibility(View.VISIBLE);

            // 视频时长
            holder.setText(R.id.tx_bottom_video_duration, HomeVideoUtils.formatDuration(duration));

            // 播放量
            String tilte = nick;
            // Without stats the line is just the nick. With stats, the nick is shortened through
            // truncateTitle with 20 and an ellipsis and joined to the formatted play count as
            // "nick - count".
            if (homeVideoInfo.getStat() != null) {
                String s = HomeVideoUtils.truncateTitle(nick, 20, "...");
                String s1 = HomeVideoUtils.formatCount(homeVideoInfo.getStat().getPlay(), "次播放");
                tilte = String.format(Locale.getDefault(), "%s - %s", s, s1);
            }

            holder.setText(R.id.tx_bottom_video_title, tilte);
        } else {
            holder.getView(R.id.tx_bottom_video_title).setVisibility(View.GONE);
            holder.getView(R.id.tx_bottom_video_duration).setVisibility(View.GONE);
        }
        // Status 0 shows the unchecked layout and hides the cover and play button, while any other
        // status shows them; the title layout is visible either way. Both branches set each of
        // these views because holders are reused.
        if (homeVideoInfo.getStatus() == 0) {
            holder.getView(R.id.llUnCheckLayout).setVisibility(View.VISIBLE);
            holder.getView(R.id.btn_play_video).setVisibility(View.GONE);
            holder.getView(R.id.item_home_cover).setVisibility(View.GONE);
            holder.getView(R.id.llVideoTitleLayout).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.llUnCheckLayout).setVisibility(View.GONE);
            holder.getView(R.id.btn_play_video).setVisibility(View.VISIBLE);
            holder.getView(R.id.item_home_cover).setVisibility(View.VISIBLE);
            holder.getView(R.id.llVideoTitleLayout).setVisibility(View.VISIBLE);
        }
    }
}
