/*
 * Shows a web page in an embedded X5WebView. initData(Bundle) reads the URL, the optional title
 * and the copy-button flag from the intent. initView then builds the view, wires the header
 * buttons and helper listeners, syncs login cookies and loads the page. The helper classes in this
 * package keep a reference to the activity and use its package-private fields, such as the title
 * view, the progress bar and the two pending file-chooser callbacks. File picks come back through
 * onActivityResult, which answers whichever callback the chrome client stored.
 */
package com.dallevex.videozone.module.browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.dallevex.keke.common.app.base.AppStorage;
import com.dallevex.keke.common.app.base.BaseActivity;
import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.ui.widget.MarqueTextView;
import com.dallevex.videozone.R;
import com.dallevex.videozone.biz.net.retrofit.RequestUtil;
import com.dallevex.videozone.module.login.LoginHelper;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;

public class BrowserActivity extends BaseActivity {
    public static final String TITLE_EXTRA = "web_title";
    /**
     * web url
     */
    public static final String URL_EXTRA = "web_url";
    /**
     * hide copy button
     */
    public static final String HIDE_EXTRA = "web_hide";
    private static final String TAG = "BrowserActivity";
    MarqueTextView titleView;
    /**
     * Title from the intent; BrowserChromeClient lets the page's own title fill the header only
     * while this is empty.
     */
    String title;
    /**
     * Page URL from the intent. CopyUrlClickListener copies this value, so the copied text stays
     * the starting URL even after the user navigates.
     */
    String url;

    /**
     * Pending single-Uri callback, set by BrowserChromeClient and cleared once onActivityResult or
     * cancelFileChooser answers it; filePathCallbacks is the multi-Uri form of the same.
     */
    ValueCallback<Uri> filePathCallback;
    ValueCallback<Uri[]> filePathCallbacks;
    ProgressBar progressBar;
    private ImageButton backButton;
    private ImageButton closeButton;
    private ImageButton copyButton;
    private X5WebView webView;
    private FrameLayout webContainer;
    private boolean hideCopyButton;

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    /**
     * Runs only above HONEYCOMB and strips these three named JavaScript bridges from the view so
     * page script cannot call them.
     */
    private void disableJsInterfaces() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    private void configureWebView() {
        webView.setDownloadListener(new DownloadStartListener(this));
        webView.setWebChromeClient(new BrowserChromeClient(this));
        webView.clearCache(true);
        webView.setWebViewClient(new BrowserWebViewClient(this));
    }

    /**
     * Runs only for a logged-in user. It wipes every existing cookie, then writes X-UA, vz_did
     * and, if a uid exists, vz_uid for the URL, each scoped to the production or test H5 domain
     * picked by AppStorage.isTestEnv(). Any exception is logged and swallowed, so the page still
     * loads, possibly without these cookies.
     */
    private void syncCookies(Context context, String url) {
        try {
            String domain = !AppStorage.isTestEnv() ? BaseApp.appContext.getString(R.string.h5_domain) : BaseApp.appContext.getString(R.string.test_h5_domain);
            if (LoginHelper.isLoggedIn()) {
                Logger.debug("webview: webView.syncCookie.url", url);
                CookieSyncManager.createInstance(context);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.removeSessionCookie();
                cookieManager.removeAllCookie();
                String mDomainCookie = cookieManager.getCookie(url);
                if (null != mDomainCookie) {
                    Logger.debug("webview: webView.syncCookieOutter.oldCookie", mDomainCookie);
                }

                //同步Cookies
                String mData = ";domain=" + domain + ";path=/";
                if (LoginHelper.isLoggedIn()) {
                    cookieManager.setCookie(url, "X-UA=" + RequestUtil.getUserAgent() + mData);
                    cookieManager.setCookie(url, "vz_did=" + RequestUtil.getDeviceId() + mData);
                    String uid = LoginHelper.getUid();
                    if (!TextUtils.isEmpty(uid)) {
                        cookieManager.setCookie(url, "vz_uid=" + uid + mData);
                    }
                }
                CookieSyncManager.getInstance().sync();
                String mNewCookie = cookieManager.getCookie(url);
                if (null != mNewCookie) {
                    Logger.debug("webview: webView.syncCookie.newCookie", mNewCookie);
                }
            }
        } catch (Exception e) {
            Logger.error("webview: webView.syncCookie failed", e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }


    /**
     * While the view has history, back steps through it; only on the first page does it fall
     * through to the superclass.
     */
    @Override
    public void onBackPressedSupport() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }


    /**
     * Detaches the view, blanks and stops it, and drops both clients before destroy() so no more
     * page callbacks reach this finishing activity. Nulling webView makes the null check in
     * onBackPressedSupport treat the view as gone.
     */
    @Override
    protected void onDestroy() {
        if (null != webView) {
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.loadUrl("about:blank");
            webView.stopLoading();


            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * initView depends on these fields being set here. A missing boolean extra reads as false,
     * which leaves the copy button visible.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            title = getIntent().getExtras().getString(TITLE_EXTRA);
            url = getIntent().getExtras().getString(URL_EXTRA);
            hideCopyButton = getIntent().getExtras().getBoolean(HIDE_EXTRA);
        }
    }

    @Override
    protected void initView() {
        webContainer = (FrameLayout) findViewById(R.id.web_content);
        titleView = (MarqueTextView) findViewById(R.id.comm_title_tv);
        backButton = (ImageButton) findViewById(R.id.comm_back_btn);
        closeButton = (ImageButton) findViewById(R.id.comm_close_btn);
        copyButton = (ImageButton) findViewById(R.id.comm_copy_btn);
        webView = new X5WebView(this, null);
        webContainer.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        progressBar = (ProgressBar) findViewById(R.id.web_progress);
        if (hideCopyButton) {
            copyButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        backButton.setOnClickListener(new BackClickListener(this));
        closeButton.setOnClickListener(new CloseClickListener(this));

        copyButton.setOnClickListener(new CopyUrlClickListener(this));

        // Clients and cookies are set before loadUrl, so the first request already carries the
        // synced cookies and its events reach the listeners.
        disableJsInterfaces();
        configureWebView();
        syncCookies(this, url);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success only request code 0 is handled. The returned Uri, or null when there is no
        // data, goes to whichever callback is pending, wrapped in a one-element array for the
        // multi-Uri form. Each callback is cleared after one answer. Any result other than OK or
        // CANCELED leaves both callbacks pending.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (filePathCallback != null) {
                        Uri photoUri = (data == null || resultCode != RESULT_OK) ? null : data.getData();
                        filePathCallback.onReceiveValue(photoUri);
                        filePathCallback = null;
                    }
                    if (filePathCallbacks != null) {
                        Uri photoUri = (data == null || resultCode != RESULT_OK) ? null : data.getData();
                        filePathCallbacks.onReceiveValue(new Uri[]{photoUri});
                        filePathCallbacks = null;
                    }
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            cancelFileChooser();
        }
    }


    /**
     * Answers both pending callbacks with null so the page's file input learns the pick was
     * cancelled, then clears them so a later chooser can store new ones.
     */
    private void cancelFileChooser() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
        if (filePathCallbacks != null) {
            filePathCallbacks.onReceiveValue(null);
            filePathCallbacks = null;
        }
    }
}
