package com.dallevex.videozone.module.vzdetail;

import com.dallevex.keke.mediaplayer.CMediaPlayerView;
import com.dallevex.keke.mediaplayer.util.PlayerPrefs;
import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.WithServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * a Home video card opens the video page, which plays its first page, reports the play, offers the
 * last position as a tip whose "jump" seeks at once, and saves the position when the page is left.
 */
@RunWith(RobolectricTestRunner.class)
public class VzDetailPlayTest extends WithServer {

    @Before
    public void setUp() throws Exception {
        VideoPage.network(true);
    }

    @After
    public void tearDown() throws Exception {
        PlayerPrefs.clearPosition(200011, 200);
    }

    @Test
    public void cardPlaysResumesAndSavesPosition() throws Exception {
        PlayerPrefs.savePosition(200011, 200, 65000);
        VzDetailActivity page = VideoPage.open(0);
        VideoPage.surface(page);
        CMediaPlayerView player = VideoPage.player(page);

        assertEquals(3, player.getCurrentState());
        assertEquals(180000, player.getDuration());
        assertTrue(server.store.stats.toString().contains("\"action\":\"play\",\"objectId\":\"20001\""));
        ((android.view.View) AppHarness.text(player, "立即跳转").getParent()).performClick();
        assertTrue(player.getCurrentPosition() >= 65000);

        VideoPage.play(10000);
        VideoPage.leave();
        long saved = PlayerPrefs.getPosition(200011, 200);
        assertTrue(String.valueOf(saved), saved >= 75000 && saved < 76000);
    }
}
