/*
 * Scroll listener on the result list that requests the next search page when the end is reached.
 * It keeps the loading footer in step with the presenter's hasMore flag.
 */
package com.dallevex.videozone.module.search;

import android.view.View;

import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.ui.recyclerview.wrapper.EndlessRecyclerOnScrollListener;
import com.dallevex.keke.common.ui.recyclerview.wrapper.LoadingFooter;
import com.dallevex.keke.common.ui.recyclerview.wrapper.LoadingFooterUtil;

class SearchLoadMoreListener extends EndlessRecyclerOnScrollListener {
    SearchLoadMoreListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    final SearchFragment fragment;

    @Override
    public void onLoadNextPage(View currentView) {
        Logger.info("SearchFragment", "onLoadNextPage");
        super.onLoadNextPage(currentView);
        // This bails out when the list is gone, a page is already loading or the activity is
        // finishing, so repeated scroll callbacks do not stack requests while the footer shows
        // Loading.
        if (fragment.getContentList() == null ||
                LoadingFooter.State.Loading
                        == LoadingFooterUtil.getState(fragment.getContentList()) ||
                fragment.isActivityFinishing()) {
            return;
        }

        if (fragment.getPresenter().isHasMore() && fragment.bangumiAdapter != null) {
            LoadingFooterUtil.setState(fragment.getActivity(), fragment.getContentList(), LoadingFooter.State.Loading,
                    null);
            fragment.getPresenter().loadNextPage();

        } else {

            // The end footer is set only once, so further scrolls past the end do not reset it.
            if (LoadingFooterUtil.getState(fragment.getContentList()) != LoadingFooter.State.TheEnd) {
                LoadingFooterUtil.setState(fragment.getActivity(), fragment.getContentList(), LoadingFooter.State.TheEnd,
                        null, "搜索完毕");
            }
        }

    }
}
