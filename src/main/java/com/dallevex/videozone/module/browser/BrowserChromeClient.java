/*
 * Chrome client that mirrors page events onto BrowserActivity. It fills the header title and
 * drives the progress bar. For file inputs, it stores the page's callback on the activity and
 * opens a picker, whose result onActivityResult delivers.
 */
package com.dallevex.videozone.module.browser;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.SystemUtils;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class BrowserChromeClient extends WebChromeClient {
    final BrowserActivity activity;

    BrowserChromeClient(final BrowserActivity activity) {
        this.activity = activity;
    }

    /**
     * The page title is used only when no title came in the intent.
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (TextUtils.isEmpty(activity.title)) {
            activity.titleView.setText(title);
        }
    }

    /**
     * Each update shows the bar; for example, 40 sets it to 40, while 100 hides it once loading
     * completes.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setVisibility(View.VISIBLE);
        if (newProgress < 100) {
            activity.progressBar.setProgress(newProgress);
        } else {
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The three openFileChooser overloads differ only in arguments. Each stores the single-Uri
     * callback on the activity and opens the picker.
     */
    public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType) {
        Logger.info("BrowserActivity", "openFileChooser 1");
        activity.filePathCallback = filePathCallback;
        SystemUtils.openFilePicker(activity);
    }

    public void openFileChooser(ValueCallback<Uri> filePathCallback) {
        Logger.info("BrowserActivity", "openFileChooser 2");
        activity.filePathCallback = filePathCallback;
        SystemUtils.openFilePicker(activity);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
        Logger.info("BrowserActivity", "openFileChooser 3");
        activity.filePathCallback = filePathCallback;
        SystemUtils.openFilePicker(activity);
    }

    /**
     * Returning true tells the web view the callback will be answered, here by onActivityResult or
     * cancelFileChooser.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        Logger.info("BrowserActivity", "openFileChooser 4:" + filePathCallback.toString());
        activity.filePathCallbacks = filePathCallback;
        SystemUtils.openFilePicker(activity);
        return true;
    }
}
