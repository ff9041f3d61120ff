/*
 * Declares the list callbacks that RelateVideoCallback invokes on the fragment: replacing or
 * appending videos, ending the load-more spinner, and recording whether the server has more pages.
 */
package com.dallevex.videozone.module.bangumi.around;

import com.dallevex.keke.common.app.base.BaseView;
import com.dallevex.videozone.zbean.bangumi.BangumiRelateVideo;

import java.util.List;

public interface BangumiAroundView extends BaseView {

    void finishLoadMore();

    void stopLoadMore();

    void appendVideos(List<BangumiRelateVideo> videos);

    void showVideos(List<BangumiRelateVideo> videos, List<String> categorys);

    void setHasMore(boolean hasMore);
}
