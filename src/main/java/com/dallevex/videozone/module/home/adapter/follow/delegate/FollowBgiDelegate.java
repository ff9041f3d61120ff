/*
 * Binds one followed entry in the follow grid. convert fills the cover, title, an episode badge
 * and a time line, and greys the cell out when the publish time is still ahead. The time line
 * comes from the static updateTimeDetail, which picks a relative day label and uses getWeekName
 * for weekday names. The context given to the constructor is used only to load the badge container
 * backgrounds; colors come from the app context.
 */
package com.dallevex.videozone.module.home.adapter.follow.delegate;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.ui.glide.ImageLoader;
import com.dallevex.keke.common.ui.recyclerview.base.ItemViewDelegate;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.keke.common.utils.DateUtils;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.common.utils.TimeUtils;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.home.adapter.follow.pojo.HomeFollowItem;
import com.dallevex.videozone.zbean.home.follows.HomeFollowBgiInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FollowBgiDelegate implements ItemViewDelegate<HomeFollowItem> {

    private static String TAG = "HomeFollowBgiDelegate";
    private Context context;

    public FollowBgiDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_home_follow_item_layout;
    }

    @Override
    public boolean isForViewType(HomeFollowItem item, int position) {
        // Claims only non-null items flagged as a followed entry.
        return item != null ? item.isItemFollowBgi() : false;
    }

    @Override
    public void convert(ViewHolder holder, HomeFollowItem item, int position) {
        // Returns quietly when the item, its info or the holder is missing, leaving the recycled
        // views showing whatever was bound before.
        if (item == null)
            return ;
        HomeFollowBgiInfo bgiInfo = item.getFollowBgiInfo();
        if (bgiInfo == null || holder == null)
            return ;
        View viewContainer = holder.getView(R.id.view_image_container);
        ImageView imgLogo = (ImageView) holder.getView(R.id.img_follow_logo);
        TextView txTitle = (TextView) holder.getView(R.id.tx_title);
        TextView txTime = (TextView) holder.getView(R.id.tx_time);
        TextView txSubs = (TextView) holder.getView(R.id.tx_follow_subs_tip);
        View viewLogoShadow = holder.getView(R.id.view_logo_shadow);

        ImageLoader.with(imgLogo).load(bgiInfo.getCover(), R.drawable.ic_default_small);
        // Falls back to the original name when the title is empty; if both are empty, the title
        // view is cleared rather than keeping stale text.
        String title = bgiInfo.getTitle();
        if (StringUtils.isEmpty(title)) {
            title = bgiInfo.getOriginName();
        }
        txTitle.setText(StringUtils.isEmpty(title) ? "" : title.trim());

        // The badge has three outcomes. Finished entries show the finished label. Running entries
        // whose newest episode index is positive and already published show the episode count; for
        // example, index 12 gives "12话". Anything else hides the badge and makes the container
        // transparent. Every branch sets both visibility and background, so a recycled view does
        // not keep the previous state.
        if (bgiInfo.getIsFinish() != 0) {
            txSubs.setText("完结");
            txSubs.setVisibility(View.VISIBLE);
            viewContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.background_home_follow_logo));
            Logger.info(TAG, "convert name:%s, subs:%s, id:%d", bgiInfo.getTitle(), "完结", bgiInfo.getSeasonId());
        } else {
            if (bgiInfo.getNewestEpIndex() > 0 && bgiInfo.getPubTime() < System.currentTimeMillis()) {
                String subsText = String.format(Locale.getDefault(), "%d话", bgiInfo.getNewestEpIndex());
                txSubs.setText(subsText);
                txSubs.setVisibility(View.VISIBLE);
                viewContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.background_home_follow_logo));
                Logger.info(TAG, "convert name:%s, subs:%s, id:%d", bgiInfo.getTitle(), subsText, bgiInfo.getSeasonId());
            } else {
                txSubs.setVisibility(View.GONE);
                viewContainer.setBackground(ContextCompat.getDrawable(context, R.color.transparent));
                Logger.info(TAG, "convert name:%s, subs hide, id:%d", bgiInfo.getTitle(), bgiInfo.getSeasonId());
            }
        }

        updateTimeDetail(txTime, bgiInfo);
        // A publish time still in the future greys out the title and time and shows the logo
        // shadow. Otherwise the shadow is hidden, and the time color depends on whether the entry
        // is finished.
        if (bgiInfo.getPubTime() > System.currentTimeMillis()) {
            txTime.setTextColor(ContextCompat.getColor(BaseApp.appContext, R.color.color_be));
            txTitle.setTextColor(ContextCompat.getColor(BaseApp.appContext, R.color.color_89));
            viewLogoShadow.setVisibility(View.VISIBLE);
        } else {
            if (bgiInfo.getIsFinish() != 0) {
                txTime.setTextColor(ContextCompat.getColor(BaseApp.appContext, R.color.color_8e));
            } else {
                txTime.setTextColor(ContextCompat.getColor(BaseApp.appContext, R.color.color_ff8888));
            }
            txTitle.setTextColor(ContextCompat.getColor(BaseApp.appContext, R.color.color_43));
            viewLogoShadow.setVisibility(View.GONE);
        }
    }

    /**
     * Payload-based partial rebinds do nothing here.
     */
    @Override
    public void convert(ViewHolder holder, HomeFollowItem homeFollowItem, int position, List<Object> payloads) {

    }

    /**
     * Builds the time line in three steps: a day label, then a suffix chosen by whether pubTime is
     * ahead of now, then an override for finished entries. Does nothing if either argument is
     * null.
     */
    public static void updateTimeDetail(TextView txTime, HomeFollowBgiInfo bgiInfo) {
        if (txTime == null || bgiInfo == null)
            return ;
        long pubTime = bgiInfo.getPubTime();
        Date date = TimeUtils.toDate(pubTime);
        String dayTime = "";
        // Checks run from the nearest range to the widest. A date that is today therefore gets the
        // today label even though it also falls in this week. Dates outside last, this and next
        // week fall back to a month-day format.
        if (DateUtils.isToday(date)) {
            dayTime = "今天";
        } else if (DateUtils.isYesterday(date)) {
            dayTime = "昨天";
        } else if (DateUtils.isTomorrow(date)) {
            dayTime = "明天";
        } else if (DateUtils.isThisWeek(date)) {
            int week = DateUtils.getDayOfWeek(date);
            dayTime = getWeekName(week);
        } else if (DateUtils.isLastWeek(date)){
            int week = DateUtils.getDayOfWeek(date);
            String weekName = getWeekName(week);
            dayTime = "上" + weekName;
        } else if (DateUtils.isNextWeek(date)) {
            int week = DateUtils.getDayOfWeek(date);
            String weekName = getWeekName(week);
            dayTime = "下" + weekName;
        } else {
            SimpleDateFormat format = new SimpleDateFormat("M月d日", Locale.getDefault());
            dayTime = TimeUtils.format(pubTime, format);
        }

        String lastTime = "";
        // Future times append the clock time; for example, tomorrow at 20:00 reads as the tomorrow
        // label followed by "20:00". A time equal to or before now appends the update suffix
        // instead.
        if (bgiInfo.getPubTime() > System.currentTimeMillis()) {
            dayTime += TimeUtils.format(pubTime, "HH:mm");
            lastTime = dayTime;
        } else {
            dayTime += "更新";
            lastTime = dayTime;
        }

        // A finished entry discards the day label entirely and shows the total count; for example,
        // 24 episodes give "全24话".
        if (bgiInfo.getIsFinish() != 0) {
            lastTime = String.format(Locale.getDefault(), "全%d话", bgiInfo.getTotalCount());
        }
        txTime.setText(lastTime);
        Logger.debug("HomeFollowBgiDelegate", "updateTimeDetail time:%s, lastTime:%s", TimeUtils.format(pubTime), lastTime);
    }

    /**
     * Maps java.util.Calendar day constants, SUNDAY (1) through SATURDAY (7), to weekday labels;
     * any other value falls back to the Monday label.
     */
    public static String getWeekName(int week) {
        String weekName;
        switch (week) {
            case Calendar.SUNDAY:
                weekName = "周日";
                break ;
            case Calendar.MONDAY:
                weekName = "周一";
                break ;
            case Calendar.TUESDAY:
                weekName = "周二";
                break ;
            case Calendar.WEDNESDAY:
                weekName = "周三";
                break ;
            case Calendar.THURSDAY:
                weekName = "周四";
                break ;
            case Calendar.FRIDAY:
                weekName = "周五";
                break ;
            case Calendar.SATURDAY:
                weekName = "周六";
                break ;
            default:
                weekName = "周一";
                break ;
        }
        return weekName;
    }
}
