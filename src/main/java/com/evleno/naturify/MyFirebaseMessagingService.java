/*
 * Turns incoming FCM data messages into a notification on the channel that MainActivity registers;
 * tapping the notification opens MainActivity on the recent tab.
 */
package com.evleno.naturify;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private void showNotification(String message, String title) {

        final Intent intent = new Intent(this, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing MainActivity, and the
        // "value" extra makes MainActivity's onCreate open the recent tab.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("value", true);
        // Android 12 and later require FLAG_IMMUTABLE here. Request code 0 means every
        // notification shares a single PendingIntent.
        final PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE);

        final Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "naturifynotification")
                .setSmallIcon(R.drawable.naturify_wallpapers_notification)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(message))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(contentIntent);

        final NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed ID 0 makes each new message replace the previous notification instead of
        // stacking.
        notificationManager.notify(0, notificationBuilder.build());
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        // Only the data payload's "message" and "title" keys are read; a missing key gives null
        // text.
        final String messageBody = message.getData().get("message");
        final String messageTitle = message.getData().get("title");

        showNotification(messageBody, messageTitle);
    }

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);

    }

}
