/*
 * Web view subclass that applies fixed settings in its constructor, so every instance is
 * configured before the activity attaches clients or loads a URL. JavaScript and DOM storage are
 * on, cross access from file URLs is off on JELLY_BEAN and later, and the app name and version are
 * appended to the user agent.
 */
package com.dallevex.videozone.module.browser;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.version.VersionUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class X5WebView extends WebView {
    public static final String USER_AGENT_SUFFIX = " videozone/";

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    private void initSettings() {
        WebSettings webSetting = this.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setUseWideViewPort(true);

        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setSavePassword(false);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // 2: no cache
        webSetting.setCacheMode(2);

        // General file access stays on, but pages loaded from file URLs may not read other files
        // or other origins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSetting.setAllowFileAccessFromFileURLs(false);
            webSetting.setAllowUniversalAccessFromFileURLs(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // never allow mixed content
            webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Set custom User-Agent string:
        appendUserAgent(webSetting);
    }

    /**
     * add User-Agent to request
     */
    private void appendUserAgent(WebSettings settings) {
        // Appends to the default string rather than replacing it; for version name 2.3.1 the added
        // suffix is " videozone/2.3.1".
        String userAgent = settings.getUserAgentString();
        userAgent += USER_AGENT_SUFFIX + VersionUtils.getVersionName(BaseApp.appContext);
        settings.setUserAgentString(userAgent);
    }
}
