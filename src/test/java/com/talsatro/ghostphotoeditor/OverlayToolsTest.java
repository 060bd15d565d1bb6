package com.talsatro.ghostphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.talsatro.image.BitmapStore;
import com.talsatro.sticker.EditSurface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Each test sets BitmapStore.sourceBitmap before CrownEditor is built, so the editor opens on a
 * known solid photo.
 */
@RunWith(RobolectricTestRunner.class)
public class OverlayToolsTest {

    private CrownEditor crown;
    private Intent request;

    /**
     * Runs main-looper work posted up to 1.5 s ahead, so delayed layout and loading have finished
     * before anything is asserted.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    private static Bitmap solid(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** Opens CrownEditor on a blue photo and clicks a tool's button. */
    private void openCrown(int buttonId) {
        // The photo is read from a static store, so it must be set before the activity is built.
        BitmapStore.sourceBitmap = solid(Color.BLUE, 40, 20);
        crown = Robolectric.buildActivity(CrownEditor.class).setup().get();
        settle();
        crown.findViewById(buttonId).performClick();
    }

    /** Builds the activity CrownEditor started last, for the class expected. */
    private <T extends Activity> T nextTool(Class<T> toolClass) {
        // getNextStartedActivity takes the start off Robolectric's queue, so each call returns the
        // next screen started. The intent is kept so next() can answer this same request.
        request = shadowOf(crown).getNextStartedActivity();
        assertEquals(toolClass.getName(), request.getComponent().getClassName());
        T tool = Robolectric.buildActivity(toolClass, request).setup().get();
        settle();
        return tool;
    }

    /** Presses the tool's Next and hands its result to CrownEditor. */
    private void next(Activity tool) {
        tool.findViewById(R.id.btnNext).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(tool).getResultCode());
        // The result goes back against the kept request, as if the started tool had finished.
        shadowOf(crown).receiveResult(request, Activity.RESULT_OK, shadowOf(tool).getResultIntent());
    }

    private Bitmap shown() {
        return ((BitmapDrawable) ((ImageView) crown.findViewById(R.id.image_edit)).getDrawable()).getBitmap();
    }

    /** Pixels bright in red, which the blue photo and the dark caption strip never are; the hint is. */
    private static int whitePixels(Bitmap bitmap) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Blue has red 0, so only pixels drawn by the tool pass the 0x80 cut.
                count += Color.red(bitmap.getPixel(x, y)) > 0x80 ? 1 : 0;
            }
        }
        return count;
    }

    private static boolean touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Returns whether the view took the event; the tests use this to tell a hit from a miss.
        return view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Picks a red image, places it with PhotoActivity, optionally deletes it, returns what CrownEditor shows. */
    private Bitmap addPhoto(boolean delete) throws Exception {
        // Same cache path on every call; the second call in one test overwrites the first file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            solid(Color.RED, 20, 20).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        openCrown(R.id.add_photo);
        Intent pick = shadowOf(crown).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick result carries only a file Uri as its data.
        shadowOf(crown).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        PhotoActivity tool = nextTool(PhotoActivity.class);
        if (delete) {
            // The sticker's longer side is half the frame's shorter side, centered; delete is its top-left corner.
            ViewGroup frame = tool.findViewById(R.id.fl_edit);
            // E.g. a 300x200 frame gives side 100 and a touch at (100, 50).
            int side = Math.min(frame.getWidth(), frame.getHeight()) / 2;
            assertTrue(touch(frame, MotionEvent.ACTION_DOWN, (frame.getWidth() - side) / 2f, (frame.getHeight() - side) / 2f));
        }
        next(tool);
        return shown();
    }

    @Test
    public void pickedPhotoIsPlacedOnThePhotoAndItsDeleteCornerRemovesIt() throws Exception {
        Bitmap placed = addPhoto(false);
        // Red at the centre and blue near the corner show the sticker covers only part of the
        // photo.
        assertEquals(Color.RED, placed.getPixel(placed.getWidth() / 2, placed.getHeight() / 2));
        assertEquals(Color.BLUE, placed.getPixel(2, 2));

        // A fresh CrownEditor on a new blue photo, so nothing from the first placement remains.
        Bitmap clean = addPhoto(true);
        assertEquals(Color.BLUE, clean.getPixel(clean.getWidth() / 2, clean.getHeight() / 2));
    }

    @Test
    public void typedTextComesBackDrawnOnThePhoto() {
        openCrown(R.id.mytext);
        TextAdd textAdd = nextTool(TextAdd.class);
        ((EditText) textAdd.findViewById(R.id.snap_text)).setText("Ghost");
        next(textAdd);
        // Next on TextAdd stores the typed text in the static BitmapStore.textResult.
        assertEquals("Ghost", BitmapStore.textResult);

        next(nextTool(StickerText.class));
        // More than 20 bright pixels, so a few stray pixels cannot pass as drawn text.
        assertTrue(whitePixels(shown()) > 20);
    }

    @Test
    public void tagCaptionComesBackDrawn() {
        openCrown(R.id.tag);
        // First tag screen with the caption left empty.
        next(nextTool(SnapActivity.class));
        // The empty caption's hint word is not captured.
        assertEquals(0, whitePixels(BitmapStore.resultBitmap));
        // CrownEditor opens the tag screen a second time; its caption is the one kept.
        SnapActivity snap = nextTool(SnapActivity.class);
        ((EditText) snap.findViewById(R.id.caption)).setText("Boo");
        next(snap);
        assertTrue(whitePixels(shown()) > 20);
    }

    @Test
    public void editSurfaceMovesRotatesAndDeletesByTouch() {
        final List<String> calls = new ArrayList<>();
        EditSurface surface = new EditSurface(RuntimeEnvironment.getApplication());
        surface.setOperationListener(new EditSurface.OperationListener() {
            public void onDeleteClick() { calls.add("delete"); }
            public void onEdit(EditSurface s) { calls.add("edit"); }
            public void onTop(EditSurface s) { calls.add("top"); }
        });
        surface.setImageBitmap(solid(Color.RED, 20, 20));
        surface.layout(0, 0, 200, 200); // the bitmap is drawn 100x100 at (50, 50)
        surface.setInEdit(true);

        // (20, 100) is left of the square at x 50 to 150, so the down is not taken.
        assertFalse(touch(surface, MotionEvent.ACTION_DOWN, 20, 100));
        // Each taken down reports "edit" then "top", which gives the four calls checked below.
        assertTrue(touch(surface, MotionEvent.ACTION_DOWN, 100, 100));
        // A 20 px drag moves the centre from (100, 100) to (120, 100).
        touch(surface, MotionEvent.ACTION_MOVE, 120, 100);
        touch(surface, MotionEvent.ACTION_UP, 120, 100);
        // Rotate handle at the bottom-right corner (170, 150), turned 45 degrees about the center (120, 100).
        touch(surface, MotionEvent.ACTION_DOWN, 170, 150);
        // The handle sits 70.7 from the centre at offset (50, 50); turned 45 degrees it lands at
        // (0, 70.7). The radius is unchanged, so the size stays the same.
        touch(surface, MotionEvent.ACTION_MOVE, 120, 170.7f);
        touch(surface, MotionEvent.ACTION_UP, 120, 170.7f);
        assertEquals("[edit, top, edit, top]", calls.toString());

        surface.setInEdit(false);
        Bitmap drawn = solid(0, 200, 200);
        surface.draw(new Canvas(drawn));
        // A diamond about (120, 100): its lower tip reaches past the square's old edge, its corners are cut.
        assertEquals(Color.RED, drawn.getPixel(120, 165));
        // (165, 145) lay inside the old square. Its offset is 45 + 45 = 90 > 70.7, so it falls
        // outside the diamond.
        assertEquals(0, drawn.getPixel(165, 145));

        // The delete corner, first the top-left, is now straight above the center.
        surface.setInEdit(true);
        // Offset (-50, -50) turned 45 degrees gives (0, -70.7), so the corner is at (120, 29.3).
        assertTrue(touch(surface, MotionEvent.ACTION_DOWN, 120, 29.3f));
        // Index 4 follows the four calls from the two earlier downs.
        assertEquals("delete", calls.get(4));
    }
}
