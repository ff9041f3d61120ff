/*
 * Callbacks through which BangumiCallback hands the screen either the loaded lists, each with a
 * start position to scroll to, or an error.
 */
package com.dallevex.videozone.module.mine.bangumi;

import com.dallevex.videozone.zbean.bangumi.BangumiCommInfo;

import java.util.List;

public interface MineBangumiView {
	/**
	 * 显示连载中的番剧
	 */
	void showOngoing(List<BangumiCommInfo> bangumiCommInfos, int startType);

	/**
	 * 显示完结的番剧
	 */
	void showFinished(List<BangumiCommInfo> bangumiCommInfos, int startType);

	/**
	 * 显示错误界面
	 */
	void showError();

}
