package com.talsatro.ratiocrop;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.talsatro.ghostphotoeditor.CrownEditor;
import com.talsatro.ghostphotoeditor.R;
import com.talsatro.image.BitmapStore;
import com.talsatro.ratiocrop.CropImageView.CropMode;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RatioCropTest {

    /** 200x100: left half red, right half blue. */
    private static Bitmap photo() {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(photo).drawRect(0, 0, 100, 100, red);
        return photo;
    }

    /** The crop runs on its own thread and posts to the main looper. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void squareCropFromCrownEditorComesBackAndIsShown() throws Exception {
        BitmapStore.sourceBitmap = photo();
        CrownEditor editor = Robolectric.buildActivity(CrownEditor.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        editor.findViewById(R.id.cropper).performClick();
        Intent toCroper = shadowOf(editor).getNextStartedActivity();
        MainCroper croper = Robolectric.buildActivity(MainCroper.class, toCroper).setup().get();

        croper.findViewById(R.id.button1_1).performClick();
        croper.findViewById(R.id.buttonDone).performClick();
        FragmentManager fragments = croper.getSupportFragmentManager();
        fragments.executePendingTransactions();
        assertNotNull(fragments.findFragmentByTag("ProgressDialog"));
        await(croper::isFinishing);
        assertNull(fragments.findFragmentByTag("ProgressDialog"));
        assertEquals(Activity.RESULT_OK, shadowOf(croper).getResultCode());

        Intent toResult = shadowOf(croper).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), toResult.getComponent().getClassName());
        assertEquals(BitmapStore.croppedImage, toResult.getData());
        Bitmap saved = BitmapFactory.decodeFile(toResult.getData().getPath());
        assertEquals(100, saved.getWidth());
        assertEquals(100, saved.getHeight());

        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, toResult).setup().get();
        ImageView resultImage = result.findViewById(R.id.result_image);
        await(() -> resultImage.getDrawable() != null);
        assertEquals(100, resultImage.getDrawable().getIntrinsicWidth());

        shadowOf(editor).receiveResult(toCroper, Activity.RESULT_OK, new Intent());
        ImageView shown = editor.findViewById(R.id.image_edit);
        Bitmap onEditor = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        assertEquals(onEditor.getWidth(), onEditor.getHeight());
    }

    /** The photo in a view of its own size: one view pixel is one image pixel. */
    private static CropImageView cropView() {
        CropImageView view = new CropImageView(RuntimeEnvironment.getApplication());
        view.setImageBitmap(photo());
        view.layout(0, 0, 200, 100);
        return view;
    }

    /** The PNG cropAndSave writes; the listeners are called on the main thread. */
    private static Bitmap crop(CropImageView view) throws Exception {
        File file = File.createTempFile("crop", ".png");
        Bitmap[] ready = new Bitmap[1];
        boolean[] dialogDone = new boolean[1];
        view.cropAndSave(Uri.fromFile(file), new BitmapListener() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                ready[0] = bitmap;
            }

            @Override
            public void onDone() {
                assertEquals(Looper.getMainLooper(), Looper.myLooper());
            }
        }, () -> dialogDone[0] = true);
        await(() -> dialogDone[0]);
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        assertEquals(ready[0].getWidth(), saved.getWidth());
        return saved;
    }

    private static void drag(CropImageView view, float fromX, float fromY, float toX, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void frameKeepsEachModesRatioAndRotatedCropIsRotated() throws Exception {
        CropImageView view = cropView();
        float[] ratios = {2f, 1f, 3 / 4f, 4 / 3f, 9 / 16f, 16 / 9f, 1f, 2f};
        for (CropMode mode : CropMode.values()) {
            view.setCropMode(mode);
            Bitmap cropped = crop(view);
            assertEquals(mode.name(), ratios[mode.ordinal()], (float) cropped.getWidth() / cropped.getHeight(), 0.02f);
        }
        view.setCustomRatio(7, 5);
        Bitmap custom = crop(view);
        assertEquals(1.4f, (float) custom.getWidth() / custom.getHeight(), 0.02f);

        // The square frame spans x 50..150; its bottom-right corner is dragged in and it stays square.
        view.setCropMode(CropMode.SQUARE);
        drag(view, 148, 98, 110, 70);
        Bitmap resized = crop(view);
        assertEquals(60, resized.getWidth());
        assertEquals(60, resized.getHeight());
        assertEquals(Color.RED, resized.getPixel(0, 0));
        // A drag inside moves it, stopping at the image's right edge: all blue.
        drag(view, 80, 30, 400, 300);
        Bitmap moved = crop(view);
        assertEquals(60, moved.getWidth());
        assertEquals(Color.BLUE, moved.getPixel(0, 0));

        // Turned right, the red left half is on top.
        view.rotateImage(CropImageView.RotateDirection.ROTATE_90D);
        view.setCropMode(CropMode.FIT_IMAGE);
        Bitmap rotated = crop(view);
        assertEquals(100, rotated.getWidth());
        assertEquals(200, rotated.getHeight());
        assertEquals(Color.RED, rotated.getPixel(50, 10));
        assertEquals(Color.BLUE, rotated.getPixel(50, 190));
    }

    @Test
    public void circleCropLeavesCornersTransparent() throws Exception {
        CropImageView view = cropView();
        view.setCropMode(CropMode.CIRCLE);
        Bitmap circle = crop(view);
        assertEquals(0, Color.alpha(circle.getPixel(0, 0)));
        assertEquals(0, Color.alpha(circle.getPixel(99, 99)));
        assertEquals(255, Color.alpha(circle.getPixel(50, 50)));
    }
}
