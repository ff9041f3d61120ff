/*
 * Drives the search page: keyword searches page by page, a history of at most 10 queries kept as
 * JSON in preferences, recommended channels and follow requests. A query runs submitQuery, then
 * saveSearchHistory, then requestSearch, whose SearchResultSubscriber calls back into
 * onSearchResult to update the view and advance page. The view, the channel list and currentQuery
 * are shared with the helper classes in this package.
 */
package com.dallevex.videozone.module.search;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.dallevex.keke.common.app.base.AppStorage;
import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.prefs.PreferenceHelper;
import com.dallevex.keke.common.utils.JsonUtils;
import com.dallevex.videozone.biz.net.VideoZoneApiClient;
import com.dallevex.videozone.module.mbangumi.model.ChannelItem;
import com.dallevex.videozone.util.follow.FollowHttpUtils;
import com.dallevex.videozone.zbean.bangumi.BangumiCommInfo;
import com.dallevex.videozone.zbean.bangumi.BangumiTagList;
import com.dallevex.videozone.zbean.search.SearchHistoryBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SearchPresenter extends BasePresenter<SearchFragmentView> {


    private static final String TAG = "SearchPresent";

    public static final int PAGE_SIZE = 2;

    public static final String HISTORY_KEY = "KEY_SEARCH_HISTORY";

    /**
     * Page number sent with the next request; it starts at 1, rises only after a response that has
     * items, and is reset only by resetPage.
     */
    private int page = 1;

    /**
     * Set from each search response; the load-more listener reads it to choose between fetching a
     * page and showing the end footer.
     */
    private boolean hasMore = true;

    String query;

    private BaseSubscriber searchDisposable;
    BaseSubscriber channelDisposable;

    /**
     * Keyword of the last search that returned successfully, set by SearchResultSubscriber and
     * read for analytics.
     */
    public String currentQuery;

    private List<ChannelItem> channelList;

    public SearchPresenter(SearchFragmentView search) {
        super(search);
    }

    public void resetPage() {
        page = 1;
    }

    /**
     * Empty or null queries are ignored, so they neither enter the history nor trigger a request.
     */
    public void submitQuery(String query) {
        if (!TextUtils.isEmpty(query)) {
            saveSearchHistory(query);
            loadFirstPage(query);
            setQuery(query);
        }
    }

    /**
     * 获取搜索历史
     */
    public List<SearchHistoryBean> getSearchHistory() {

        List<SearchHistoryBean> historyBeanList = new ArrayList<>();

        // An empty stored string, which is also what clearHistory writes, yields a new empty list
        // instead of being parsed.
        String history = PreferenceHelper.getInstance(BaseApp.appContext).getString(HISTORY_KEY, "");
        if (!TextUtils.isEmpty(history)) {
            historyBeanList = JsonUtils.fromJson(history, new SearchHistoryTypeToken(this).getType());
        }

        return historyBeanList;
    }

    private void loadFirstPage(String keyword) {
        requestSearch(keyword, true);
    }

    public void loadNextPage() {
        requestSearch(getQuery(), false);
    }


    /**
     * clear tells onSearchResult whether to replace the shown results or append to them; the page
     * number comes from the current page field.
     */
    private void requestSearch(String keyword, boolean clear) {

        // 取消其他查询
        cancelPending();
        final BaseSubscriber searchDisposable = VideoZoneApiClient.searchBangumi(keyword, getPage())
                .subscribeWith(new SearchResultSubscriber(this, keyword, clear));
        addSubscription(searchDisposable);
        this.searchDisposable = searchDisposable;
    }

    public String getCurrentQuery() {
        return currentQuery;
    }

    /**
     * The channel load is disposed too, so starting a search stops a channel request that is still
     * running.
     */
    private void cancelPending() {
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }

        if (channelDisposable != null) {
            channelDisposable.dispose();
        }
    }

    /**
     * Handles one search response. hasMore and the footer are updated before the empty check, and
     * hasSearchResults is read before new items reach the view, so an empty page after earlier
     * results keeps the list instead of showing the empty layout.
     */
    void onSearchResult(BangumiTagList tagList, boolean clear) {
        // 隐藏空布局
        view.hideEmptyLayout();
        // 隐藏推荐列表
        view.hideRecommendedBangumi();

        if (tagList == null) {
            view.showSearchError("返回数据为空");
            return;
        }

        // 是否更多
        setHasMore(tagList.isHasMore());
        if (!isHasMore()) {
            view.showLoadingEnd();

        } else {
            view.showLoadingFooter();
        }

        // 是否有搜索结果
        boolean hasSearchResults = view.hasSearchResults();

        List<BangumiCommInfo> bangumiItems = tagList.getList();

        if (bangumiItems == null || bangumiItems.size() == 0) {
            if (!hasSearchResults) {
                // 没有搜索结果: 展示空布局
                view.showEmptyLayout();
            }
            return;
        }

        // Advances only when items arrived; after an empty or null response the next load asks for
        // the same page again.
        page++;

        if (clear) {
            // 清空重来
            view.showSearchResults(bangumiItems);
            return;
        }

        view.appendSearchResults(bangumiItems);
    }

    /**
     * 保存搜索内容
     */
    private void saveSearchHistory(@NonNull String content) {

        // Stores the query with the current time, first removing any earlier entry with the same
        // text so each text appears once. The list is then sorted newest first and cut to 10
        // entries.
        SearchHistoryBean inputBean = new SearchHistoryBean();
        inputBean.setSearchContent(content);
        // 存储时间
        long currentTimeMillis = System.currentTimeMillis();
        inputBean.setSearchTime(currentTimeMillis);

        List<SearchHistoryBean> searchHistoryBeen = getSearchHistory();

        Iterator<SearchHistoryBean> iterator = searchHistoryBeen.iterator();
        while (iterator.hasNext()) {
            SearchHistoryBean bean = iterator.next();
            if (bean.getSearchContent().equals(content)) {
                Logger.info(TAG, "saveSearchContent content = " + content);
                iterator.remove();
            }
        }

        searchHistoryBeen.add(inputBean);

        // 按时间排序, 最新的在前
        Collections.sort(searchHistoryBeen, new SearchHistoryTimeComparator(this));

        List<SearchHistoryBean> list = null;
        int size = searchHistoryBeen.size();
        // Example: 10 saved entries plus the new one make 11; indices 0 to 9 are copied, and the
        // oldest entry, at index 10, is dropped.
        if (size > 10) {
            for (int i = 0; i < size; i++) {
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (i > 9) {
                    continue;
                }
                list.add(searchHistoryBeen.get(i));
            }
        } else {
            list = searchHistoryBeen;
        }

        if (AppStorage.isDebug()) {
            logHistory(list);
        }

        PreferenceHelper.getInstance(BaseApp.appContext).putString(HISTORY_KEY, JsonUtils.toJson(list));
    }

    private void logHistory(List<SearchHistoryBean> list) {
        if (list != null) {
            for (SearchHistoryBean bean : list) {
                Log.i(TAG, "logSearchHisoty: time = " + bean.getSearchTime() + " -- content = " + bean.getSearchContent());
            }
        }
    }

    /**
     * Writing an empty string makes getSearchHistory return an empty list; the view updates are
     * skipped when no view is attached.
     */
    public void clearHistory() {
        PreferenceHelper.getInstance(BaseApp.appContext).putString(HISTORY_KEY, "");
        if (view != null) {
            view.clearSearchHistory();
            view.hideSearchOverlay();
            view.clearSearchFocus();
        }
    }

    public void onQueryAccepted(String query) {
        submitQuery(query);
        if (view != null) {
            view.hideSearchOverlay();
        }
        if (view != null) {
            view.dismissSuggestions();
        }
    }

    /**
     * Removes every entry whose text equals query, saves the rest and refreshes the view. With no
     * view attached, nothing changes, not even storage; when the last entry goes, the overlay is
     * hidden and focus is cleared.
     */
    public void removeHistoryItem(String query) {
        if (!TextUtils.isEmpty(query) && view != null) {
            List<SearchHistoryBean> searchHistory = getSearchHistory();

            Iterator<SearchHistoryBean> iterator = searchHistory.iterator();
            while (iterator.hasNext()) {
                SearchHistoryBean bean = iterator.next();
                if (!TextUtils.isEmpty(bean.getSearchContent()) && bean.getSearchContent().equals(query)) {
                    iterator.remove();
                }
            }

            PreferenceHelper.getInstance(BaseApp.appContext).putString(HISTORY_KEY, JsonUtils.toJson(searchHistory));
            view.setSearchHistory(searchHistory);
            if (searchHistory.size() == 0) {
                view.hideSearchOverlay();
                view.clearSearchFocus();
            }
        }
    }

    public SearchPresenter setQuery(String query) {
        this.query = query;
        return this;
    }

    public String getQuery() {
        return query;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public SearchPresenter setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        return this;
    }

    public int getPage() {
        return page;
    }

    /**
     * 切换关注状态, 根据返回结果更新页面状态
     */
    public void toggleFollow(final int position, long programId, int type, final String action, int cartoonType) {
        FollowHttpUtils.sendFollowRequest(programId, type, action, cartoonType, new FollowCallback(this, action, position));
    }

    /**
     * The subscriber refills the shared channel list, and keeping the subscription lets
     * cancelPending dispose it when a search starts.
     */
    public void loadChannels() {

        final BaseSubscriber channelDisposable = VideoZoneApiClient
                .getRecommendChannels(PAGE_SIZE)
                .subscribeWith(new ChannelListSubscriber(this));

        addSubscription(channelDisposable);
        this.channelDisposable = channelDisposable;
    }

    /**
     * Created lazily and shared with ChannelListSubscriber, which clears and refills it on each
     * load.
     */
    public List<ChannelItem> getChannelList() {
        if (channelList == null) {
            channelList = new ArrayList<>();
        }
        return channelList;
    }
}
