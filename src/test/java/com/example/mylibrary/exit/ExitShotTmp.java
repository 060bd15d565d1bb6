package com.example.mylibrary.exit;

import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import adlist.AdListServer;
import com.example.mylibrary.AppResources;
import com.example.mylibrary.exit.slider.GiftSliderActivity;
import com.example.mylibrary.exit.slider.SplashScreen;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitShotTmp {
    static void shot(Activity a, String name) throws Exception {
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/tmp/exit_" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
    @Test public void shots() throws Exception {
        AdListServer s = new AdListServer(new File("stubs/adlist"));
        int port = s.start(0);
        System.setProperty("adlist.url", "http://127.0.0.1:" + port + "/api/adList");
        com.squareup.picasso.Picasso.with(org.robolectric.RuntimeEnvironment.getApplication()).setLoggingEnabled(true);
        ExitActivity e = Robolectric.buildActivity(ExitActivity.class).setup().get();
        GridView g = e.findViewById(AppResources.ViewIds.gridView1);
        long end = System.currentTimeMillis() + 10000;
        while (g.getAdapter() == null && System.currentTimeMillis() < end) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); }
        for (int i = 0; i < 150; i++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); }
        System.out.println("ICON " + ((android.widget.ImageView) g.getChildAt(0).findViewById(AppResources.ViewIds.appicon1)).getDrawable());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400)); e.getWindow().getDecorView().invalidate();
        shot(e, "exit");
        GiftSliderActivity gs = Robolectric.buildActivity(GiftSliderActivity.class).setup().get();
        for (int i = 0; i < 50; i++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        shot(gs, "slider");
        ExitActivity.appBanners.clear();
        shot(Robolectric.buildActivity(GiftSliderActivity.class).setup().get(), "slider_empty");
        s.stop();
    }
}
