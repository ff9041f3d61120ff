/*
 * Scroll-to-end handler for the user video list. It asks UserListPresenter for the next page when
 * more exist, and otherwise marks the footer as the end.
 */
package com.dallevex.videozone.module.user.list;

import android.view.View;

import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.ui.recyclerview.wrapper.EndlessRecyclerOnScrollListener;
import com.dallevex.keke.common.ui.recyclerview.wrapper.LoadingFooter;
import com.dallevex.keke.common.ui.recyclerview.wrapper.LoadingFooterUtil;

class LoadMoreListener extends EndlessRecyclerOnScrollListener {
    final UserListFragment fragment;

    LoadMoreListener(UserListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadNextPage(View view) {
        Logger.info("UserListFragment", "onLoadNextPage");
        super.onLoadNextPage(view);
        // A footer already in Loading means a request is out, so repeated scroll events do not
        // start a second one; a missing list or a gone activity also stops here.
        if (fragment.recyclerView != null && LoadingFooterUtil.getState(fragment.recyclerView) != LoadingFooter.State.Loading && !fragment.isActivityGone()) {
            if (((UserListPresenter) fragment.getPresenter()).hasMore() && fragment.adapter != null) {
                LoadingFooterUtil.setState(fragment.getActivity(), fragment.recyclerView, LoadingFooter.State.Loading, null);
                ((UserListPresenter) fragment.getPresenter()).loadPage();
            } else if (LoadingFooterUtil.getState(fragment.recyclerView) != LoadingFooter.State.TheEnd) {
                // Switched only when not already TheEnd, so repeated scrolls at the end leave the
                // footer as it is.
                LoadingFooterUtil.setState(fragment.getActivity(), fragment.recyclerView, LoadingFooter.State.TheEnd, null);
            }
        }
    }
}
