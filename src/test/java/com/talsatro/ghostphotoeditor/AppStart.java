/*
 * Walks the app's start-up the way a user would see it. startActivity resolves each intent's
 * component to an Activity class, builds it through the full setup lifecycle, and then drains the
 * main looper for up to ten seconds, so timers such as a splash delay fire. The loop keeps taking
 * the intent each activity started and launching that next, and it ends at the first activity that
 * starts nothing. The last activity's decor view is drawn at its laid-out size into an ARGB
 * bitmap, which is then saved as a PNG.
 */
package com.talsatro.ghostphotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start with Robolectric as its host: `mvn -q test -Dtest=AppStart`. Finds the launcher
 * activity in the manifest, starts it, follows the activities it starts until the screen settles,
 * prints the class on screen and writes its window to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        // The launcher query result is used to give the intent an explicit component, since
        // startActivity reads the class from it.
        launch.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        Activity activity = startActivity(launch);
        Intent next;
        // Each call removes the started intent it returns, so every hand-off is followed once.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = startActivity(next);
        }
        System.out.println(activity.getClass().getName());

        View window = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        File out = new File("target/start.png");
        // Creates target/ if it is missing, so the stream can open.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    private static Activity startActivity(Intent intent) throws Exception {
        // Needs an explicit component. asSubclass rejects any class that is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Ten seconds of looper time lets delayed posts, such as a splash timer, fire before the
        // next hand-off is read.
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        return activity;
    }
}
