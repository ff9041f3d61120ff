/*
 * Navigation client for BrowserActivity's web view that keeps web links inside the view and hands
 * other schemes to the system.
 */
package com.dallevex.videozone.module.browser;

import android.content.Intent;
import android.net.Uri;

import com.dallevex.keke.common.log.Logger;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class BrowserWebViewClient extends WebViewClient {
    final BrowserActivity activity;



    BrowserWebViewClient(final BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        // reject pages with invalid certificates
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String strurl) {

        String scheme = Uri.parse(strurl).getScheme();
        if (scheme.equalsIgnoreCase("https") || scheme.equalsIgnoreCase("http")) { //先判断scheme
            view.loadUrl(strurl);
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(strurl));
                activity.startActivity(intent);
            } catch (Exception e) {
                Logger.info("BrowserActivity", "app link web error");
            }
        }

        return true;
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);

    }
}
