package com.dallevex.videozone.module.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.WithServer;
import com.dallevex.videozone.module.main.MainActivity;
import com.dallevex.videozone.module.setting.SettingTest;
import com.tencent.smtt.sdk.CookieManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * About's copyright link opens the browser (the X5 view over the system WebView here): logged-in
 * cookies, user-agent suffix, progress, page title, links, history back, copy, download and close.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest extends WithServer {

    private static final String URL = "http://127.0.0.1:18080/h5/copyright";

    @Test
    public void browserFromAboutPage() throws Exception {
        MainActivity main = AppHarness.launch();
        // Logging in before the browser opens is what puts vz_uid=vz10001 among its cookies.
        AppHarness.login();
        SettingTest.open(main);
        AppHarness.find(((Fragment) main.getTopFragment()).getView(), R.id.setting_about).performClick();
        AppHarness.idle(500);
        // performClick is called directly, so AppHarness.tap's 600 ms guard wait is not used; the
        // About page had 500 ms to show.
        AppHarness.find(((Fragment) main.getTopFragment()).getView(), R.id.yy_tv).performClick();
        // This consumes the intent that About started, so the started-activity reads below see
        // only the browser's own intents.
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View root = browser.getWindow().getDecorView();
        WebView web = systemWebView(root);
        ShadowWebView shadow = shadowOf(web);

        assertEquals(URL, shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getUserAgentString().endsWith(" videozone/1.0.0"));
        String cookies = CookieManager.getInstance().getCookie(URL);
        // The cookie string is the failure message; vz_did= checks only that the key is set,
        // whatever its value.
        assertTrue(cookies, cookies.contains("vz_uid=vz10001") && cookies.contains("vz_did=") && cookies.contains("X-UA=ard&1.0.0"));

        WebChromeClient chrome = shadow.getWebChromeClient();
        ProgressBar progress = (ProgressBar) AppHarness.find(root, R.id.web_progress);
        // Progress is fed by hand: 40 shows on the bar, and 100 hides it.
        chrome.onProgressChanged(web, 40);
        assertEquals(40, progress.getProgress());
        chrome.onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());
        chrome.onReceivedTitle(web, "版权声明页");
        assertTrue(AppHarness.texts(root).contains("版权声明页"));

        WebViewClient client = shadow.getWebViewClient();
        // An http link returns true and loads in the same view; the mailto link below leaves the
        // app as an ACTION_VIEW intent.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://127.0.0.1:18080/h5/next"));
        assertEquals("http://127.0.0.1:18080/h5/next", shadow.getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, "mailto:help@example.com");
        assertEquals(Intent.ACTION_VIEW, shadowOf(browser).getNextStartedActivity().getAction());

        // Two history entries give the view a page to go back to, so the back button goes back
        // once instead of finishing.
        shadow.pushEntryToHistory(URL);
        shadow.pushEntryToHistory("http://127.0.0.1:18080/h5/next");
        AppHarness.find(root, R.id.comm_back_btn).performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(browser.isFinishing());

        AppHarness.find(root, R.id.comm_copy_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(URL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());

        // The empty strings are the user agent, content disposition and MIME type, and 100 is the
        // length. The confirm dialog's positive button then starts a view intent on the same URL.
        shadow.getDownloadListener().onDownloadStart("http://127.0.0.1:18080/download/videozone_update.apk", "", "", "", 100);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.idle(100);
        assertEquals(Uri.parse("http://127.0.0.1:18080/download/videozone_update.apk"), shadowOf(browser).getNextStartedActivity().getData());

        AppHarness.find(root, R.id.comm_close_btn).performClick();
        assertTrue(browser.isFinishing());
    }

    /** A chooser left without a pick answers every callback that asked, the old form's and the new one's. */
    @Test
    public void cancelledChooserAnswersBothCallbacks() throws Exception {
        Intent intent = new Intent().putExtra("web_title", "").putExtra("web_url", URL);
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        WebView web = systemWebView(browser.getWindow().getDecorView());
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        final List<Object> answers = new ArrayList<Object>();
        // openFileChooser(ValueCallback) is reached by reflection on the client's own class.
        // getMethod finds it only if it is public, and setAccessible lets the call through if that
        // class is not public.
        Method oldForm = chrome.getClass().getMethod("openFileChooser", android.webkit.ValueCallback.class);
        oldForm.setAccessible(true);
        oldForm.invoke(chrome, new android.webkit.ValueCallback<Uri>() {
            @Override
            public void onReceiveValue(Uri value) {
                answers.add("old:" + value);
            }
        });
        // The third argument, the FileChooserParams, is passed as null.
        chrome.onShowFileChooser(web, new android.webkit.ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                answers.add("new:" + value);
            }
        }, null);
        // The picker was started for a result, and its intent is needed to send the answer back.
        Intent picker = shadowOf(browser).getNextStartedActivityForResult().intent;

        shadowOf(browser).receiveResult(picker, Activity.RESULT_CANCELED, null);
        // When the pick is cancelled with no data, both callbacks receive null, the old form's
        // first.
        assertEquals("[old:null, new:null]", answers.toString());
    }

    /**
     * Searches depth-first and returns the first WebView found, or null when there is none.
     */
    private static WebView systemWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = systemWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
