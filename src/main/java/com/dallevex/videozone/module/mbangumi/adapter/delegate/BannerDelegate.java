/*
 * Binds the banner row: the row's banner list is kept in a field, its image URLs go to the banner
 * widget, and clicks come back through BannerClickListener into handleBannerClick. That handler
 * reads the tapped entry's target URL as parameters and opens a browser, a bangumi page or a video
 * detail page, then reports the click.
 */
package com.dallevex.videozone.module.mbangumi.adapter.delegate;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.keke.common.ui.recyclerview.base.ItemViewDelegate;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.mbangumi.adapter.banner.GlideImageLoader;
import com.dallevex.videozone.module.mbangumi.model.ChannelItem;
import com.dallevex.videozone.module.mbangumi.report.MBangumiReporter;
import com.dallevex.videozone.module.splash.SplashRouterUtil;
import com.dallevex.videozone.util.ActivityUtil;
import com.dallevex.videozone.zbean.mbangumi.MBangumiBannerInfo;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BannerDelegate implements ItemViewDelegate<ChannelItem> {

    /**
     * Banner list of the most recently bound row, used by handleBannerClick to map a click index
     * to an entry.
     */
    private List<MBangumiBannerInfo> bannerInfos;
    /**
     * Banner widget of the most recently bound row.
     */
    private Banner banner;
    /**
     * Created once in getBannerListener and reused for every bind.
     */
    private OnBannerListener listener;
    /**
     * Cast to Activity when a banner is clicked, so this delegate must be built with an Activity
     * context.
     */
    private Context context;

    public BannerDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_main_bangumi_banner;
    }

    @Override
    public boolean isForViewType(ChannelItem item, int pos) {
        return item != null ? item.isBanner() : false;
    }

    @Override
    public void convert(ViewHolder holder, ChannelItem item, int pos) {
        banner = (Banner) holder.getView(R.id.view_main_bgi_banner);
        bindBanner(banner, item);
    }

    @Override
    public void convert(ViewHolder holder, ChannelItem item, int pos, List<Object> payloads) {}

    /**
     * With no image URLs, the widget is left untouched and keeps whatever it showed before.
     */
    private void bindBanner(Banner banner, ChannelItem item) {
        List<String> images = extractImageUrls(item);
        if (images != null && images.size() > 0) {
            banner.setImages(images)
                    .setImageLoader(new GlideImageLoader())
                    .setOnBannerListener(getBannerListener())
                    .start();
        }
    }

    private OnBannerListener getBannerListener() {
        if (listener == null) {
            listener = new BannerClickListener(this);
        }
        return listener;
    }

    /**
     * Ignores indexes outside 0 to size minus one, such as pos 3 with three banners. The click is
     * reported whenever the URL yields any parameters, even when cmd matches none of the three
     * known commands. An open_html5 command with an empty url opens nothing but is still reported.
     */
    void handleBannerClick(int pos) {
        if (bannerInfos != null
                && bannerInfos.size() > 0
                && pos < bannerInfos.size()
                && pos >= 0) {
            MBangumiBannerInfo info = bannerInfos.get(pos);
            if (info != null) {
                Map<String, String> args = SplashRouterUtil.parseUrlParams(info.getToUrl());
                if (args != null &&args.size() > 0) {
                    String cmd = args.get("cmd");
                    if (TextUtils.equals("open_html5", cmd)) {
                        String url = args.get("url");
                        if (!StringUtils.isEmpty(url)) {
                            ActivityUtil.openBrowser((Activity) context, "", url);
                        }
                    } else if (TextUtils.equals("bangumiDetail", cmd)) {
                        long subId = StringUtils.parseLong(args.get("subjectId"));
                        int oty = StringUtils.parseInt(args.get("objectType"));
                        ActivityUtil.openBangumi((Activity) context, subId, oty);
                    } else if (TextUtils.equals("vzDetail", cmd)) {
                        long objectId = StringUtils.parseLong(args.get("objectId"));
                        int objectType = StringUtils.parseInt(args.get("objectType"));
                        ActivityUtil.openVideoDetail((Activity) context, objectId, objectType);
                    }
                    MBangumiReporter.reportAniLibBanner(info.getId());
                }
            }
        }
    }

    /**
     * Also stores the row's banner list in bannerInfos, so a later click looks up the row that was
     * just bound. Null banner entries contribute no image.
     */
    private List<String> extractImageUrls(ChannelItem item) {
        bannerInfos = item.getBanners();
        List<String> images = new ArrayList<>();
        if (item != null && item.getBanners() != null) {
            for (MBangumiBannerInfo info : item.getBanners()) {
                if (info != null) {
                    images.add(info.getImgUrl());
                }
            }
        }
        return images;
    }
}
