/*
 * Each test opens CrownEditor on a solid 200x100 photo, clicks one tool's button, and builds the
 * started tool from the captured intent. It drives the tool with synthetic touches sent to the
 * window's decor view, then hands the tool's result back to CrownEditor and reads pixels from the
 * bitmap that CrownEditor's image_edit view shows. BitmapStore.sourceBitmap and CropState.hasCrop
 * are static and are set before every test. idle only advances the paused main looper, while
 * waitFor also sleeps the real thread so work on other threads can finish.
 */
package com.talsatro.ghostphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talsatro.crop.CropState;
import com.talsatro.splash.BrushImageView;
import com.talsatro.image.BitmapStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Colour splash and free crop, each opened from CrownEditor and checked by what it shows after. */
@RunWith(RobolectricTestRunner.class)
public class SplashCropTest {
    /**
     * The channels are unequal (200, 40, 40), so a pixel that is still RED was kept in colour, and
     * a pixel with equal channels was grayed by the splash.
     */
    static final int RED = Color.rgb(200, 40, 40);
    CrownEditor crown;

    @Before
    public void openCrownEditor() {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(RED);
        BitmapStore.sourceBitmap = photo;
        // This is static, so it is cleared here so that a crop made by an earlier test does not
        // carry into this one.
        CropState.hasCrop = false;
        crown = Robolectric.buildActivity(CrownEditor.class).setup().get();
        // Runs what CrownEditor posted while starting, before any of its buttons is clicked.
        idle(500);
    }

    @Test
    public void splashStrokeShowsColourAndUndoTakesItBack() {
        Intent intent = openTool(R.id.splash, SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        idle(500);
        // The brush view is attached to the layout later, not during setup; strokes sent before it
        // has a parent would reach nothing.
        waitFor(() -> splash.drawingView.getParent() != null);
        idle(100);
        View frame = splash.findViewById(R.id.frame);
        // The 200x100 photo is shown twice as large, 320x160. The strokes at frame rows 40, 120
        // and 80 run from x 40 to 280, and the later asserts read the shown bitmap at those same
        // rows, at x 160.
        assertEquals(160, frame.getHeight());
        int[] at = new int[2];
        frame.getLocationInWindow(at);
        View root = splash.getWindow().getDecorView();
        drag(root, at[0] + 40, at[1] + 40, at[0] + 280, at[1] + 40);
        drag(root, at[0] + 40, at[1] + 120, at[0] + 280, at[1] + 120);
        // Undo takes back the last stroke, the one at row 120, and leaves the row 40 stroke.
        splash.findViewById(R.id.undo).performClick();
        // A stroke after a colour swatch shows that swatch's colour.
        splash.findViewById(R.id.colorEffect).performClick();
        ViewGroup swatches = splash.findViewById(R.id.myImages);
        // The swatches are filled in later, so this waits until the fifth one, index 4, exists
        // before clicking it.
        waitFor(() -> swatches.getChildCount() > 4);
        ((ViewGroup) swatches.getChildAt(4)).getChildAt(0).performClick();
        splash.findViewById(R.id.don).performClick();
        idle(100);
        // The frame's position is read again in case opening and closing the palette moved it.
        frame.getLocationInWindow(at);
        drag(root, at[0] + 40, at[1] + 80, at[0] + 280, at[1] + 80);
        splash.findViewById(R.id.okbtn).performClick();

        // Expected rows: 40 keeps its colour from the first stroke, 120 is gray again after the
        // undo, 80 shows swatch 4's colour, and 20, which was never stroked, stays gray.
        Bitmap shown = returnToCrown(splash, intent);
        assertEquals(RED, shown.getPixel(160, 40));
        assertGray(shown.getPixel(160, 120));
        assertEquals(0xFF00C000, shown.getPixel(160, 80));
        assertGray(shown.getPixel(160, 20));
    }

    @Test
    public void resetBeforeGrayLayerIsReadyKeepsOneBrushView() {
        // Reset is clicked straight after setup with no idling, before the gray layer and brush
        // view are ready. Afterwards exactly one BrushImageView must be in the frame, and it must
        // be drawingView.
        Intent intent = openTool(R.id.splash, SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        splash.findViewById(R.id.reset_button).performClick();
        idle(500);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ViewGroup frame = splash.findViewById(R.id.frame);
        assertEquals(frame, splash.drawingView.getParent());
        int brushViews = 0;
        for (int i = 0; i < frame.getChildCount(); i++) {
            brushViews += frame.getChildAt(i) instanceof BrushImageView ? 1 : 0;
        }
        assertEquals(1, brushViews);
    }

    @Test
    public void tracedFreeCropIsSavedAndReturnedCutOut() {
        Intent intent = openTool(R.id.free_crop, FreeCrop.class);
        FreeCrop freeCrop = Robolectric.buildActivity(FreeCrop.class, intent).setup().get();
        idle(500);
        // The trace points are in crop view coordinates, offset by the view's place in the window.
        idle(100);
        int[] at = new int[2];
        freeCrop.cropView.getLocationInWindow(at);
        View root = freeCrop.getWindow().getDecorView();
        // The 320x160 photo is centred in the crop view; trace 160x100 inside it.
        float[][] outline = {{60, 150}, {220, 150}, {220, 250}, {60, 250}, {60, 150}};
        for (int i = 0; i < outline.length; i++) {
            touch(root, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    at[0] + outline[i][0], at[1] + outline[i][1]);
        }
        // Lifting at the start point closes the loop. The button container then appears, which
        // shows the outline was accepted.
        touch(root, MotionEvent.ACTION_UP, at[0] + 60, at[1] + 150);
        assertEquals(View.VISIBLE, freeCrop.findViewById(R.id.btn_container).getVisibility());

        freeCrop.findViewById(R.id.button1).performClick();
        File saved = new File(android.os.Environment.getExternalStorageDirectory(),
                "Android/data/" + freeCrop.getPackageName() + "/Crops/crop0.png");
        // The PNG is written away from the main thread, so the test waits until the file has
        // content before pressing Next.
        waitFor(() -> saved.length() > 0);
        assertEquals(View.GONE, freeCrop.findViewById(R.id.btn_container).getVisibility());
        freeCrop.findViewById(R.id.btnNext).performClick();

        // The cut matches the traced 160x100 box. Its centre (80, 50) must be the photo colour,
        // and the top-right corner pixel must be fully transparent.
        Bitmap cut = BitmapStore.resultBitmap;
        assertEquals(160, cut.getWidth());
        assertEquals(100, cut.getHeight());
        assertEquals(RED, cut.getPixel(80, 50));
        assertEquals(0, Color.alpha(cut.getPixel(159, 0)));
        Bitmap shown = returnToCrown(freeCrop, intent);
        // The aspect ratio is checked by cross-multiplying, so integer division cannot round it
        // off.
        assertEquals(160 * shown.getHeight(), 100 * shown.getWidth());
    }

    @Test
    public void nextWithNothingTracedShowsDialog() throws Exception {
        Intent intent = openTool(R.id.free_crop, FreeCrop.class);
        FreeCrop freeCrop = Robolectric.buildActivity(FreeCrop.class, intent).setup().get();
        idle(600);
        freeCrop.findViewById(R.id.btnNext).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!freeCrop.isFinishing());

        // Where no Crops folder can be made, Next shows the same dialog.
        ShadowDialog.getLatestDialog().dismiss();
        File crops = new File(android.os.Environment.getExternalStorageDirectory(),
                "Android/data/" + freeCrop.getPackageName() + "/Crops");
        // delete only succeeds on an empty folder. Putting a plain file under the same name then
        // stops the Crops folder from being made.
        assertTrue(crops.delete() && crops.createNewFile());
        freeCrop.findViewById(R.id.btnNext).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The captured intent is returned so the caller can build the tool with the same extras, and
     * so returnToCrown can answer that exact request.
     */
    Intent openTool(int button, Class<?> tool) {
        crown.findViewById(button).performClick();
        Intent intent = shadowOf(crown).getNextStartedActivity();
        assertEquals(tool.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The tool must already be finishing with RESULT_OK. Its result intent goes to CrownEditor as
     * the answer to the request. This throws a ClassCastException if the drawable is not a
     * BitmapDrawable.
     */
    Bitmap returnToCrown(Activity tool, Intent intent) {
        assertTrue(tool.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tool).getResultCode());
        shadowOf(crown).receiveResult(intent, Activity.RESULT_OK, shadowOf(tool).getResultIntent());
        ImageView image = crown.findViewById(R.id.image_edit);
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    /**
     * All three channels must be equal and the pixel must not be white, so black would also pass.
     */
    static void assertGray(int pixel) {
        assertEquals(Color.red(pixel), Color.green(pixel));
        assertEquals(Color.green(pixel), Color.blue(pixel));
        assertNotEquals(Color.WHITE, pixel);
    }

    /**
     * Sends a down at the start, eight evenly spaced moves ending exactly at the end point, then
     * an up. For x 40 to 280, each move advances 30 px.
     */
    static void drag(View root, float x0, float y0, float x1, float y1) {
        touch(root, MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= 8; i++) {
            touch(root, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 8, y0 + (y1 - y0) * i / 8);
        }
        touch(root, MotionEvent.ACTION_UP, x1, y1);
    }

    /**
     * Builds a single-pointer event with down time equal to event time, and recycles it after
     * dispatch because obtain takes it from a shared pool.
     */
    static void touch(View root, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets AsyncTask work finish on its thread and its results post to the main looper. */
    static void waitFor(BooleanSupplier done) {
        // Polls up to 250 times. Each pass runs 20 ms of looper time and sleeps 20 ms of real
        // time, so there are about 5 s of each. An interrupt becomes an AssertionError, and if the
        // condition never holds the final assert fails.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            idle(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }
}
