/*
 * Opens my bangumi from the Mine tab as the logged-in seeded user and checks the ongoing and
 * finished lists. An unfinished count of 2 is stored in preferences before the page opens, so the
 * ongoing header reads "连载中 +2", and the page then resets the stored count to 0. Tapping a row
 * starts the bangumi page with its subjectId.
 */
package com.dallevex.videozone.module.mine.bangumi;

import android.content.Intent;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.prefs.PreferenceHelper;
import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.WithServer;
import com.dallevex.videozone.module.main.MainActivity;
import com.dallevex.videozone.util.follow.FollowHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dallevex.videozone.AppHarness.*;
import static com.dallevex.videozone.module.login.LoginSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * my bangumi from the Mine tab, ongoing and finished lists with the "+n" counts, a row opens the bangumi.
 */
@RunWith(RobolectricTestRunner.class)
public class MineBangumiTest extends WithServer {

    @Test
    public void myBangumiListsOngoingAndFinished() throws Exception {
        MainActivity main = AppHarness.launch();
        login(main);
        // Must be stored before the page opens, since the header's "+n" comes from this count.
        PreferenceHelper.getInstance(BaseApp.appContext).putInt(FollowHttpUtils.getUnfinishCountKey(), 2);
        tap(main, R.id.comItemViewBanmigu);
        MineBangumiActivity page = started(main, MineBangumiActivity.class);

        assertTrue(AppHarness.waitForText(page, "星之海", 5000));
        assertTrue(AppHarness.texts(root(page)).containsAll(java.util.Arrays.asList("连载中 +2", "已完结", "夏日祭物语")));
        // The default of -1 tells a missing key apart from the reset value 0.
        assertEquals(0, PreferenceHelper.getInstance(BaseApp.appContext).getInt(FollowHttpUtils.getUnfinishCountKey(), -1));
        tap(text(root(page), "星之海"));
        Intent bangumi = shadowOf(page).getNextStartedActivity();
        // 30001 is the subject id the test expects behind this row.
        assertEquals(30001, bangumi.getLongExtra("subjectId", 0));
    }
}
