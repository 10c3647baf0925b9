/*
 * Hands hand-built RemoteMessages to a service made by setupService and reads back what the
 * NotificationManager shadow recorded. The picture address is on the content server, so the
 * big-picture fetch is a real local request. NATIVE graphics make the decoded bitmap keep its true
 * size. The token test writes through onNewToken and reads the value back with the static
 * getToken_2.
 */
package galdafen.logomaker.esportdesigner.newadsdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import galdafen.logomaker.esportdesigner.Activity.Splash;
import galdafen.logomaker.esportdesigner.TestSupport;

/** Push messages become notifications that open Splash; new tokens are kept. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyFirebaseMessagingServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

    private static RemoteMessage message(String picture, boolean withNotification) {
        Bundle bundle = new Bundle();
        // These keys make RemoteMessage.getNotification() return a title and body; without them it
        // returns null, which makes the message data-only.
        if (withNotification) {
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.title", "New logos");
            bundle.putString("gcm.n.body", "Ten new templates");
        }
        bundle.putString("picture", picture);
        return new RemoteMessage(bundle);
    }

    /**
     * getAllNotifications lists every notification posted so far in this test.
     */
    private List<Notification> shown() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void aMessageBecomesANotificationThatOpensSplashWithItsPicture() throws Exception {
        String picture = TestSupport.startContentServer() + "/notification/banner.png";
        service.onMessageReceived(message(picture, true));
        Notification n = shown().get(0);
        assertEquals("New logos", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ten new templates", n.extras.getString(Notification.EXTRA_TEXT));
        Bitmap big = (Bitmap) n.extras.get(Notification.EXTRA_PICTURE);
        // The 128 by 64 size is that of the served banner.png, so the fetched image itself was
        // attached.
        assertEquals(128, big.getWidth());
        assertEquals(64, big.getHeight());
        // getSavedIntent gives the Intent wrapped in the PendingIntent, so its target and extras
        // are read without sending it.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Splash.class.getName(), open.getComponent().getClassName());
        assertEquals(picture, open.getStringExtra("picture"));
    }

    @Test
    public void aPictureThatCannotBeFetchedLeavesAPlainNotification() throws Exception {
        // The server has no such file and answers 404, yet a notification still appears, only
        // without a big picture.
        service.onMessageReceived(message(TestSupport.startContentServer() + "/notification/missing.png", true));
        assertEquals(1, shown().size());
        assertNull(shown().get(0).extras.get(Notification.EXTRA_PICTURE));
    }

    @Test
    public void aDataOnlyMessageShowsNothing() {
        service.onMessageReceived(message("", false));
        assertTrue(shown().isEmpty());
    }

    @Test
    public void aNewTokenIsStored() {
        // "empty" is what getToken_2 gives before any token has been stored.
        assertEquals("empty", MyFirebaseMessagingService.getToken_2(app));
        service.onNewToken("token-1");
        assertEquals("token-1", MyFirebaseMessagingService.getToken_2(app));
    }
}
