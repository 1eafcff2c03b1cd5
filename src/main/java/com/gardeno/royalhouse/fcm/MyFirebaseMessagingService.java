/*
 * Turns incoming push messages into system notifications. The title, content and url come from the
 * data payload. A non-empty url is downloaded synchronously as a bitmap before the notification is
 * built. A notification is posted only when both title and content are non-empty, and tapping it
 * opens SplashActivity. Each post uses notification id 0, so a new message replaces the one before
 * it. The default ringtone is also played directly, on top of the notification's own sound
 * defaults.
 */
package com.gardeno.royalhouse.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.activity.SplashActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private String mGoToOfferDetail = "offer_detail";
    private String mGoToStoreDetail = "store_detail";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        if (remoteMessage != null) {

            Log.d("NOTIFICATION", "onMessageReceived() called with: remoteMessage = [" + remoteMessage.getData() + "]");

            // Missing keys give null, which TextUtils.isEmpty treats as empty, so such messages
            // are dropped below without error.
            String title = remoteMessage.getData().get("title");
            String description = remoteMessage.getData().get("content");
            String imageUrl = remoteMessage.getData().get("url");

            Bitmap bitmap = null;

            if (!TextUtils.isEmpty(imageUrl))
                bitmap = getBitmapFromURL(imageUrl);

            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(description)) {
                sendNotification(title, description, bitmap);
            }
        }
    }

    /**
     * Blocks the calling thread until the image is fully read. It returns null on any IOException,
     * including a malformed URL. It also returns null when BitmapFactory cannot decode the bytes,
     * and in either case the notification is simply shown without a picture.
     */
    public Bitmap getBitmapFromURL(String strURL) {
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     */
    private void sendNotification(String title, String messageBody, Bitmap bitmap) {
        Intent intent = new Intent(this, SplashActivity.class);
        // CLEAR_TOP means that, if SplashActivity is already in the task, the activities above it
        // are finished instead of a second instance being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent fire only once.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // On Android O and later, the channel with id "1" is registered below before notify.
        String channel = "1";

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channel)
                .setSmallIcon(R.drawable.ic_restaurant_notification)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setContentIntent(contentIntent);


        // The priority only matters before Android O; from O on, the importance of the channel
        // registered below takes its place.
        notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
        // This replaces the DEFAULT_SOUND set in the builder chain, so vibration and lights
        // defaults also apply.
        notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        if (bitmap != null)
            notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));

        // The ringtone is played directly, separate from the notification sound. Any failure is
        // only logged, so the notification is still posted.
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        // Channels exist only from Android O. Registering the same id again on later messages does
        // not create a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(channel, "Notifications", NotificationManager.IMPORTANCE_HIGH));
        }
        notificationManager.notify(0, notificationBuilder.build());
    }
}
