/*
 * Sends one settings screen to the background and back with the app-open units set, then checks
 * that the user is left where they were: the screen isn't finishing, nothing was started and no
 * dialog appeared. tearDown resets OpenAllData and the two unit fields afterwards.
 */
package galdafen.logomaker.esportdesigner.newadsdemo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import galdafen.logomaker.esportdesigner.Activity.SettingActivity;

/** The app-open ad: asked for when the app comes back after the splash step; it never fills, so the user's screen stays. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    @After
    public void tearDown() {
        Utils.OpenAllData = false;
        Utils.Google_App_open = "";
        Utils.Google_App_open_Fail = "";
    }

    @Test
    public void comingBackToTheForegroundLeavesTheUserOnTheirScreen() {
        Utils.Google_App_open = "app-open";
        Utils.Google_App_open_Fail = "app-open-fail";
        // Cleared so an interstitial flag left by another test cannot be set during the return.
        Utils.AdsOpenIntrestial = false;
        ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class).setup();
        // The process lifecycle is shared by every test in this JVM, so the app's trip to the
        // background and back is driven on it directly, with the screen going the same way.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // Raised only after setup, so only the trip below runs with it set.
        Utils.OpenAllData = true;
        // The screen stops before the process reports ON_STOP and starts again before ON_START,
        // then resumes, the order Android uses when an app is backgrounded and reopened.
        screen.pause().stop();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        screen.restart().start();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        screen.resume();
        // Both units report no fill on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(screen.get().isFinishing());
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
