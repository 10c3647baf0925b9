/*
 * Gathers helpers every test calls: starting the content server, registering the media provider
 * under the media authority, clearing the active network, and waiting on real I/O. waitUntil is
 * the shared way to let background network threads post back while the Robolectric main looper is
 * advanced, and callers also pass a never-true condition to it just to let time pass.
 */
package galdafen.logomaker.esportdesigner;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.ContentServer;
import standin.MediaStoreProvider;

/** What the tests share: the stand-ins the start also installs, and waiting on real I/O. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the content server stand-in and points the app's UrlUtils at it. */
    public static String startContentServer() throws Exception {
        return ContentServer.start();
    }

    public static void installMediaStore() {
        // Registering under the media authority makes content uris with that authority resolve to
        // this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    public static void setOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how every test puts the app offline; callers go back online by
        // setting a saved NetworkInfo again.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Runs the main looper while real time passes (network threads), until the condition holds. */
    public static boolean waitUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            // Each step advances looper time 50 ms and then sleeps 50 ms of real time, so a 10000
            // ms budget gives about 100 checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        // One last check after the deadline counts a condition that became true during the final
        // sleep.
        return condition.getAsBoolean();
    }
}
