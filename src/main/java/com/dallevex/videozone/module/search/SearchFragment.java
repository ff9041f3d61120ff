/*
 * Search screen with a SearchView, a history overlay, a paged result list, and a recommended list
 * shown before any search. initViews binds the views and builds the three lists in
 * setupRecyclerViews, and initListeners attaches the query, focus and touch listeners.
 * SearchPresenter supplies history and channel data and calls back through the SearchFragmentView
 * methods for results, empty, error and footer states, and follow flags. The history overlay runs
 * through a lazily created SearchViewAnimHelper, which keeps the history layout, list and adapter
 * it sees at creation. Submitting a query resets paging, hides the overlay and keyboard, clears
 * old results, asks the presenter, and refreshes history 600 ms later.
 */
package com.dallevex.videozone.module.search;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.ui.recyclerview.DividerItemDecoration;
import com.dallevex.keke.common.ui.recyclerview.SpaceItemDecoration;
import com.dallevex.keke.common.ui.recyclerview.wrapper.EndlessRecyclerOnScrollListener;
import com.dallevex.keke.common.ui.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.dallevex.keke.common.ui.recyclerview.wrapper.LoadingFooter;
import com.dallevex.keke.common.ui.recyclerview.wrapper.LoadingFooterUtil;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.R;
import com.dallevex.videozone.base.BaseActivity2;
import com.dallevex.videozone.module.bangumi2.BangumiCommAdapter;
import com.dallevex.videozone.module.mbangumi.adapter.MBangumiAdapter;
import com.dallevex.videozone.zbean.bangumi.BangumiCommInfo;
import com.dallevex.videozone.zbean.search.SearchHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseActivity2<SearchPresenter> implements SearchFragmentView {

    private static final String TAG = "SearchFragment";

    /**
     * Package-private so helper listeners such as SearchHistoryListener and
     * SearchOutsideTouchListener can reach it.
     */
    SearchView searchView;
    private TextView cancelButton;
    private LinearLayout historyLayout;
    private RecyclerView historyList;
    private SearchHistoryAdapter historyAdapter;
    private SearchViewAnimHelper searchHelper;
    private RecyclerView contentList;
    /**
     * Package-private so collaborator classes in this package can read it.
     */
    BangumiCommAdapter bangumiAdapter;
    private RecyclerView recommendList;
    private MBangumiAdapter recommendAdapter;
    private LinearLayout emptyLayout;
    private SearchViewLinearLayout rootLayout;
    private EndlessRecyclerOnScrollListener endlessScrollListener;

    {
        // The instance initializer creates the load-more listener during construction, so it
        // already exists when setupRecyclerViews adds it to contentList.
        endlessScrollListener = new SearchLoadMoreListener(this);
    }

    @Override
    protected SearchPresenter createPresenter() {
        // Delegates to the overridable getBackIcon factory, which builds a SearchPresenter bound
        // to this fragment.
        return getBackIcon();
    }

    protected SearchPresenter getBackIcon() {
        return new SearchPresenter(this);
    }

    private SearchViewAnimHelper getSearchHelper() {
        // Created on first use and kept afterwards, so the first call must come after
        // setupRecyclerViews. Otherwise the helper would keep null history views or a null
        // adapter.
        if (searchHelper == null) {
            searchHelper = new SearchViewAnimHelper(historyLayout, historyList, historyAdapter, this);
        }
        return searchHelper;
    }

    final void startSearchAnimation() {
        getSearchHelper().showHistory();
    }

    @Override
    public void dismissSuggestions() {
        // Refreshes the history adapter through the helper; ReloadRunnable triggers this after
        // each search.
        getSearchHelper().refreshAdapter();
    }

    @Override
    public void hideSearchOverlay() {
        getSearchHelper().hideHistory();
    }

    @Override
    public void clearSearchFocus() {
        if (searchView != null) {
            searchView.clearFocus();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // short consuming
        if (historyLayout.getVisibility() == View.VISIBLE) {
            // While the history overlay is VISIBLE, back closes it, drops focus, and is consumed.
            // In any other visibility state the press goes to the base class.
            hideSearchOverlay();
            clearQueryFocus();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Initialize the history, content, and recommendation {@link RecyclerView}s.
     */
    private void setupRecyclerViews() {
        historyList.setLayoutManager(new LinearLayoutManager(getSafeActivity()));
        // The history rows are taken from the presenter once here; later changes arrive through
        // setSearchHistory or clearSearchHistory.
        historyAdapter = new SearchHistoryAdapter(getSafeActivity(), ((SearchPresenter) getPresenter()).getSearchHistory());
        historyAdapter.setListener(new SearchHistoryListener(this));

        HeaderAndFooterWrapper headerWrapper = new HeaderAndFooterWrapper(historyAdapter);
        // Inflated with a null parent, so layout_ attributes on the header's root are not applied.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_search_history_head, null);
        headerView.findViewById(R.id.txtClearHistorySearch).setOnClickListener(new ClearHistoryClickListener(this));

        headerWrapper.addHeaderView(headerView);
        historyList.setAdapter(headerWrapper);

        contentList.setLayoutManager(new LinearLayoutManager(getSafeActivity()));
        // Starts empty and is filled by showSearchResults and appendSearchResults.
        bangumiAdapter = new BangumiCommAdapter(getActivity(), R.layout.item_bangumi_list, new ArrayList<>());
        HeaderAndFooterWrapper contentWrapper = new HeaderAndFooterWrapper(bangumiAdapter);
        contentList.setAdapter(contentWrapper);
        // The load-more scroll listener is attached only to the results list.
        contentList.addOnScrollListener(endlessScrollListener);
        contentList.addItemDecoration(new SpaceItemDecoration(_mActivity, 15));
        bindStatusView(contentList);
        bangumiAdapter.setFollowListener(new FollowActionListener(this));
        bangumiAdapter.setSeasonClickListener(new EnterAnimeListener(this));

        // Starts from the presenter's current channel list; showRecommendedBangumi reloads it
        // after channels arrive.
        recommendAdapter = new MBangumiAdapter(getSafeActivity(), ((SearchPresenter) getPresenter()).getChannelList());
        LinearLayoutManager manager = new LinearLayoutManager(getSafeActivity());
        recommendList.setLayoutManager(manager);
        // The divider drawable is taken from the application context and drawn 10 high between
        // recommendation rows.
        DividerItemDecoration divider = new DividerItemDecoration(getHostActivity(), LinearLayoutManager.VERTICAL,
                                                         ContextCompat.getDrawable(BaseApp.appContext, R.drawable.background_home_decoration));
        divider.setDividerHeight(10);
        recommendList.addItemDecoration(divider);
        recommendList.setAdapter(recommendAdapter);
    }

    final Activity getSafeActivity() {
        // Falls back to the host activity when the fragment is not attached to one.
        return this.getActivity() == null ? getHostActivity() : this.getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shows the loading state, then asks for channels; the presenter reports back through
        // showRecommendedBangumi or the error and empty callbacks.
        showLoading();
        ((SearchPresenter) getPresenter()).loadChannels();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        hideSoftInput();
    }

    final void clearQueryFocus() {
        if (searchView != null) {
            searchView.clearFocus();
        }
    }

    @Override
    protected void initViews() {
        rootLayout = (SearchViewLinearLayout) findView(R.id.searchViewLinearLayout);
        emptyLayout = (LinearLayout) findView(R.id.llNoBangumiLayout);
        recommendList = (RecyclerView) findView(R.id.recyclerViewRecBangumi);
        contentList = (RecyclerView) findView(R.id.recyclerViewSearchContent);
        historyList = (RecyclerView) findView(R.id.recyclerViewHistory);
        cancelButton = (TextView) findView(R.id.txtSearchCancel);
        searchView = (SearchView) findView(R.id.searchView);
        historyLayout = (LinearLayout) findView(R.id.searchHistoryLayout);

        // setIconified(false) expands the view and requests focus, and iconifiedByDefault false
        // keeps it expanded. clearFocus then leaves the page opening without focus in the field.
        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false);
        searchView.clearFocus();

        // Must follow the findView calls above, since it uses historyList, contentList and
        // recommendList.
        setupRecyclerViews();

        // Reaches the SearchView's internal text field by its appcompat id to restyle it.
        SearchView.SearchAutoComplete mSearchSrcTextView = (SearchView.SearchAutoComplete)
                searchView.findViewById(R.id.search_src_text);
        mSearchSrcTextView.setTextColor(getResources().getColor(R.color.color_51));
        mSearchSrcTextView.setHintTextColor(getResources().getColor(R.color.color_86));
        // The single-argument setTextSize uses sp units.
        mSearchSrcTextView.setTextSize(14);
        setSearchPlateTransparent();
        ImageView searchImage = (ImageView) searchView.findViewById(R.id.search_button);
        ImageView searchIconImage = (ImageView) searchView.findViewById(R.id.search_mag_icon);
        ViewGroup.LayoutParams paramsSearch = searchImage.getLayoutParams();
        ViewGroup.LayoutParams paramsSearchMag = searchIconImage.getLayoutParams();
        if (paramsSearch != null) {
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT. The params object is changed in place
            // without setLayoutParams, so the width takes effect at the next layout pass; a view
            // with no params is skipped.
            paramsSearch.width = -2;
        }
        if (paramsSearchMag != null) {
            paramsSearchMag.width = -2;
        }
    }

    private void setSearchPlateTransparent() {
        View plate = searchView.findViewById(R.id.search_plate);
        // Replaces the search plate's default background with the transparent colour resource.
        plate.setBackgroundResource(R.color.transparent);
    }

    @Override
    protected void initListeners() {
        cancelButton.setOnClickListener(new RetryClickListener(this));
        searchView.setOnSearchClickListener(new NoOpClickListener(this));
        searchView.setOnSuggestionListener(new SuggestionListener(this));
        searchView.setOnQueryTextListener(new SearchQueryTextListener(this));
        searchView.setOnQueryTextFocusChangeListener(new SearchFocusChangeListener(this));
        rootLayout.setOnTouchOutsideListener(new SearchOutsideTouchListener(this));
    }

    final void performSearch(String query) {
        ((SearchPresenter) getPresenter()).resetPage();
        hideSearchOverlay();
        hideSoftInput();
        showLoading();
        clearQueryFocus();
        clearBangumiResults();
        ((SearchPresenter) getPresenter()).submitQuery(query);
        // Posted on the SearchView's handler; after 600 ms ReloadRunnable calls dismissSuggestions
        // to refresh history.
        searchView.postDelayed(new ReloadRunnable(this), 600);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void clearSearchHistory() {
        // Does nothing before setupRecyclerViews has created the adapter.
        if (historyAdapter != null) {
            historyAdapter.clear();
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setSearchHistory(List<SearchHistoryBean> history) {
        // A null list, or a call before the adapter exists, is ignored and the current history is
        // kept.
        if (history == null || historyAdapter == null) return;
        historyAdapter.setData(history);
    }

    @Override
    public void showSearchResults(List<BangumiCommInfo> resultList) {
        // The status, results list and recommendation list are switched even when the adapter is
        // null; only the data replacement is skipped.
        showContent();
        showContentList();
        hideRecommendList();
        if (bangumiAdapter == null) return;
        bangumiAdapter.setData(resultList);
    }

    final void clearBangumiResults() {
        if (bangumiAdapter != null) {
            bangumiAdapter.clear();
            bangumiAdapter.notifyDataSetChanged();
        }
    }

    private void showContentList() {
        // Returns early when already visible, to avoid a redundant setVisibility call.
        if (contentList == null || contentList.getVisibility() == View.VISIBLE) return;
        contentList.setVisibility(View.VISIBLE);
    }

    private void hideContentList() {
        if (contentList == null || contentList.getVisibility() != View.VISIBLE) return;
        contentList.setVisibility(View.GONE);
    }

    private void hideRecommendList() {
        // GONE rather than INVISIBLE, so the recommendation list gives up its space to the
        // results.
        if (recommendList.getVisibility() == View.VISIBLE)
            recommendList.setVisibility(View.GONE);
    }

    private void showRecommendList() {
        if (recommendList.getVisibility() == View.VISIBLE) return;
        recommendList.setVisibility(View.VISIBLE);
    }

    @Override
    public void appendSearchResults(List<BangumiCommInfo> items) {
        if (bangumiAdapter == null) return;
        // Adds a further page to the current results instead of replacing them.
        bangumiAdapter.addData(items);
    }

    @Override
    public void showMessage(String message) {
        // Null or empty messages produce no toast.
        if (TextUtils.isEmpty(message))
            return;
        ToastUtil.show(message);
    }

    @Override
    public void showEmptyLayout() {
        showEmpty();
        // Switches the base status to empty and also shows the dedicated no-bangumi layout.
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onRetryClick(View view) {
        super.onRetryClick(view);
        // If the box holds text, retry re-runs that search (for example "abc" gives
        // performSearch("abc")). Otherwise it reloads channels, as on first start.
        if (searchView != null && !TextUtils.isEmpty(searchView.getQuery().toString())) {
            performSearch(searchView.getQuery().toString());
        } else {
            showLoading();
            ((SearchPresenter) getPresenter()).loadChannels();
        }
    }

    @Override
    public boolean hasSearchResults() {
        // True only when the adapter and its data exist and hold at least one item.
        return bangumiAdapter != null && bangumiAdapter.getData() != null && bangumiAdapter.getData().size() > 0;
    }

    @Override
    public void showSearchError(String errorMessage) {
        // errorMessage is not shown; only the base error state is displayed.
        showError();
    }

    @Override
    public void showLoadingFooter() {
        if (getContentList() != null) {
            // Puts the results footer back into its Normal state.
            LoadingFooterUtil.setState(getContentList(), LoadingFooter.State.Normal);
        }
    }

    @Override
    public void showLoadingEnd() {
        if (getContentList() != null && getSafeActivity() != null)
            LoadingFooterUtil.setState(getSafeActivity(), getContentList(), LoadingFooter.State.TheEnd, null, "搜索完毕");
    }

    @Override
    public void setFollowState(int position, boolean isFollow) {
        // The follow flag is stored as 1 or 0. The row is notified even when getItem returns null,
        // with payload "1" so the adapter can do a partial rebind.
        BangumiCommInfo info = (BangumiCommInfo) bangumiAdapter.getItem(position);
        if (info != null) {
            info.setIsFollow(isFollow ? 1 : 0);
        }
        bangumiAdapter.notifyItemChanged(position, "1");
    }

    @Override
    public void hideEmptyLayout() {
        // Restores the content status and hides the no-bangumi layout if it is showing.
        showContent();
        if (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE)
            emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void showRecommendedBangumi() {
        // Reloads the adapter from the presenter's current channel list before showing it.
        recommendAdapter.setData(((SearchPresenter) getPresenter()).getChannelList());
        recommendList.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRecommendedBangumi() {
        hideRecommendList();
    }

    final RecyclerView getContentList() {
        return contentList;
    }

    final boolean isActivityFinishing() {
        // True when the fragment is detached from its activity or that activity is finishing.
        return getActivity() == null ||
                getActivity().isFinishing();
    }
}
