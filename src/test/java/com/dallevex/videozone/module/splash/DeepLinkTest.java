/*
 * Sends links of the app's scheme through `RouterActivity`, then `SplashActivity`, then
 * `MainActivity`, and checks the intent each one hands on. Robolectric builds each activity; the
 * intent it starts is taken from its shadow's queue and given to the next one. Two tests also call
 * `SplashRouterUtil.parseUrlParams` directly for its parsing edge cases.
 */
package com.dallevex.videozone.module.splash;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dallevex.keke.common.utils.ActivityUtils;
import com.dallevex.videozone.WithServer;
import com.dallevex.videozone.module.browser.BrowserActivity;
import com.dallevex.videozone.module.main.MainActivity;
import com.dallevex.videozone.module.vzdetail.VzDetailActivity;
import com.github.mzule.activityrouter.router.RouterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * a link of the app's scheme goes through the router and the launcher to the page it names.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest extends WithServer {

    /** The time of the last started screen is static, while Robolectric's clock starts again in each test. */
    @Before
    public void allowStarts() {
        // A value below the start of the clock keeps each test's first start from being refused as
        // a repeat.
        ReflectionHelpers.setStaticField(ActivityUtils.class, "lastStartTime", -1000L);
    }

    /** Opens the link as the system does (VIEW intent to the router) and returns what the launcher starts. */
    private static Intent open(String cmd, String params) {
        // `params` is encoded, so its own `&` and `=` stay inside the single `params` value of the
        // link.
        Uri url = Uri.parse(SplashRouterUtil.SCHEME + "launch?cmd=" + cmd + "&params=" + Uri.encode(params));
        // The router is fully set up, while the splash screen only needs `create` to start its
        // next screen.
        Activity router = Robolectric.buildActivity(RouterActivity.class, new Intent(Intent.ACTION_VIEW, url)).setup().get();
        Activity splash = Robolectric.buildActivity(SplashActivity.class, shadowOf(router).getNextStartedActivity()).create().get();
        return shadowOf(splash).getNextStartedActivity();
    }

    private static Intent openedByMain(Intent main) {
        // Returns null when the main screen starts nothing.
        return shadowOf(Robolectric.buildActivity(MainActivity.class, main).setup().get()).getNextStartedActivity();
    }

    @Test
    public void videoLinkOpensVideoDetailThroughMainScreen() {
        // A video link reaches the detail screen only through the main screen, which passes
        // `objectId` and `objectType` on.
        Intent main = open("vzDetail", "objectId=20002&objectType=200");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        Intent detail = openedByMain(main);
        assertEquals(VzDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(20002L, detail.getLongExtra("objectId", 0));
        assertEquals(200, detail.getIntExtra("objectType", 0));
    }

    @Test
    public void html5LinkOpensBrowser() {
        // An HTML5 link starts the browser directly, and the URL keeps its own query.
        Intent browser = open("open_html5", "url=http://127.0.0.1:18080/h5/news?a=1");
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/h5/news?a=1", browser.getStringExtra("web_url"));
    }

    @Test
    public void keyWithoutValueStillOpensAndValueKeepsItsEqualsSigns() {
        // A trailing key with no `=` does not stop the link. Parsing splits a pair only at its
        // first `=`, so the url value keeps its own `a=1`.
        Intent main = open("vzDetail", "objectId=20002&objectType=200&from");
        assertEquals(VzDetailActivity.class.getName(), openedByMain(main).getComponent().getClassName());
        assertEquals("http://h/x?a=1", SplashRouterUtil.parseUrlParams("cmd=open_html5&params=url=http://h/x?a=1").get("url"));
    }

    @Test
    public void linkWithoutTypeOpensNothingAndCommandKeepsLastCharacter() {
        // Without `objectType`, the main screen starts nothing. A `cmd` at the end of the string
        // keeps all its characters.
        assertNull(openedByMain(open("vzDetail", "objectId=20002")));
        assertEquals("vzDetail", SplashRouterUtil.parseUrlParams("cmd=vzDetail").get("cmd"));
    }
}
