/*
 * Targets SHARE_MEDIA.QZONE with its own success message but QqShareTarget's not-installed
 * message.
 */
package com.dallevex.videozone.util.share2;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QzoneShareTarget extends QqShareTarget {

	@Override
	public SHARE_MEDIA getMedia() {
		return SHARE_MEDIA.QZONE;
	}

	@Override
	public String getSuccessMessage() {
		return "分享到QQ空间成功";
	}
}
