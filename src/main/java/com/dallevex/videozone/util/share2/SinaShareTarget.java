/*
 * Targets SHARE_MEDIA.SINA and keeps BaseShareTarget's empty not-installed message.
 */
package com.dallevex.videozone.util.share2;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SinaShareTarget extends BaseShareTarget {

	@Override
	public SHARE_MEDIA getMedia() {
		return SHARE_MEDIA.SINA;
	}

	@Override
	public String getSuccessMessage() {
		return "分享到微博成功";
	}
}
