/*
 * Binds recommended series rows: cover, title, a rating out of ten, a status tip and a follow icon
 * whose taps go to FollowClickListener. Follow state lives on each MBangumiBgiInfo item.
 * updateFollowState changes that state from outside and asks for a partial rebind, and the payload
 * overload of convert answers it by redrawing the follow icon from the item. The follow callbacks
 * read channelId for reporting, and every bind passes it to the row-count cache.
 */
package com.dallevex.videozone.module.mbangumi.adapter.bgi;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.ui.glide.ImageLoader;
import com.dallevex.keke.common.ui.recyclerview.CommonAdapter;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.mbangumi.MBangumiCacheUtils;
import com.dallevex.videozone.zbean.mbangumi.MBangumiBgiInfo;

import java.util.List;
import java.util.Locale;

public class BgiRecommendAdapter extends CommonAdapter<MBangumiBgiInfo> {
    /**
     * Package-visible so the follow callbacks can read it; it stays 0 until setChannelId is
     * called.
     */
    long channelId;

    public BgiRecommendAdapter(Context context, int layoutId, List<MBangumiBgiInfo> datas) {
        super(context, layoutId, datas);
    }

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    @Override
    protected void convert(ViewHolder holder, MBangumiBgiInfo mBangumiBgiInfo, int position) {
        // A null holder or item returns early and leaves the recycled views as they were.
        if (holder == null || mBangumiBgiInfo == null)
            return;
        final ImageView img_follow = (ImageView) holder.getView(R.id.img_main_bgi_recommend_follow);
        ImageView img_logo = (ImageView) holder.getView(R.id.img_main_bgi_recommend_logo);
        TextView tx_title = (TextView) holder.getView(R.id.tx_main_bgi_recommend_title);
        TextView tx_tip = (TextView) holder.getView(R.id.tx_main_bgi_recommend_tip);
        TextView tx_grade = (TextView) holder.getView(R.id.tx_main_bgi__recommend_grade);
        View viewGrade = holder.getView(R.id.view_grade);
        ImageLoader.with(img_logo).load(mBangumiBgiInfo.getCover(), R.drawable.ic_default_big);
        String title = mBangumiBgiInfo.getTitle();
        // An empty title falls back to the original name; if both are empty the title text is
        // cleared.
        if (StringUtils.isEmpty(title)) {
            title = mBangumiBgiInfo.getOriginName();
        }
        tx_title.setText(StringUtils.isEmpty(title) ? "" : title.trim());
        if (mBangumiBgiInfo.getRating() != null && mBangumiBgiInfo.getRating().getScore() > 0) {
            // The raw score is divided by ten and capped, so 85 shows "8.5" and 120 becomes 12,
            // then "10.0". With no rating or a score of 0 or less, the grade text and its view are
            // hidden together.
            float score = mBangumiBgiInfo.getRating().getScore() / 10f;
            if (score > 10) {
                score = 10;
            }
            tx_grade.setText(String.format(Locale.getDefault(), "%.1f", score));
            tx_grade.setVisibility(View.VISIBLE);
            viewGrade.setVisibility(View.VISIBLE);
        } else {
            tx_grade.setVisibility(View.GONE);
            viewGrade.setVisibility(View.GONE);
        }
        // Not started takes precedence. A running series shows the newest episode count, or
        // nothing when that index is 0 or less. A finished one shows the total count, or a plain
        // finished label when the total is 0 or less.
        if (mBangumiBgiInfo.getIsStarted() == 0) {
            tx_tip.setText("预约新番");
        } else if (mBangumiBgiInfo.getIsFinish() == 0) {
            if (mBangumiBgiInfo.getNewestEpIndex() <= 0)
                tx_tip.setText("");
            else
                tx_tip.setText(String.format(Locale.getDefault(), "更新%d话", mBangumiBgiInfo.getNewestEpIndex()));
        } else {
            if (mBangumiBgiInfo.getTotalCount() <= 0)
                tx_tip.setText("已完结");
            else
                tx_tip.setText(String.format(Locale.getDefault(), "全%d话", mBangumiBgiInfo.getTotalCount()));
        }

        bindFollowIcon(img_follow, mBangumiBgiInfo.getIsFollow());
        // A new listener is set on every bind so it holds the item now bound to this recycled row.
        img_follow.setOnClickListener(new FollowClickListener(this, mBangumiBgiInfo, img_follow));

        // Passes the 1-based position, so binding row 4 reports 5.
        MBangumiCacheUtils.cacheChannelNum(channelId, position+1);

    }

    void bindFollowIcon(ImageView img, int isFollow) {
        if (isFollow == 0)
            img.setImageDrawable(ContextCompat.getDrawable(BaseApp.appContext, R.drawable.ic_home_follow_normal));
        else
            img.setImageDrawable(ContextCompat.getDrawable(BaseApp.appContext, R.drawable.ic_home_follow_selected));
    }

    /**
     * With no payload this first does a full bind. In either case it then rereads the item at
     * position and redraws only the follow icon from its current state.
     */
    @Override
    protected void convert(ViewHolder holder, MBangumiBgiInfo mBangumiBgiInfo, int position, List<Object> payloads) {
        if (payloads == null || payloads.size() <= 0)
            convert(holder, mBangumiBgiInfo, position);
        MBangumiBgiInfo info = getItemAt(position);
        if (info != null)
            bindFollowIcon((ImageView) holder.getView(R.id.img_main_bgi_recommend_follow), info.getIsFollow());
    }

    public void updateFollowState(long seasonId, int oty, int isFollow) {
        if (getData() == null || getData().size() <= 0)
            return;
        // Only the first item matching both season id and type is updated; if nothing matches, no
        // rebind is requested.
        int position = -1;
        for (int i = 0; i < getData().size(); i++) {
            MBangumiBgiInfo info = getData().get(i);
            if (info != null && info.getSeasonId() == seasonId && info.getOty() == oty) {
                info.setIsFollow(isFollow);
                position = i;
                break;
            }
        }
        if (position >= 0) {
            notifyItemChanged(position, "updateBgiShow");
        }
    }


    /**
     * Returns null for an empty list or an out-of-range position instead of throwing.
     */
    public MBangumiBgiInfo getItemAt(int position) {
        if (getData() == null || getData().size() <= 0 || position < 0 || position >= getData().size()) {
            return null;
        }
        return getData().get(position);
    }

}
