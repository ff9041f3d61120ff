/*
 * Describes a share destination: its SHARE_MEDIA plus a success message and a not-installed
 * message.
 */
package com.dallevex.videozone.util.share2;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ShareTarget {
	SHARE_MEDIA getMedia();

	String getSuccessMessage();

	String getNotInstalledMessage();
}
