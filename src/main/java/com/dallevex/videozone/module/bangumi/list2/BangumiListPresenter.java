/*
 * Loads tag pages and sends follow requests for BangumiListFragment, keeping the current page
 * number between calls.
 */
package com.dallevex.videozone.module.bangumi.list2;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.videozone.biz.net.VideoZoneApiClient;
import com.dallevex.videozone.util.follow.FollowHttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class BangumiListPresenter extends BasePresenter<com.dallevex.videozone.module.bangumi.list2.BangumiListView> {

    /**
     * The 1-based page last requested. A refresh sets it to 1 and each load-more raises it, e.g.
     * to 2 then 3. TagListCallback lowers it again when a load-more fails.
     */
    int pageIndex = 1;

    public BangumiListPresenter(BangumiListView view) {
        super(view);
    }

    // loadType 为 0 时刷新第一页，否则加载下一页
    public void loadBangumiList(final int loadType, String tagLv1) {
        if (loadType == 0) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        if (view != null) {
            // Results are held back 200 ms and then delivered on the main thread, where
            // TagListCallback updates the view.
            addSubscription(VideoZoneApiClient.getBangumiByTag(pageIndex, tagLv1)
                    .delay(200L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new com.dallevex.videozone.module.bangumi.list2.TagListCallback(this, loadType)));
        }
    }

    public void followBangumi(int position, long contentId, int objectType, String action, int objectId) {
        FollowHttpUtils.sendFollowRequest(contentId, objectType, action, objectId, new FollowRequestCallback(this, action, position));
    }
}
