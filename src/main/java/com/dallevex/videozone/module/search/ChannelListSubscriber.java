/*
 * Receives the recommended-channel list requested by SearchPresenter.loadChannels and wraps each
 * channel in a ChannelItem in the presenter's shared channel list. It shows the recommendation
 * area only while no search results are on screen, and sends a failure to the view's search error
 * display.
 */
package com.dallevex.videozone.module.search;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.videozone.module.mbangumi.model.ChannelItem;
import com.dallevex.videozone.zbean.mbangumi.MBangumiBgiChannelInfo;

import java.util.List;

class ChannelListSubscriber extends BaseSubscriber<List<MBangumiBgiChannelInfo>> {
    final SearchPresenter presenter;

    ChannelListSubscriber(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onFailure(BaseException e) {
        presenter.view.showSearchError(e.getMessage());
    }

    @Override
    protected void onSuccess(List<MBangumiBgiChannelInfo> bangumiBgiChannelInfoList) {

        // The list is refilled, so a second load (a retry) does not list the channels twice.
        presenter.getChannelList().clear();
        for (MBangumiBgiChannelInfo channelInfo : bangumiBgiChannelInfoList) {
            ChannelItem channelItem = new ChannelItem(3);
            channelItem.setChannelInfo(channelInfo);
            presenter.getChannelList().add(channelItem);
        }

        // When results are already showing, the list is still refreshed but the recommendation
        // area stays hidden.
        if (!presenter.view.hasSearchResults()) {
            // 展示推荐列表
            presenter.view.showRecommendedBangumi();
            // 隐藏空布局
            presenter.view.hideEmptyLayout();
        }
    }
}
