package com.dallevex.videozone.zbean.home.recommend;

import com.dallevex.videozone.zbean.bangumi.BangumiCommInfo;

/**
 * 推荐番剧: a bangumi card of the home recommend row.
 */
public class HomeRecommendBgiInfo extends BangumiCommInfo {
}
