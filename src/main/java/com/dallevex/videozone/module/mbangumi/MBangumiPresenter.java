/*
 * Drives the bangumi home screen: it loads an entry from the cache and the network, turns it into
 * a flat list of typed rows and tells the view which state to show. The startup load goes through
 * CacheSource and then SuccessConsumer or ErrorConsumer, and both end in loadPage, whose
 * PageObserver writes a fresh network entry back to the cache. Cached and fresh results both pass
 * through handleResult, which rebuilds the row list for page 0.
 */
package com.dallevex.videozone.module.mbangumi;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.videozone.biz.net.VideoZoneApiClient;
import com.dallevex.videozone.module.mbangumi.model.ChannelItem;
import com.dallevex.videozone.zbean.mbangumi.MBangumiBgiChannelInfo;
import com.dallevex.videozone.zbean.mbangumi.MBangumiEntry;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MBangumiPresenter extends BasePresenter<BangumiView> {

    /**
     * Handed out by getItems and rebuilt in place by buildItems, so anyone holding this same list
     * sees the new rows.
     */
    private List<ChannelItem> items;

    public MBangumiPresenter(BangumiView view) {
        super(view);
    }

    public List<ChannelItem> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    /**
     * Only page 0 starts a load. Option 0 shows the cache before asking the network, and any other
     * option asks the network alone.
     */
    public void loadData(int page, int option) {
        if (page == 0) {
            if (option == 0) {
                fetchAll();
            } else {
                loadPage(page);
            }
        }
    }

    void loadPage(int page) {
        addSubscription(VideoZoneApiClient
                        .getBangumiStore()
                        .subscribeWith(new PageObserver(this, page)));
    }

    // Shows the cached entry first, then requests fresh data.
    final void fetchAll() {
        addSubscription(Observable.create(new CacheSource(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessConsumer(this), new ErrorConsumer(this)));
    }

    /**
     * Both the cached and the network paths call this, so it can run twice for one refresh, and
     * the second page-0 call replaces the first call's rows. A null entry shows the empty state on
     * page 0 and the load-more failure on later pages.
     */
    void handleResult(MBangumiEntry entry, int page) {
        view.finishRefresh();
        view.hideLoading();
        if (entry != null) {
            if (page == 0) {
                buildItems(entry);
                view.showContent();
                view.refreshList();
            } else {
                view.finishLoadMore();
            }
            view.setLoadMore(false);
        } else {
            if (page == 0) {
                view.showEmpty();
            } else {
                view.showLoadMoreFailed();
            }
        }
    }

    /**
     * Rows come out in a fixed order: one banner row, one tag row, then one row per recommended
     * channel. For example, 2 banners, no tags and 3 channels give 4 rows.
     */
    private void buildItems(MBangumiEntry entry) {
        getItems().clear();
        if (entry.getBanner() != null && entry.getBanner().size() > 0) {
            ChannelItem item = new ChannelItem(ChannelItem.TYPE_BANNER);
            item.setBanners(entry.getBanner());
            getItems().add(item);
        }
        if (entry.getTag() != null && entry.getTag().size() > 0) {
            ChannelItem item = new ChannelItem(ChannelItem.TYPE_TAG);
            item.setTags(entry.getTag());
            getItems().add(item);
        }
        // An entry without recommend (e.g. an old cached one) has no channel rows.
        if (entry.getRecommend() == null) {
            return;
        }
        for (MBangumiBgiChannelInfo info : entry.getRecommend()) {
            ChannelItem item = new ChannelItem(ChannelItem.TYPE_RECOMMEND);
            item.setChannelInfo(info);
            getItems().add(item);
        }
    }
}
