/*
 * Tests push handling under Robolectric. The messaging service is started directly with a
 * "message" extra whose fields are split on '#'. A well-formed message posts notification 101 with
 * its title, text, big picture and a view intent; a short one posts nothing. The token test starts
 * the ID service and checks that the new id is stored in the "ah_firebase" preferences and reaches
 * MainActivity only while it is resumed.
 */
package com.talsatro.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.example.mylibrary.exit.ExitConfig;
import com.talsatro.ghostphotoeditor.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Writes an 8x8 PNG of one solid color to a temp file and returns its file URI, so a message
     * can name an image by URI.
     */
    private static String png(int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("push", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.toURI().toString();
    }

    /** Delivers a push message the way Android starts the messaging service. */
    private static ShadowNotificationManager deliver(String message) {
        Intent intent = new Intent().putExtra("message", message);
        // Building the service with an intent and calling startCommand with flags 0 and start id 1
        // runs its start handling on that intent.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void messagePostsNotificationThatOpensAppUrl() throws Exception {
        String appUrl = "market://details?id=com.example.ghost";
        ShadowNotificationManager notifications = deliver(
                "New stickers#Ghost pack#" + appUrl + "#" + png(Color.RED) + "#" + png(Color.BLUE));

        Notification notification = notifications.getNotification(101);
        assertNotNull(notification);
        assertEquals("Ghost pack", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("New stickers", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Bitmap banner = notification.extras.getParcelable(Notification.EXTRA_PICTURE);
        // The big picture is the blue fifth field, not the red fourth one.
        assertEquals(Color.BLUE, banner.getPixel(0, 0));
        // The saved intent behind the pending intent is what a tap on the notification would
        // start.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(appUrl, open.getDataString());
    }

    @Test
    public void malformedMessagePostsNothing() {
        // Two fields are too few, so no notification is posted.
        assertEquals(0, deliver("only a message#and a title").size());
    }

    @Test
    public void tokenRefreshStoresRegIdAndReachesHome() {
        // Cleared, so only this test's broadcast can set it.
        ExitConfig.regId = null;
        // setup resumes the home screen, so its receiver is listening before the service runs.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();

        Robolectric.buildService(FirebaseInstanceIDService.class, new Intent()).create().startCommand(0, 1);
        // Draining the looper delivers the broadcast to the receiver.
        shadowOf(Looper.getMainLooper()).idle();

        String regId = RuntimeEnvironment.getApplication().getSharedPreferences("ah_firebase", 0)
                .getString("regId", null);
        assertNotNull(regId);
        // Home's PushReceiver got the broadcast and registered the stored id.
        assertEquals(regId, ExitConfig.regId);

        // Home listens only while it is in front.
        home.pause();
        ExitConfig.regId = null;
        Robolectric.buildService(FirebaseInstanceIDService.class, new Intent()).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ExitConfig.regId);
    }
}
