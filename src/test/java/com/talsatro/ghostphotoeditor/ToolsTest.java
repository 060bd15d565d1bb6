/*
 * Tests for CrownEditor's tools, two image helper classes, and the ad-loading dialog. Most tests
 * put a 40x20 two-colour photo in BitmapStore.sourceBitmap, open CrownEditor, click a tool button,
 * and build the activity it started. They then act on the tool, press Next, and check where
 * colours land in the bitmap CrownEditor shows. openTool stores the start request in a field that
 * nextAndShown needs, so it must be called first. AsyncTask work runs synchronously on the test
 * thread, so it is done before the settle that follows each action.
 */
package com.talsatro.ghostphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.example.mylibrary.exit.ExitConfig;
import com.example.mylibrary.exit.slider.SplashScreen;
import com.talsatro.customImageView.FilterView;
import com.talsatro.customImageView.ImageAdjuster;
import com.talsatro.image.BitmapStore;
import com.talsatro.ratiocrop.ResultActivity;
import com.talsatro.stickers.StickerGridActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    private CrownEditor crown;
    private Intent request;

    @Before
    public void setUp() {
        // The tools' AsyncTasks run at once on the test thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Advances the main looper 1.5 s of fake time, running every task due by then, including
     * delayed posts made while an activity starts.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    /**
     * Columns 0 to 19 take the left colour and columns 20 to 39 take the right one, so a flip or
     * turn shows up as which colour lands where.
     */
    private static Bitmap photo(int left, int right) {
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                bitmap.setPixel(x, y, x < 20 ? left : right);
            }
        }
        return bitmap;
    }

    /** Opens CrownEditor on the photo, clicks a tool's button and builds the tool it started. */
    private <T extends Activity> T openTool(Bitmap photo, int buttonId, Class<T> toolClass) {
        BitmapStore.sourceBitmap = photo;
        crown = Robolectric.buildActivity(CrownEditor.class).setup().get();
        settle();
        crown.findViewById(buttonId).performClick();
        request = shadowOf(crown).getNextStartedActivity();
        assertEquals(toolClass.getName(), request.getComponent().getClassName());
        T tool = Robolectric.buildActivity(toolClass, request).setup().get();
        settle();
        return tool;
    }

    /** Presses the tool's Next, hands its result to CrownEditor and returns what CrownEditor shows. */
    private Bitmap nextAndShown(Activity tool) {
        tool.findViewById(R.id.btnNext).performClick();
        assertTrue(tool.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tool).getResultCode());
        shadowOf(crown).receiveResult(request, Activity.RESULT_OK, shadowOf(tool).getResultIntent());
        ImageView shown = crown.findViewById(R.id.image_edit);
        return ((BitmapDrawable) shown.getDrawable()).getBitmap();
    }

    @Test
    public void flipHorizontalMirrorsThePhoto() {
        OrientationActivity tool = openTool(photo(Color.RED, Color.BLUE), R.id.edit, OrientationActivity.class);
        tool.findViewById(R.id.flip_horizontal).performClick();
        settle();

        // After the mirror the blue half comes first: on a 40-wide result, x 10 is blue and x 30
        // is red.
        Bitmap shown = nextAndShown(tool);
        int y = shown.getHeight() / 2;
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 4, y));
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() * 3 / 4, y));
    }

    @Test
    public void quarterTurnIsCapturedWhole() {
        OrientationActivity tool = openTool(photo(Color.RED, Color.BLUE), R.id.edit, OrientationActivity.class);
        tool.findViewById(R.id.image_rotate_right).performClick();
        settle();

        // A turned 20x40 passes, because 40 > 30, while the unturned 40x20 fails. The top eighth
        // must be red and the bottom eighth blue, which means the left half ended up on top.
        Bitmap shown = nextAndShown(tool);
        // The 40x20 photo turned clockwise: red on top, blue below, taller than wide.
        assertTrue(shown.getWidth() + "x" + shown.getHeight(), shown.getHeight() > shown.getWidth() * 3 / 2);
        int x = shown.getWidth() / 2;
        assertEquals(Color.RED, shown.getPixel(x, shown.getHeight() / 8));
        assertEquals(Color.BLUE, shown.getPixel(x, shown.getHeight() * 7 / 8));
    }

    /** Each screen that may show an interstitial, as it is opened, with what it reads. */
    @Test
    public void adLoadingDialogClosesWhenNoAdIsRequested() throws Exception {
        // These static inputs and the saved PNG, passed as ImagePath, give each screen something
        // to load.
        BitmapStore.sourceBitmap = photo(Color.RED, Color.BLUE);
        BitmapStore.currentBitmap = photo(Color.RED, Color.BLUE);
        BitmapStore.currentText = "";
        File saved = File.createTempFile("final", ".png");
        try (FileOutputStream out = new FileOutputStream(saved)) {
            photo(Color.RED, Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Context app = RuntimeEnvironment.getApplication();
        Intent[] screens = {new Intent(app, AdjustActivity.class), new Intent(app, OrientationActivity.class),
                new Intent(app, EffectsActivity.class), new Intent(app, PhotoActivity.class),
                new Intent(app, TextAdd.class), new Intent(app, CrownEditor.class),
                new Intent(app, CrownFinalScreen.class).putExtra("ImagePath", saved.getPath()),
                new Intent(app, CropImageActivity.class).putExtra("isFromCropper", true),
                new Intent(app, StickerGridActivity.class), new Intent(app, ResultActivity.class)};
        // The static id is saved and restored in finally, so the id changes made here never leak
        // into other tests.
        String adUnitId = SplashScreen.interstitialAdId;
        try {
            // An empty id requests nothing; a missing one fails the ad setup.
            for (String id : new String[]{"", null}) {
                SplashScreen.interstitialAdId = id;
                for (Intent screen : screens) {
                    // Clearing first makes the latest dialog belong to this screen. It must exist
                    // and no longer be showing, so it was opened and then closed.
                    ShadowDialog.reset();
                    // This static counter is set again before each screen, so a count raised by
                    // the screen before does not carry over.
                    ExitConfig.loadCount = SplashScreen.adCounter - 1;
                    String name = screen.getComponent().getClassName();
                    Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), screen).setup();
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    assertTrue(name, dialog != null && !dialog.isShowing());
                }
            }
        } finally {
            SplashScreen.interstitialAdId = adUnitId;
        }
    }

    @Test
    public void brightnessUpBrightensThePhoto() {
        // Each channel is 0x60 = 96, so after brightening, red must exceed 136.
        int gray = 0xFF606060;
        AdjustActivity tool = openTool(photo(gray, gray), R.id.adjust, AdjustActivity.class);
        tool.findViewById(R.id.brightness).performClick();
        SeekBar seekBar = tool.findViewById(R.id.bright_seek_bar);
        seekBar.setProgress(70);
        // setProgress does not call onStopTrackingTouch, so the test calls it directly to apply
        // the value.
        tool.onStopTrackingTouch(seekBar);
        settle();

        Bitmap shown = nextAndShown(tool);
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 0x60 + 40);
    }

    @Test
    public void paperTileIsLaidOverThePhoto() {
        EffectsActivity tool = openTool(photo(Color.BLUE, Color.BLUE), R.id.my_filters, EffectsActivity.class);
        tool.findViewById(R.id.paper).performClick();
        settle();
        ViewGroup thumbs = tool.findViewById(R.id.paper_layout);
        // Exactly three paper thumbnails are expected. The first thumbnail's inner view is the
        // clickable one.
        assertEquals(3, thumbs.getChildCount());
        ((ViewGroup) thumbs.getChildAt(0)).getChildAt(0).performClick();
        settle();

        Bitmap shown = nextAndShown(tool);
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // Cream paper at half opacity over pure blue.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 90 && Color.blue(pixel) < 240);
    }

    @Test
    public void filterViewFlipsBothWays() {
        Bitmap source = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        source.setPixel(0, 0, Color.RED);
        source.setPixel(1, 0, Color.BLUE);
        source.setPixel(0, 1, Color.GREEN);
        source.setPixel(1, 1, Color.WHITE);
        FilterView filterView = new FilterView(RuntimeEnvironment.getApplication());
        filterView.setSourceBitmap(source);

        filterView.setFlipHorizontal(true);
        assertEquals(Color.BLUE, filterView.getFlippedBitmap().getPixel(0, 0));
        filterView.setFlipVertical(true);
        assertEquals(Color.WHITE, filterView.getFlippedBitmap().getPixel(0, 0));
        filterView.setFlipHorizontal(false);
        assertEquals(Color.GREEN, filterView.getFlippedBitmap().getPixel(0, 0));
    }

    @Test
    public void imageAdjusterNeutralValuesLeavePixelsUnchanged() {
        // The adjuster is built from BitmapStore.adjustedBitmap. Then adjustedBitmap is replaced
        // by a brightened result, yet the neutral calls must still match the original source.
        Bitmap source = photo(0xFF123456, 0xFFC08040);
        BitmapStore.adjustedBitmap = source;
        ImageAdjuster adjuster = new ImageAdjuster(RuntimeEnvironment.getApplication());
        // Later calls start from the same image, not from the last result.
        BitmapStore.adjustedBitmap = adjuster.applyBrightness(100);

        // Brightness 50, contrast 50 and saturation 1 must each return a new bitmap whose pixels
        // equal the source's.
        for (Bitmap result : new Bitmap[]{adjuster.applyBrightness(50),
                adjuster.applyContrast(50), adjuster.applySaturation(1f)}) {
            assertNotSame(source, result);
            assertTrue(source.sameAs(result));
        }
    }
}
