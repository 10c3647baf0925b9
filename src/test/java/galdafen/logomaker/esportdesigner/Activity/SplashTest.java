/*
 * Times the launch screen: offline it must open GetActivity just after 3 s of looper time, online
 * only after a background thread has waited about 8 s of real time, and in both cases only once.
 * waitForNext alternates idling the main looper with real sleeps so that thread can post, stopping
 * at the first started intent or at the deadline. A null result over a long enough window is what
 * proves no second launch.
 */
package galdafen.logomaker.esportdesigner.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The launch: the splash opens GetActivity exactly once, offline and online. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** Idles the main looper while real time passes, so the splash's 8 s thread can post. */
    static Intent waitForNext(Splash splash, long millis) throws InterruptedException {
        Intent next = null;
        // The loop stops at the first intent, so the caller gets that one and any later ones stay
        // queued.
        for (long end = System.currentTimeMillis() + millis; next == null && System.currentTimeMillis() < end; ) {
            // idleFor advances the looper clock 100 ms and runs delayed posts due by then, while
            // the sleep lets real threads progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void offlineOpensGetActivityOnceAfterThreeSeconds() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // At 2.9 s nothing has started yet; the extra 200 ms crosses 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(GetActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Nine more seconds also covers the online timer, so a second start from either path would
        // show here.
        assertNull(waitForNext(splash, 9000));
    }

    @Test
    public void onlineOpensGetActivityOnceWhenTheTimerFires() throws Exception {
        // The default active network is left in place, so the online branch runs.
        long start = System.currentTimeMillis();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = waitForNext(splash, 12000);
        assertEquals(GetActivity.class.getName(), next.getComponent().getClassName());
        // 7900 allows 100 ms of slack below 8 s for timing skew.
        assertEquals(true, System.currentTimeMillis() - start >= 7900);
        // A further 1.5 s with no intent shows the timer fires only once.
        assertNull(waitForNext(splash, 1500));
    }
}
