/*
 * Supplies share-target defaults: a null media, a generic success message and an empty
 * not-installed message, which subclasses override as needed.
 */
package com.dallevex.videozone.util.share2;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class BaseShareTarget implements ShareTarget {
	@Override
	public SHARE_MEDIA getMedia() {
		return null;
	}

	@Override
	public String getSuccessMessage() {
		return "分享成功";
	}

	@Override
	public String getNotInstalledMessage() {
		return "";
	}
}
