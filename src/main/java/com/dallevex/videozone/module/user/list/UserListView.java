package com.dallevex.videozone.module.user.list;

import com.dallevex.videozone.zbean.home.video.HomeVideoInfo;

import java.util.List;

/**
 * Driven by UserListPresenter and its callback. setHasMore(false) always comes just before
 * showEndFooter.
 */
public interface UserListView {
    void showNormalFooter();
    void showEndFooter();
    void showVideos(List<HomeVideoInfo> videos);
    void setHasMore(boolean hasMore);
    void showError(String msg);
}
