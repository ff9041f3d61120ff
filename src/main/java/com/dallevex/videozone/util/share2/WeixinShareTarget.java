/*
 * Targets SHARE_MEDIA.WEIXIN with its own success and not-installed messages;
 * WeixinCircleShareTarget inherits the latter.
 */
package com.dallevex.videozone.util.share2;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class WeixinShareTarget extends BaseShareTarget {

	@Override
	public SHARE_MEDIA getMedia() {
		return SHARE_MEDIA.WEIXIN;
	}

	@Override
	public String getSuccessMessage() {
		return "分享到微信成功";
	}

	@Override
	public String getNotInstalledMessage() {
		return "未安装微信客户端，请安装后分享";
	}

}
