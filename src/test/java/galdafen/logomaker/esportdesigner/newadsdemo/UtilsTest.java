/*
 * Checks Utils.ClickWithAds by setting its static fields directly and counting how often the click
 * lambda runs. adsOn always starts from adsOff and sets Ad_Count equal to Ad_Click, so the first
 * click goes down the ad path. click raises AdsOpenIntrestial before calling, as the screens do,
 * and idle gives five seconds of main-looper time so every no-fill and fallback lands. The tests
 * cover every network in each dialog mode, the click and time gate step by step, and the same
 * networks offline.
 */
package galdafen.logomaker.esportdesigner.newadsdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import galdafen.logomaker.esportdesigner.TestSupport;

/** Utils.ClickWithAds: whatever the ad settings, the network and the gate, the click action runs exactly once. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private Activity act;
    /**
     * Counted by the click lambda; the looped tests reset it each round, while the gate test lets
     * it run on from 1 to 7.
     */
    private int clicks;

    @Before
    public void setUp() {
        act = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        adsOff();
    }

    /** Ads off, as the app runs when the ad settings are not had: no units, gate off, start counters. */
    static void adsOff() {
        Utils.FB_Interstitial = "";
        Utils.AppLovin_Interstitial = "";
        Utils.Google_Intertitial = "";
        Utils.Google_Intertitial_Fail = "";
        Utils.dialog = "off";
        Utils.CheckOnOff = false;
        Utils.Ad_Count = 0;
        // Ad_Click 2 and Time_interval 31 are the start values the gate test works from;
        // Time_Check 0 lies so far back that the time check lets an ad through.
        Utils.Ad_Click = 2;
        Utils.Time_interval = 31;
        Utils.Time_Check = 0;
        Utils.GoogleInt = null;
        Utils.AdsOpenIntrestial = false;
    }

    /** Units of one network (and Google's, which every network falls back to), gate open on the next click. */
    private static void adsOn(String network, String dialog) {
        adsOff();
        Utils.FB_Interstitial = network.equals("facebook") ? "fb-unit" : "";
        Utils.AppLovin_Interstitial = network.equals("applovin") ? "max-unit" : "";
        Utils.Google_Intertitial = "google-unit";
        Utils.Google_Intertitial_Fail = "google-fail-unit";
        Utils.dialog = dialog;
        Utils.CheckOnOff = true;
        // With Ad_Click 2 this sets Ad_Count to 2, the count at which the next click asks for an
        // ad.
        Utils.Ad_Count = Utils.Ad_Click;
    }

    /** Clicks as the screens do (they raise AdsOpenIntrestial first); returns the action's calls so far. */
    private int click() {
        Utils.AdsOpenIntrestial = true;
        Utils.ClickWithAds(act, () -> clicks++);
        return clicks;
    }

    /** Lets the stand-in report its no-fills, and every fallback after them. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void everyNetworkInBothDialogModesRunsTheActionOnceAfterItsFallbacks() {
        for (String network : new String[]{"facebook", "applovin", "google"}) {
            // "oN" is expected to act like "off": only these three spellings of on select dialog
            // mode.
            for (String dialog : new String[]{"on", "On", "ON", "off", "oN"}) {
                String c = network + " dialog=" + dialog;
                adsOn(network, dialog);
                clicks = 0;
                // Taken before the click so the test can tell whether the click showed a new
                // dialog.
                Dialog before = ShadowDialog.getLatestDialog();
                click();
                idle();
                assertEquals(c, 1, clicks);
                assertFalse(c, Utils.AdsOpenIntrestial);
                // No ad was dismissed, so the counter is not reset.
                assertEquals(c, Utils.Ad_Click + 1, Utils.Ad_Count);
                Dialog shown = ShadowDialog.getLatestDialog();
                if (dialog.equals("on") || dialog.equals("On") || dialog.equals("ON")) {
                    // Dialog mode loads behind "Loading Ads...", closed when the last fallback fails.
                    assertNotSame(c, before, shown);
                    assertEquals(c, ProgressDialog.class, shown.getClass());
                    assertFalse(c, shown.isShowing());
                } else {
                    // Preload mode shows its dialog only over a loaded ad.
                    assertSame(c, before, shown);
                }
            }
        }
    }

    @Test
    public void theGateRunsTheActionAtOnceUntilClicksAndTimeAllowAnAd() {
        adsOff();
        assertEquals(1, click());

        adsOn("google", "on");
        // Counting restarts from 0, while clicks carries on from the 1 left by the ads-off click.
        Utils.Ad_Count = 0;
        // Clicks 1 and 2 (Ad_Click) pass without an ad.
        assertEquals(2, click());
        assertEquals(3, click());
        // Click 3 asks for an ad; the no-fill falls to the fail unit, then the action runs.
        assertEquals(3, click());
        idle();
        assertEquals(4, clicks);
        // An ad dismissed less than Time_interval seconds ago holds the gate shut.
        Utils.Time_Check = System.currentTimeMillis();
        assertEquals(5, click());
        // 32 seconds ago is past the 31-second interval, so this click asks for an ad again and
        // the action waits for idle.
        Utils.Time_Check = System.currentTimeMillis() - (Utils.Time_interval + 1) * 1000L;
        assertEquals(5, click());
        idle();
        assertEquals(6, clicks);
        // The master switch.
        Utils.CheckOnOff = false;
        // With the switch off the action runs at once, idling adds no second run, and the raised
        // flag is cleared.
        assertEquals(7, click());
        idle();
        assertEquals(7, clicks);
        assertFalse(Utils.AdsOpenIntrestial);
    }

    @Test
    public void offlineEveryNetworkRunsTheActionOnce() {
        TestSupport.setOffline();
        for (String network : new String[]{"facebook", "applovin", "google"}) {
            for (String dialog : new String[]{"on", "off"}) {
                String c = network + " dialog=" + dialog;
                adsOn(network, dialog);
                clicks = 0;
                click();
                idle();
                assertEquals(c, 1, clicks);
                // Even with no connection the action runs once and the flag click() raised is
                // cleared.
                assertFalse(c, Utils.AdsOpenIntrestial);
            }
        }
    }
}
