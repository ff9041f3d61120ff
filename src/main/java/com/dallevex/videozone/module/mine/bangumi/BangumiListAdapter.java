/*
 * Adapter for one bangumi tab that registers two row types: TYPE_ITEM rows, bound by
 * BangumiItemDelegate, and the TYPE_TIME header, bound by BangumiTimeDelegate.
 */
package com.dallevex.videozone.module.mine.bangumi;

import android.content.Context;

import com.dallevex.keke.common.ui.recyclerview.MultiItemTypeAdapter;
import com.dallevex.videozone.zbean.bangumi.BangumiCommInfo;

import java.util.List;

public class BangumiListAdapter extends MultiItemTypeAdapter<BangumiCommInfo> {
	public static final int TYPE_ITEM = 0;
	public static final int TYPE_TIME = 1;

	/**
	 * now is the tab type and is passed on as the item delegate's display mode.
	 */
	public BangumiListAdapter(Context context, List<BangumiCommInfo> dataSet, int now) {
		super(context, dataSet);
		putItemViewDelegate(TYPE_ITEM, new BangumiItemDelegate(now));
		putItemViewDelegate(TYPE_TIME, new BangumiTimeDelegate());
	}
}
