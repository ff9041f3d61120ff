package com.dallevex.videozone.module.mine;

import com.dallevex.keke.common.app.base.AppStorage;
import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.videozone.R;

public class UploadUrlProvider {

	/**
	 * 测试环境与正式环境的上传地址
	 *
	 * @return
	 */
	public static String getUploadUrl() {
		// The test environment and every other case each have their own address.
		if (AppStorage.isTestEnv()) {
			return BaseApp.appContext.getString(R.string.test_upload_page_url);
		} else {
			return BaseApp.appContext.getString(R.string.upload_page_url);
		}
	}

}
