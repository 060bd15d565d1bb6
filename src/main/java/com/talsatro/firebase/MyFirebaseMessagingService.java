/*
 * Turns incoming Firebase data messages into a big-picture notification. onMessageReceived passes
 * the data map's "message" entry to handleDataMessage. That method splits the entry on '#',
 * downloads the icon and banner images, builds a notification that opens the app URL when tapped,
 * posts it and plays a bundled sound. Any failure inside it is printed and the message is dropped.
 * The two static helpers stand apart: one cancels the app's notifications, the other parses HTML
 * on old and new platforms.
 */
package com.talsatro.firebase;

import android.annotation.SuppressLint;
import android.app.Notification;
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
import android.text.Html;
import android.text.Spanned;
import android.util.Log;

import com.talsatro.ghostphotoeditor.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

@SuppressLint("Registered")
public class MyFirebaseMessagingService extends FirebaseMessagingService {


    /**
     * Removes every notification this app has posted, including the id-101 one from
     * handleDataMessage.
     */
    public static void clearNotifications(Context applicationContext) {
        NotificationManager notificationManager = (NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * API 24 and later take the two-argument form with legacy mode; older releases only have the
     * one-argument form.
     */
    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    // Payload format: message#title#appURL#iconURL#bannerURL
    private void handleDataMessage(String payload) {
        try {
            // Five fields are needed: "a#b#c#d#e" yields message "a" and title "b". With fewer
            // fields, or an empty last field (split drops trailing empty strings), an index throws
            // and the catch below drops the message with no notification.
            String[] fields = payload.split("#");
            String title = fields[1];
            String message = fields[0];
            String appURL = fields[2];
            String iconURL = fields[3];
            String bannerURL = fields[4];

            Log.w("devlog", "title  :  " + title);
            Log.w("devlog", "message  :  " + message);
            Log.w("devlog", "appURL  :  " + appURL);
            Log.w("devlog", "iconURL  :  " + iconURL);
            Log.w("devlog", "bannerURL  :  " + bannerURL);

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appURL));
            intent.putExtra("message", message);

            Notification.Builder mBuilder = new Notification.Builder(getApplicationContext());

            // FLAG_CANCEL_CURRENT with the fixed request code 0 replaces the pending intent of any
            // earlier message, so only the newest app URL stays live.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                    intent, PendingIntent.FLAG_CANCEL_CURRENT);

            Uri soundPath = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/raw/notification");

            // Downloads run on the thread that called onMessageReceived. A failed connection
            // throws into the catch, while data that doesn't decode gives a null bitmap.
            InputStream streamIcon = new URL(iconURL).openConnection().getInputStream();
            Bitmap iconBitmap = BitmapFactory.decodeStream(streamIcon);
            streamIcon.close();

            InputStream streamBanner = new URL(bannerURL).openConnection().getInputStream();
            Bitmap bannerBitmap = BitmapFactory.decodeStream(streamBanner);
            streamBanner.close();

            Notification.BigPictureStyle style = new Notification.BigPictureStyle();
            style.bigPicture(bannerBitmap);
            style.setBigContentTitle(title);
            style.setSummaryText(fromHtml(message).toString());

            Notification notification = mBuilder.setSmallIcon(R.drawable.bell).setTicker(title).setWhen(System.currentTimeMillis()).setAutoCancel(true)
                    .setContentTitle(title).setSound(soundPath).setStyle(style).setLargeIcon(iconBitmap).setContentText(message)
                    .setContentIntent(pendingIntent)
                    .build();

            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id 101 makes each new message replace the notification already shown.
            notificationManager.notify(101, notification);

            playNotificationSound();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getData() != null) {
            Map<String, String> msg = remoteMessage.getData();
            Log.w("sbg1", "" +msg.get("message"));
            Log.w("sbg1", "MessagingService :" + msg.get("message"));
            // With no "message" key the payload is null, and handleDataMessage's split throws into
            // its catch.
            String payload = msg.get("message");
            handleDataMessage(payload);
        }
    }

    private void playNotificationSound() {
        try {
            Uri soundPath = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/raw/notification");
            // If getRingtone returns null, play throws and the catch only prints it.
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), soundPath);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
