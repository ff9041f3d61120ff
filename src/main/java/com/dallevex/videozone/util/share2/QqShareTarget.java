/*
 * Targets SHARE_MEDIA.QQ with its own success and not-installed messages; QzoneShareTarget
 * inherits the not-installed one.
 */
package com.dallevex.videozone.util.share2;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QqShareTarget extends BaseShareTarget {

	@Override
	public SHARE_MEDIA getMedia() {
		return SHARE_MEDIA.QQ;
	}

	@Override
	public String getSuccessMessage() {
		return "分享到QQ成功";
	}

	@Override
	public String getNotInstalledMessage() {
		return "未安装QQ客户端，请安装后分享";
	}

}
