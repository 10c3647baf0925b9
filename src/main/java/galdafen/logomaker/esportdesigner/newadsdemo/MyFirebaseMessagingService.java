/*
 * Handles Firebase Cloud Messaging for the app. A message that has a notification part becomes a
 * system notification that opens Splash, with a big picture added when the data map holds a
 * "picture" URL. Data-only messages are dropped. Refreshed tokens are saved in the private
 * preferences file "_" under the key "fb", and getToken_2 reads them back.
 */
package galdafen.logomaker.esportdesigner.newadsdemo;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.safedk.android.internal.partials.FirebaseCloudMessagingNetworkBridge;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import galdafen.logomaker.esportdesigner.Activity.Splash;
import galdafen.logomaker.esportdesigner.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String CHANNEL_NAME = "FCM";
    private static final String CHANNEL_DESC = "Firebase Cloud Messaging";
    /**
     * Counts the notifications posted by this service instance and is shown as the notification
     * number; it starts again at 0 when the service object is recreated.
     */
    private int numMessages = 0;
    public static final String FCM_PARAM = "picture";
    public static String Click = "";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        RemoteMessage.Notification notification = remoteMessage.getNotification();

        Map<String, String> data = remoteMessage.getData();

        Log.e("kkk", remoteMessage.getFrom() + "");

        // Data-only messages have no notification part; no notification is shown for them.
        if (notification == null) {
            return;
        }

        sendNotification(notification, data);
    }

    /**
     * Builds the notification and posts it. The picture download runs inline before posting, and
     * any IOException only drops the big picture style.
     */
    private void sendNotification(RemoteMessage.Notification notification, Map<String, String> data) {

        Bundle bundle = new Bundle();
        // data.get returns null when there is no "picture" key, so Splash may receive a null extra
        // under that name.
        bundle.putString(FCM_PARAM, data.get(FCM_PARAM));

        Intent intent = new Intent(this, Splash.class);
        intent.putExtras(bundle);
        // With CLEAR_TOP and SINGLE_TOP, an existing Splash in the task is brought to the front
        // and reused instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("notificationname", notification.getTitle());

        // Request code 0 is used for every message, and FLAG_ONE_SHOT lets the intent fire only
        // once.
        PendingIntent pendingIntent = PendingIntent
                .getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder mNotificationBuilder = new NotificationCompat.Builder(this, getString(R.string.notification_channel_id))
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getBody())
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent)
                .setContentInfo("Hello")
                .setLargeIcon(BitmapFactory
                        .decodeResource(getResources(), R.drawable.fcm_push_icon))
                .setColor(getResources().getColor(R.color.black))
                .setLights(Color.RED, 1000, 300)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setNumber(++numMessages)
                .setSmallIcon(R.drawable.fcm_push_icon);

        // FCM calls onMessageReceived off the main thread, so this blocking download is allowed
        // here. A malformed URL is also an IOException and ends the same way: no big picture.
        try {
            String picture = data.get(FCM_PARAM);
            if (picture != null && !"".equals(picture)) {
                URL url = new URL(picture);
                try (InputStream in = FirebaseCloudMessagingNetworkBridge.urlConnectionGetInputStream(url.openConnection())) {
                    Bitmap bigPicture = BitmapFactory.decodeStream(in);
                    mNotificationBuilder.setStyle(
                            new NotificationCompat.BigPictureStyle().bigPicture(bigPicture).setSummaryText(notification.getBody()));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from Android O on; creating a channel whose id already
        // exists does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.notification_channel_id), CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(CHANNEL_DESC);

            notificationChannel.setShowBadge(true);
            notificationChannel.canShowBadge();
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The id is always 0, so each new notification replaces the last one shown instead of
        // stacking.
        notificationManager.notify(0, mNotificationBuilder.build());
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Written with apply(), so the save finishes in the background after this method returns.
        SharedPreferences sharedPreferences = getSharedPreferences("_", MODE_PRIVATE);
        Log.e("newToken", "token refreshed");
        sharedPreferences.edit().putString("fb", token).apply();
    }

    public static String getToken_2(Context context) {
        // Returns "empty" until onNewToken has stored a token.
        return context.getSharedPreferences("_", MODE_PRIVATE).getString("fb", "empty");
    }
}
