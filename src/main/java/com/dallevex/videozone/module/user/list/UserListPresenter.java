/*
 * Holds the paging state for a user's video list and asks VideoZoneApiClient for pages. page and
 * hasMore are package fields that UserListCallback updates after each reply, and loadPage requests
 * the current page number.
 */
package com.dallevex.videozone.module.user.list;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.videozone.biz.net.VideoZoneApiClient;

public class UserListPresenter extends BasePresenter<UserListView> {

    private static final String TAG = "UserListPresent";

    public UserListPresenter(UserListView view) {
        super(view);
    }

    /**
     * The next page to request, starting at 1; UserListCallback increments it only on success, so
     * a failed page is requested again.
     */
    int page = 1;
    boolean hasMore = true;

    private int pageType;
    private long userId;

    public UserListPresenter setPageType(int pageType) {
        this.pageType = pageType;
        return this;
    }

    public UserListPresenter setUserId(long userId) {
        this.userId = userId;
        return this;
    }

    public int getPageType() {
        return pageType;
    }

    public long getUserId2() {
        return userId;
    }


    public int getPage() {
        return page;
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Resets only the page; hasMore keeps its value.
        page = 1;
        loadPage();
    }

    /**
     * A failed page puts the footer back from Loading to Normal, so the next scroll to the end
     * asks for the same page again.
     */
    void handleError(String message) {
        Logger.info(TAG, "loadPage " + page + " failed: " + message);
        if (view != null) {
            view.showNormalFooter();
        }
    }

    public boolean hasMore() {
        return hasMore;
    }


    public void loadPage() {
        // Without a positive user id and with a view attached, an empty error is shown instead of
        // calling the API.
        if (getUserId2() <= 0 && view != null) {
            Logger.info(TAG, "getUserId() = " + getUserId2());
            view.showError("");
            return;
        }

        addSubscription(VideoZoneApiClient.getHomeItems(getUserId2(), getPage(), getPageType()).subscribeWith(new UserListCallback(this)));
    }

}
