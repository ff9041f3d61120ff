/*
 * Binds recommend cards, each showing a cover, title, rating, a progress tip and a follow toggle.
 * A full bind attaches a fresh RecommendFollowClickListener to the toggle. That listener starts
 * the follow or unfollow request, and the two callbacks flip the entry's follow flag and call
 * updateFollowIcon on the same view. A bind with payloads only refreshes the toggle icon from the
 * current data.
 */
package com.dallevex.videozone.module.home.adapter.recommend;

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
import com.dallevex.videozone.zbean.home.recommend.HomeRecommendBgiInfo;

import java.util.List;
import java.util.Locale;

public class RecommendAdapter extends CommonAdapter<HomeRecommendBgiInfo> {

    public RecommendAdapter(Context context, int itemLayoutId, List<HomeRecommendBgiInfo> listData) {
        super(context, itemLayoutId, listData);
    }

    @Override
    protected void convert(ViewHolder holder, HomeRecommendBgiInfo data, int position) {
        // Both null checks leave a recycled holder untouched rather than throwing.
        if (holder == null || data == null) return ;
        ImageView followView = (ImageView) holder.getView(R.id.img_home_recommend_follow);
        ImageView logoView = (ImageView) holder.getView(R.id.img_home_recommend_logo);
        TextView titleView = (TextView) holder.getView(R.id.tx_recommend_title);
        TextView praiseView = (TextView) holder.getView(R.id.tx_recommend_tip);
        TextView gradeView = (TextView) holder.getView(R.id.tx_recommend_grade);
        View viewGrade = holder.getView(R.id.view_grade);
        ImageLoader.with(logoView).load(data.getCover(), R.drawable.ic_default_big);

        String title = data.getTitle();
        if (StringUtils.isEmpty(title)) {
            title = data.getOriginName();
        }

        titleView.setText(StringUtils.isEmpty(title) ? "" : title.trim());
        // Scores are stored at ten times display scale: 87 shows as 8.7, and 120 would give 12.0,
        // which is capped at 10.0. A missing rating, or a score of zero or less, hides both the
        // grade text and its background view.
        if (data.getRating() != null && data.getRating().getScore() > 0) {
            float score = data.getRating().getScore() / 10.f;
            if (score > 10.0) {
                score = 10.f;
            }
            gradeView.setText(String.format(Locale.getDefault(), "%.1f", score));
            gradeView.setVisibility(View.VISIBLE);
            viewGrade.setVisibility(View.VISIBLE);
        } else {
            gradeView.setVisibility(View.GONE);
            viewGrade.setVisibility(View.GONE);
        }

        // The tip is chosen by state, in order. A not-yet-started entry gets one fixed text. A
        // running entry shows its newest episode, or empty text when the index is 0 or less. A
        // finished entry shows the total count, or a fixed label when the total is 0 or less.
        if (data.getIsStarted() == 0) {
            praiseView.setText("\u9884\u7ea6\u65b0\u756a");
        } else if (data.getIsFinish() == 0){
            if (data.getNewestEpIndex() > 0) {
                praiseView.setText(String.format(Locale.getDefault(), "\u66f4\u65b0\u81f3%d\u8bdd", data.getNewestEpIndex()));
            } else {
                praiseView.setText("");
            }
        } else {
            if (data.getTotalCount() > 0) {
                praiseView.setText(String.format(Locale.getDefault(), "\u5168%d\u8bdd", data.getTotalCount()));
            } else {
                praiseView.setText("\u5df2\u5b8c\u7ed3");
            }
        }

        // The listener is replaced on every full bind, so a recycled view acts on the entry now
        // bound to it.
        updateFollowIcon(followView, data.getIsFollow());
        followView.setOnClickListener(new RecommendFollowClickListener(this, data, followView));
    }

    /**
     * Only 0 means not followed; any other value shows the selected icon.
     */
    void updateFollowIcon(ImageView followView, int isFollow) {
        if (isFollow == 0) {
            followView.setImageDrawable(ContextCompat.getDrawable(BaseApp.appContext, R.drawable.ic_home_follow_normal));
        } else {
            followView.setImageDrawable(ContextCompat.getDrawable(BaseApp.appContext, R.drawable.ic_home_follow_selected));
        }
    }

    /**
     * Null or empty payloads fall through to the full bind. Otherwise only the icon is redrawn,
     * using the item at that position in the adapter's list rather than the passed item. Nothing
     * happens if the position is out of range.
     */
    @Override
    protected void convert(ViewHolder holder, HomeRecommendBgiInfo t, int position, List<Object> payloads) {
        if (payloads == null || payloads.size() <= 0) {
            convert(holder, t, position);
            return;
        }
        HomeRecommendBgiInfo info = getRecommendItem(position);
        if (info == null) return ;
        ImageView followView = (ImageView) holder.getView(R.id.img_home_recommend_follow);
        if (info.getIsFollow() == 0) {
            followView.setImageDrawable(ContextCompat.getDrawable(BaseApp.appContext, R.drawable.ic_home_follow_normal));
        } else {
            followView.setImageDrawable(ContextCompat.getDrawable(BaseApp.appContext, R.drawable.ic_home_follow_selected));
        }
    }

    /**
     * Same bounds-checked lookup as in the follow adapter: it returns null for empty data or an
     * out-of-range position.
     */
    public HomeRecommendBgiInfo getRecommendItem(int position) {
        if (getData() != null && getData().size() > 0) {
            if (position >= 0 && position < getData().size()) {
                return getData().get(position);
            }
        }
        return null;
    }

}
