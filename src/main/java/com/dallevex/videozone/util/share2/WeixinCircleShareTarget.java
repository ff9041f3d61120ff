/*
 * Targets SHARE_MEDIA.WEIXIN_CIRCLE with its own success message, reusing WeixinShareTarget's
 * not-installed message.
 */
package com.dallevex.videozone.util.share2;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class WeixinCircleShareTarget extends WeixinShareTarget {

	@Override
	public SHARE_MEDIA getMedia() {
		return SHARE_MEDIA.WEIXIN_CIRCLE;
	}

	@Override
	public String getSuccessMessage() {
		return "分享到朋友圈成功";
	}
}
