/*
 * Declares the callbacks the home screen must provide: loading and empty/error state switching,
 * follow-state updates, binding the home entry, recommendation and follow lists, enabling
 * load-more, redrawing and scrolling to a position, and showing toasts.
 */
package com.dallevex.videozone.module.home;

import com.dallevex.keke.common.app.base.BaseView;
import com.dallevex.videozone.module.home.entry.HomeEntryItem;
import com.dallevex.videozone.zbean.home.HomeEntryInfo;

import java.util.List;

public interface HomeView extends BaseView {

    void showLoading();

    void hideLoading();

    void updateFollowRow();

    void showErrorView();
    void showLoadingState();
    void showEmptyState();
    void showErrorState();

    void updateFollowState(long seasonId,int oty,int isFollow);

    void showHomeEntry(HomeEntryInfo entry);

    void showRecommends(List<HomeEntryItem> recommends);

    void showFollows(List<HomeEntryItem> follows,boolean firstFetch);

    void setLoadMoreEnabled(boolean value);

    void redrawAndScrollTo(int position);

    void showToast(String text);
}
