/*
 * Loads the home list and owns the item list that HomeFragment's adapter is built from. Cached
 * entries, network entry pages, video pages and bangumi header data each go through small
 * subscriber or consumer classes. These call back into onEntryLoaded, onVideoListLoaded,
 * onBangumiLoaded or applyFollowEntry, which turn the replies into HomeEntryItem rows and drive
 * the HomeView callbacks. page is shared with those subscribers: the request methods advance or
 * reset it before asking, and the failure handlers step it back by one. Methods that read items
 * directly expect getItems to have created the list first.
 */
package com.dallevex.videozone.module.home;

import android.text.TextUtils;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.videozone.biz.net.VideoZoneApiClient;
import com.dallevex.videozone.module.home.entry.HomeEntryItem;
import com.dallevex.videozone.zbean.home.HomeBangumiItemEntry;
import com.dallevex.videozone.zbean.home.HomeEntryInfo;
import com.dallevex.videozone.zbean.home.HomeVideoEntryList;
import com.dallevex.videozone.zbean.home.follows.HomeFollowBgiEntry;
import com.dallevex.videozone.zbean.home.recommend.HomeRecommendBgiEntry;
import com.dallevex.videozone.zbean.home.recommend.HomeRecommendBgiInfo;
import com.dallevex.videozone.zbean.home.video.HomeVideoEntry;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends BasePresenter<HomeView> {

    private final static String TAG = "HomePresenter";

    /**
     * Page last requested; it starts at 1. Example: a reset load sets it to 1, a failure makes it
     * 0, and the next advance asks for 1 again.
     */
    int page = 1;
    /**
     * Created lazily by getItems; onBangumiLoaded, applyFollowEntry and removeHeaderItems edit it
     * in place.
     */
    private List<HomeEntryItem> items;

    /**
     * Screen type from the constructor, not the request type; only type 1 gets the follow row and
     * recommendation groups from onBangumiLoaded and applyFollowEntry. Several methods take a
     * parameter of the same name that shadows it.
     */
    private int type;

    public HomePresenter(HomeView view, int type) {
        super(view);
        this.type = type;
    }

    public List<HomeEntryItem> getItems() {
        if (null == items) {
            items = new ArrayList<>();
        }
        return items;
    }

    public void loadData(int type, int state) {
        // Here type is the request kind: 0 means entries, read from the cache when state is 0 and
        // otherwise the next network page; 1 means the next video page; any other value does
        // nothing.
        if (type == 0) {
            if (state == 0) {
                loadCachedEntries();
            } else {
                requestEntryPage(type, false);
            }
        } else if (type == 1) {
            requestVideoPage(type);
        }
    }

    public void reload() {
        // The reply goes to onBangumiLoaded, which rebuilds the header rows.
        addSubscription(VideoZoneApiClient.getHomeBangumiItems().subscribeWith(new BangumiSubscriber(this)));
    }

    public void setLoadingState(int type, boolean state) {
    }

    public void loadFollowStatus(long objectId, long objectType) {
        // Same request as reload, but FollowSubscriber only updates the follow row and the
        // matching recommendation; objectType and objectId go in as its oty and seasonId.
        addSubscription(VideoZoneApiClient.getHomeBangumiItems().subscribeWith(new FollowSubscriber(this, objectType, objectId)));
    }

    /**
     * Acts only for type 1. It writes the entry into the follow row at index 0, when the list
     * has one, and the view then redraws row 0.
     */
    void applyFollowEntry(HomeFollowBgiEntry entry) {
        if (type == 1 && entry != null && !items.isEmpty() && items.get(0).isTypeAdd()) {
            HomeEntryItem item = new HomeEntryItem(2, entry);
            items.get(0).setFollowEntry(entry);
            view.updateFollowRow();
        }
    }

    /**
     * 首先本地加载一份缓存，显示
     */
    private void loadCachedEntries() {
        // The cache is read on the io scheduler and delivered on the main thread; both the value
        // consumer and the error consumer end with a reset request for page 1, so the network
        // reply replaces the cached list.
        addSubscription(Observable.create(new EntrySource(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new EntryConsumer(this),
                        new ErrorConsumer(this)));
    }

    void requestEntryPage(int type, boolean reset) {
        // Example: from page 3, a reset asks for page 1 and no reset asks for page 4; type 1
        // always advances; any other type sends the current page unchanged.
        if (type == 0) {
            if (reset) {
                page = 1;
            } else {
                page += 1;
            }
        } else if (type == 1) {
            page += 1;
        }
        Logger.info(TAG, "getHomeEntryData page:%d", page);
        // loadType and reset travel with the request so onEntryLoaded knows whether to replace the
        // list or to merge into it; EntrySubscriber also writes each successful reply to the
        // cache.
        addSubscription(VideoZoneApiClient.getHomeEntries(page).subscribeWith(new EntrySubscriber(this, type, reset)));
    }

    private void requestVideoPage(int type) {
        // loadData only calls this with 1, so each call advances page by one.
        if (type == 0) {
            if (getItems().size() <= 0) {
                page = 1;
            } else {
                page += 1;
            }
        } else if (type == 1) {
            page += 1;
        }

        Logger.info(TAG, "getHomeVideoList page:%d", page);
        addSubscription(VideoZoneApiClient.getHomeVideos(page).subscribeWith(new VideoListSubscriber(this, type)));
    }

    final void onEntryLoaded(HomeEntryInfo homeEntryInfo, int type, boolean refresh) {
        // Runs first; it returns on a null info and only acts while HomeSession holds no tab.
        updateSearchTitle(homeEntryInfo);
        // Ends the refresh animation before any rows are applied.
        view.showLoading();
        view.showContent();
        // With refresh false, this also strips the current header rows from items before the new
        // follow and recommendation rows arrive.
        List<HomeEntryItem> items = buildEntryItems(homeEntryInfo, refresh);
        if (null != items && items.size() > 0) {
            // Type 0 rows go to showFollows, which replaces everything when refresh is true; other
            // types are appended by showRecommends, which also ends the load-more footer.
            if (type == 0) {
                view.showFollows(items, refresh);
            } else {
                view.showRecommends(items);
            }
            // Read only here: a null homeEntryInfo builds no rows and takes the else branch, so
            // isHasMore is never called on null.
            boolean hasMore = homeEntryInfo.isHasMore();
            view.setLoadMoreEnabled(hasMore);
        } else {
            // For type 0 the empty page appears only when the adapter has no rows; an empty append
            // only closes the footer.
            if (type == 0) {
                view.showEmptyState();
            } else {
                view.hideLoading();
            }
        }
    }

    private void updateSearchTitle(HomeEntryInfo homeEntryInfo) {
        if (homeEntryInfo == null) {
            return;
        }
        // Only the first usable title fills the search bar: once HomeSession holds a value,
        // including the tip set in initViews, later replies skip this block.
        if (TextUtils.isEmpty(HomeSession.getSelectedTab())) {
            String toast = null;
            List<HomeRecommendBgiEntry> recommend = homeEntryInfo.getRecommend();
            if (recommend != null && recommend.size() != 0) {
                HomeRecommendBgiEntry recommendBgi = recommend.get(0);
                if (recommendBgi != null) {
                    List<HomeRecommendBgiInfo> recommendBgis = recommendBgi.getRecommends();
                    if (recommendBgis != null && recommendBgis.size() != 0) {
                        HomeRecommendBgiInfo recommendbgisinfo = recommendBgis.get(0);
                        if (recommendbgisinfo != null) {
                            toast = recommendbgisinfo.getTitle();
                            // Falls back to the original name when the title is empty; if both are
                            // empty nothing is stored, so the next reply tries again.
                            if (TextUtils.isEmpty(toast)) {
                                toast = recommendbgisinfo.getOriginName();
                            }
                            if (!TextUtils.isEmpty(toast)) {
                                HomeSession.setSelectedTab(toast);
                                if (view != null) {
                                    view.showToast(toast);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same flow as onEntryLoaded without the search-title step; requestVideoPage passes type 1, so
     * its replies are appended through showRecommends.
     */
    final void onVideoListLoaded(HomeVideoEntryList homeVideoEntryList, int type) {
        view.showLoading();
        view.showContent();
        List<HomeEntryItem> items = buildVideoItems(homeVideoEntryList);
        if (null != items && items.size() > 0) {
            if (type == 0) {
                view.showFollows(items, false);
            } else {
                view.showRecommends(items);
            }
            boolean hasMore = homeVideoEntryList.isHasMore();
            view.setLoadMoreEnabled(hasMore);
        } else {
            if (type == 0) {
                view.showEmptyState();
            } else {
                view.hideLoading();
            }
        }
    }

    final void onBangumiLoaded(HomeBangumiItemEntry homeFollowEntry) {
        if (homeFollowEntry != null) {
            // Rows reported as empty or add type above the first bgi-type row are taken out before
            // the new header rows go in.
            removeHeaderItems();
            // The follow row goes to index 0 and the recommendations from index 1 (index 0 when
            // the list is still empty).
            if ((type == 1) && homeFollowEntry.getFollow() != null) {
                HomeEntryItem item = new HomeEntryItem(2, homeFollowEntry.getFollow());
                items.add(0, item);
            }
            if (type == 1) {
                // Groups are inserted at the same index from last to first, which keeps them in
                // source order. Example: with items [F, V1] and groups [R1, R2], start is 1, R2
                // gives [F, R2, V1], then R1 gives [F, R1, R2, V1]. A null recommend list starts i
                // at -1 and skips the loop.
                int start = Math.min(1, items.size());
                for (int i = homeFollowEntry.getRecommend() != null ? homeFollowEntry.getRecommend().size() - 1 : -1; i >= 0; i--) {
                    HomeEntryItem item = new HomeEntryItem(3,
                            (HomeRecommendBgiEntry) homeFollowEntry.getRecommend().get(i));
                    items.add(start, item);
                }
            }

            // Redraws the whole list because rows were inserted at the top, then jumps to row 0
            // with skipNextScroll raised.
            view.redrawAndScrollTo(0);
        }
    }

    private boolean removeHeaderItems() {
        // Collected first and removed afterwards, because removing inside the for-each would throw
        // ConcurrentModificationException.
        List<HomeEntryItem> prep = new ArrayList<>();
        for (HomeEntryItem item : items) {
            if (item == null) {
                continue;
            }
            // Scanning stops at the first bgi-type row, so matching rows below it stay. Example:
            // [add, empty, bgi, add] loses its first two rows and keeps the last one; null rows
            // are skipped.
            if (item.isTypeBgi()) {
                break;
            }
            if (item.isTypeEmpty() || item.isTypeAdd()) {
                prep.add(item);
            }
        }
        // True when at least one row was removed.
        boolean changed = false;
        if (prep.size() > 0) {
            changed = true;
            for (HomeEntryItem item : prep) {
                items.remove(item);
            }
        }
        return changed;
    }

    private List<HomeEntryItem> buildEntryItems(HomeEntryInfo entryInfo, boolean isRefresh) {
        List<HomeEntryItem> entries = new ArrayList<>();
        // A null entry yields an empty list, which onEntryLoaded treats as no data.
        if (entryInfo == null) {
            return entries;
        }
        // Both branches build the same follow-then-recommendation rows; only the non-refresh
        // branch first strips header rows from items, because a refresh reply replaces the whole
        // adapter anyway.
        if (isRefresh) {
            if (entryInfo.getFollow() != null) {
                entries.add(new HomeEntryItem(2, entryInfo.getFollow()));
            }
            if (entryInfo.getRecommend() != null) {
                for (HomeRecommendBgiEntry recommendBgiEntry : entryInfo.getRecommend()) {
                    if (recommendBgiEntry != null) {
                        entries.add(new HomeEntryItem(3, recommendBgiEntry));
                    }
                }
            }
        } else {
            removeHeaderItems();
            if (entryInfo.getFollow() != null) {
                entries.add(new HomeEntryItem(2, entryInfo.getFollow()));
            }
            if (entryInfo.getRecommend() != null) {
                for (HomeRecommendBgiEntry recommendBgiEntry : entryInfo.getRecommend()) {
                    if (recommendBgiEntry != null) {
                        entries.add(new HomeEntryItem(3, recommendBgiEntry));
                    }
                }
            }
        }

        // Videos always come after the header rows; a null video list returns only the header
        // rows.
        List<HomeVideoEntry> homeVideoEntries = entryInfo.getVideoList();
        if (homeVideoEntries == null) {
            return entries;
        }
        for (HomeVideoEntry videoEntry : homeVideoEntries) {
            if (videoEntry != null) {
                entries.add(new HomeEntryItem(1, videoEntry));
            }
        }
        return entries;
    }

    private void handleEntryInfo(HomeEntryInfo entryInfo) {
    }

    private List<HomeEntryItem> buildVideoItems(HomeVideoEntryList homeVideoEntryList) {
        List<HomeEntryItem> videos = new ArrayList<>();
        // A null container or a null list gives an empty result, which onVideoListLoaded turns
        // into hideLoading for type 1.
        if (homeVideoEntryList == null || homeVideoEntryList.getVideoList() == null) {
            return videos;
        }
        List<HomeVideoEntry> homeVideoEntries = homeVideoEntryList.getVideoList();
        for (HomeVideoEntry videoEntry : homeVideoEntries) {
            if (videoEntry != null) {
                videos.add(new HomeEntryItem(1, videoEntry));
            }
        }
        return videos;
    }

}
