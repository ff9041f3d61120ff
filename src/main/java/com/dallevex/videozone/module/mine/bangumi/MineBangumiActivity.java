/*
 * Activity that hosts the subscribed-bangumi screen by returning a new BangumiTabFragment as its
 * single fragment.
 */
package com.dallevex.videozone.module.mine.bangumi;

import com.dallevex.keke.common.app.base.BaseFragment;
import com.dallevex.keke.common.app.base.BaseFragmentActivity;

/**
 * 我订阅的番剧列表
 */
public class MineBangumiActivity extends BaseFragmentActivity {

	@Override
	protected BaseFragment createFragment() {
		return new BangumiTabFragment();
	}

}
