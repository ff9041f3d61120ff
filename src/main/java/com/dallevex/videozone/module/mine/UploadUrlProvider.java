package com.dallevex.videozone.module.mine;

import com.dallevex.keke.common.app.base.AppStorage;

public class UploadUrlProvider {

	/**
	 * 测试环境与正式环境的上传地址
	 *
	 * @return
	 */
	public static String getUploadUrl() {
		// The test environment uses a plain HTTP host; every other case uses the HTTPS address.
		if (AppStorage.isTestEnv()) {
			return "http://test.m.app.example/upload";
		} else {
			return "https://m.app.example/upload";
		}
	}

}
