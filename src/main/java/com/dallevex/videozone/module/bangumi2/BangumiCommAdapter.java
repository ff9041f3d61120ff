/*
 * Binds season rows: up to three tags, display name, score, first-play time with region, cover,
 * airing status and follow icon. Each bind attaches a FollowClickListener and an ItemClickListener
 * that carry the item and its bound position back to the listeners set by the owning screen. A
 * change with a payload rebinds only the follow icon, so a follow result updates a row without
 * reloading its cover.
 */
package com.dallevex.videozone.module.bangumi2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.ui.recyclerview.CommonAdapter;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.keke.common.utils.CollectionUtils;
import com.dallevex.videozone.R;
import com.dallevex.videozone.zbean.bangumi.BangumiCommInfo;

import java.util.List;

public class BangumiCommAdapter extends CommonAdapter<BangumiCommInfo> {

    /**
     * Optional. ItemClickListener checks it for null before notifying it.
     */
    OnSeasonClickListener seasonClickListener;

    /**
     * Optional. FollowClickListener does nothing when it is null.
     */
    FollowActionListener followListener;

    public void setFollowListener(FollowActionListener listener) {
        followListener = listener;
    }

    public BangumiCommAdapter(Context context, int layoutRes, List<BangumiCommInfo> data) {
        super(context, layoutRes, data);
    }

    @Override
    protected void convert(ViewHolder viewHolder, BangumiCommInfo item, int position) {
        LinearLayout tagLayout = (LinearLayout) viewHolder.getView(R.id.item_tag_ly);
        FrameLayout scoreFl = (FrameLayout) viewHolder.getView(R.id.item_score_fl);
        TextView tag1Tv = (TextView) viewHolder.getView(R.id.item_tag_tv1);
        TextView tag2Tv = (TextView) viewHolder.getView(R.id.item_tag_tv2);
        TextView tag3Tv = (TextView) viewHolder.getView(R.id.item_tag_tv3);
        ImageView imgIv = (ImageView) viewHolder.getView(R.id.item_bangumi_img);
        ImageView followIv = (ImageView) viewHolder.getView(R.id.item_follow_img);
        TextView statusTv = (TextView) viewHolder.getView(R.id.item_update_tv);
        TextView nameTv = (TextView) viewHolder.getView(R.id.item_name_tv);
        // A null item leaves every view in the row as it was.
        if (item != null) {
            List<String> tagList = item.getTags();
            if (!CollectionUtils.isEmpty(tagList)) {
                // subList takes a view of the first three tags, so longer lists show only tags 0–2
                // and bindTags never gets more than three.
                if (tagList.size() > 3) {
                    tagList = tagList.subList(0, 3);
                }
                bindTags(tagList, tag1Tv, tag2Tv, tag3Tv);
                tagLayout.setVisibility(View.VISIBLE);
            } else {
                tagLayout.setVisibility(View.GONE);

            }
            // 标题为空时显示原名
            if (TextUtils.isEmpty(item.getTitle())) {
                nameTv.setText(item.getOriginName());
            } else {
                nameTv.setText(item.getTitle());
            }
            if (item.getRating() != null) {
                int score = item.getRating().getScore();
                // Score is stored in tenths, so 87 shows as "8.7". A zero or negative score, or no
                // rating, hides the score frame.
                if (score > 0) {
                    scoreFl.setVisibility(View.VISIBLE);
                    viewHolder.setText(R.id.item_score_tv, String.valueOf(score / 10f));
                } else {
                    scoreFl.setVisibility(View.GONE);
                }
            } else {
                scoreFl.setVisibility(View.GONE);
            }
            //时间 - 地区
            List<String> playFirstList = item.getPlayFirst();
            String makeArea = item.getMakeArea();
            // A null region becomes empty text so that the formatted string does not contain
            // "null".
            if (makeArea == null) {
                makeArea = "";
            }
            // Only the first play-first entry is shown. With none, the time part is empty.
            if (CollectionUtils.isEmpty(playFirstList)) {
                viewHolder.setText(R.id.item_time_area_tv,
                        BaseApp.appContext.getString(R.string.bangumi_time_area, "", makeArea));
            } else {
                viewHolder.setText(R.id.item_time_area_tv,
                        BaseApp.appContext.getString(R.string.bangumi_time_area, playFirstList.get(0), makeArea));
            }
            com.dallevex.keke.common.ui.glide.ImageLoader.with(imgIv).load(item.getCover(), R.drawable.ic_default_big);
            // A finished season shows the total episode count when it is positive, else a finished
            // label. An unfinished one shows the newest episode index once started, else the
            // reserve label.
            if(item.getIsFinish() == 1) {
                if (item.getTotalCount() > 0) {
                    statusTv.setText(BaseApp.appContext.getString(R.string.bangumi_total,
                            item.getTotalCount()));
                } else {
                    statusTv.setText(BaseApp.appContext.getString(R.string.bangumi_finish));
                }
            } else {
                if (item.getIsStarted() == 1) {
                    statusTv.setText(BaseApp.appContext.getString(R.string.bangumi_update_now,
                            item.getNewestEpIndex()));
                } else {
                    statusTv.setText(BaseApp.appContext.getString(R.string.reserve_bangumi));
                }
            }

            // Listeners are rebuilt on each bind, so they hold the current item and position. A
            // click uses the position from the last bind.
            followIv.setOnClickListener(new FollowClickListener(this, item, position));
            viewHolder.itemView.setOnClickListener(new ItemClickListener(this, item));
            updateFollowIcon(item, followIv);
        }
    }

    @Override
    protected void convert(ViewHolder holder, BangumiCommInfo item, int position, List<Object> payloads) {
        // An empty payload list means a full rebind. Any payload, such as the "1" from
        // updateFollowState, refreshes only the follow icon.
        if (payloads.isEmpty()) {
            convert(holder, item, position);
        } else {
            if (item != null) {
                ImageView followIv = (ImageView) holder.getView(R.id.item_follow_img);
                updateFollowIcon(item, followIv);
            }
        }
    }

    /**
     * isFollow 1 shows the followed icon; any other value shows the follow icon.
     */
    private void updateFollowIcon(BangumiCommInfo item, ImageView followIv) {
        if (item.getIsFollow() == 1) {//已关注
            followIv.setImageResource(R.drawable.ic_followed_bangumi);
        } else {
            followIv.setImageResource(R.drawable.ic_follow_bangumi);
        }
    }

    /**
     * Expects one to three tags. Two tags, such as ["a", "b"], fill the first two views and hide
     * the third.
     */
    private void bindTags(List<String> tagList, TextView tag1Tv, TextView tag2Tv, TextView tag3Tv) {
        if (tagList.size() > 2) {
            tag1Tv.setVisibility(View.VISIBLE);
            tag2Tv.setVisibility(View.VISIBLE);
            tag3Tv.setVisibility(View.VISIBLE);
        } else if (tagList.size() > 1) {
            tag1Tv.setVisibility(View.VISIBLE);
            tag2Tv.setVisibility(View.VISIBLE);
            tag3Tv.setVisibility(View.GONE);
        } else {
            tag1Tv.setVisibility(View.VISIBLE);
            tag2Tv.setVisibility(View.GONE);
            tag3Tv.setVisibility(View.GONE);
        }
        for (int i = 0; i < tagList.size(); i++) {
            String tag = tagList.get(i);
            if (i == 0) {
                tag1Tv.setText(tag);
            } else if (i == 1) {
                tag2Tv.setText(tag);
            } else if (i == 2) {
                tag3Tv.setText(tag);
            }
        }
    }


    /**
     * Returns the adapter for chaining, unlike setFollowListener.
     */
    public BangumiCommAdapter setSeasonClickListener(OnSeasonClickListener listener) {
        this.seasonClickListener = listener;
        return this;
    }

    /**
     * Called with the tapped row's season id before the season page opens.
     */
    public interface OnSeasonClickListener {
        void onSeasonClick(long seasonId);
    }

}
