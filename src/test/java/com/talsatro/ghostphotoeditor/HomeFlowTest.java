/*
 * Drives the photo flow end to end under Robolectric. Screens share state through the static
 * fields on BitmapStore and EditorActivity. Each test builds an activity, clicks through it, reads
 * the intent it started, and then opens the next activity from that intent with open, which also
 * idles 600 ms. Pixel checks on small solid bitmaps show that images pass between screens
 * correctly. assertColor allows a small error for JPEG and scaling. Sticker positions are compared
 * as fractions of the frame size, so they still hold when the saved bitmap has a different size.
 */
package com.talsatro.ghostphotoeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.example.mylibrary.exit.slider.SplashScreen;
import com.talsatro.image.BitmapStore;
import com.talsatro.stickers.SingleFingerView;
import com.talsatro.stickers.StickerGridActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;

/** Home → crop → EditorActivity (stickers, CrownEditor round trip) → save → CrownFinalScreen. */
@RunWith(RobolectricTestRunner.class)
public class HomeFlowTest {

    @Before
    public void reset() {
        // imageUri is static. A value left over from an earlier test would change what crop loads.
        BitmapStore.imageUri = null;
    }

    private static void idle(long ms) {
        // Moves the paused main looper's clock forward and runs any tasks that come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Bitmap solid(int color, int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    private static void write(Bitmap b, File f, Bitmap.CompressFormat format) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(format, 100, out);
        }
    }

    /**
     * Sums the absolute red, green and blue differences and ignores alpha. For example, blue
     * expected against (3, 4, 250) gives 3 + 4 + 5 = 12, which passes because it is under 30.
     */
    private static void assertColor(int expected, int actual) {
        int d = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(String.format("expected %08x, was %08x", expected, actual), d < 30);
    }

    private static int center(Bitmap b) {
        // For a 200x150 bitmap this is the pixel at (100, 75).
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private static <T extends Activity> T open(Class<T> type, Intent started) {
        // Checks the started intent's target first, so a wrong hand-off fails with both class
        // names shown.
        assertEquals(type.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, started).setup().get();
        idle(600);
        return activity;
    }

    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static CropImageActivity cropAfter(MainActivity home) {
        Intent next = shadowOf(home).getNextStartedActivity();
        // Home hands over to crop with "isFromMain" set, and finishes itself.
        assertTrue(next.getBooleanExtra("isFromMain", false));
        assertTrue(home.isFinishing());
        return open(CropImageActivity.class, next);
    }

    private static EditorActivity editorWith(int color) {
        // The editor reads its photo from this static field, which here is a 200x150 solid color.
        BitmapStore.currentBitmap = solid(color, 200, 150);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class);
        return open(EditorActivity.class, intent.putExtra("isFromMain", true));
    }

    /** Next on the editor: returns the intent for CrownFinalScreen. */
    private static Intent save(EditorActivity editor) {
        editor.findViewById(R.id.btnNext).performClick();
        // Returns null if the click starts nothing.
        return shadowOf(editor).getNextStartedActivity();
    }

    @Test
    public void galleryPickReachesCropWithThatImage() throws Exception {
        MainActivity home = home();
        home.findViewById(R.id.btnStartGallery).performClick();
        IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // The gallery uses request code 2 and a chooser that wraps a GET_CONTENT intent.
        assertEquals(2, pick.requestCode);
        Intent inner = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, inner.getAction());

        File picked = new File(home.getCacheDir(), "picked.png");
        write(solid(Color.RED, 120, 80), picked, Bitmap.CompressFormat.PNG);
        // Stands in for the gallery's reply, with the picked PNG as a file URI.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        CropImageActivity crop = cropAfter(home);
        assertEquals(120, crop.loadedBitmap.getWidth());
        // (60, 40) is the centre of the 120x80 picture.
        assertEquals(Color.RED, crop.loadedBitmap.getPixel(60, 40));
    }

    /** The media scanner the platform asks to turn a file: EXTRA_OUTPUT into its own Uri. */
    public static class MediaScanner extends ContentProvider {
        /**
         * Turns the path argument straight into a file URI under EXTRA_STREAM. The other methods
         * are stubs that do nothing.
         */
        @Override public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void cameraResultReachesCropFromTempJpg() throws Exception {
        // Registered under the media store authority, so calls the app makes to that authority
        // reach MediaScanner.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        MainActivity home = home();
        home.findViewById(R.id.btnStartCamera).performClick();
        IntentForResult shot = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        assertEquals(1, shot.requestCode);
        // The camera is told to write into a file named temp.jpg. The test writes the photo there
        // itself.
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("temp.jpg", output.getLastPathSegment());
        // The camera app writes the photo where it was told to.
        write(solid(Color.BLUE, 90, 60), new File(output.getPath()), Bitmap.CompressFormat.JPEG);
        // No data intent comes back, so crop must read the photo from the output file.
        shadowOf(home).receiveResult(shot.intent, Activity.RESULT_OK, null);

        CropImageActivity crop = cropAfter(home);
        assertEquals(90, crop.loadedBitmap.getWidth());
        // JPEG is lossy, so the colour is checked within tolerance.
        assertColor(Color.BLUE, crop.loadedBitmap.getPixel(45, 30));
    }

    @Test
    public void settingsLinksOpenOnlineAndToastOffline() {
        MainActivity home = home();
        View panel = home.findViewById(R.id.privacy);
        // Each click on setting toggles the panel. It goes from shown to hidden and back.
        home.findViewById(R.id.setting).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        home.findViewById(R.id.setting).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());

        home.findViewById(R.id.privacy_url).performClick();
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(SplashScreen.privacyPolicyUrl), view.getData());
        home.findViewById(R.id.rate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.talsatro.ghostphotoeditor",
                shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.more_app).performClick();
        assertEquals(Uri.parse(SplashScreen.moreAppUrl), shadowOf(home).getNextStartedActivity().getData());
        // Opening a link also hides the panel again.
        assertEquals(View.GONE, panel.getVisibility());

        // With no active network, rate shows a toast and starts nothing.
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        home.findViewById(R.id.rate).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Network Not Available...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cropperFlagShowsStoredBitmapWithoutTempPhoto() {
        BitmapStore.currentBitmap = solid(Color.CYAN, 60, 40);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImageActivity.class);
        CropImageActivity crop = open(CropImageActivity.class, intent.putExtra("isFromCropper", true));
        // assertSame shows that crop uses the stored bitmap object itself.
        assertSame(BitmapStore.currentBitmap, crop.loadedBitmap);
    }

    @Test
    public void cropOpensEditorShowingTheCroppedPixels() throws Exception {
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        write(solid(Color.GREEN, 160, 120), picked, Bitmap.CompressFormat.PNG);
        BitmapStore.imageUri = Uri.fromFile(picked);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImageActivity.class);
        CropImageActivity crop = open(CropImageActivity.class, intent.putExtra("isFromMain", true));

        crop.findViewById(R.id.btnDone).performClick();
        // Done clears the static URI after it has been used.
        assertNull(BitmapStore.imageUri);
        Intent next = shadowOf(crop).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("isFromMain", false));
        EditorActivity editor = open(EditorActivity.class, next);
        Bitmap shown = editor.captureEditFrame();
        // The editor's frame captures wider than 100 px with green at its centre, so the cropped
        // pixels came through.
        assertTrue(shown.getWidth() > 100);
        assertEquals(Color.GREEN, center(shown));
    }

    @Test
    public void stickerPickedFromGridIsPlacedAndDrags() {
        EditorActivity editor = editorWith(Color.BLACK);
        editor.findViewById(R.id.sticker).performClick();
        IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        StickerGridActivity grid = open(StickerGridActivity.class, pick.intent);

        // The grid cell shows its asset (ghost_2, red) once the image loader delivers it.
        GridView cells = grid.findViewById(R.id.gridView1);
        // Cell 1 is the second grid entry.
        ImageView cell = cells.getChildAt(1).findViewById(R.id.ivpip_tiny);
        // Up to 100 rounds of 30 ms sleep and 10 ms idle, about 3 seconds in all, give the loader
        // thread time to deliver the image.
        for (int i = 0; i < 100 && !(cell.getDrawable() instanceof BitmapDrawable); i++) {
            try { Thread.sleep(30); } catch (InterruptedException e) { }
            idle(10);
        }
        assertColor(0xFFE53935, center(((BitmapDrawable) cell.getDrawable()).getBitmap()));

        cells.performItemClick(cells.getChildAt(1), 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
        // An empty intent is passed instead of the grid's result, and the sticker is still placed.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
        idle(100);
        // stickerViews is static. Its single entry is the new sticker, and that sticker is
        // selected.
        assertEquals(1, EditorActivity.stickerViews.size());
        assertEquals(0, EditorActivity.selectedStickerIndex);
        // A SingleFingerView holds an inner frame, and that frame's first child is the sticker
        // image.
        View image = ((ViewGroup) EditorActivity.stickerViews.get(0).getChildAt(0)).getChildAt(0);
        int x = image.getLeft() + image.getWidth() / 2, y = image.getTop() + image.getHeight() / 2;
        assertColor(0xFFE53935, editor.captureEditFrame().getPixel(x, y));

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) image.getLayoutParams();
        int left = params.leftMargin, top = params.topMargin;
        // DOWN at (50, 50), then MOVE to (80, 70), is a drag of +30 in x and +20 in y. The margins
        // should shift by exactly that amount.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 80, 70, 0));
        idle(10);
        assertEquals(left + 30, params.leftMargin);
        assertEquals(top + 20, params.topMargin);
        // After the idle, layout has moved the view to match its new margin.
        assertEquals(left + 30, image.getLeft());
    }

    @Test
    public void editRoundTripThroughCrownEditorReplacesThePhoto() {
        EditorActivity editor = editorWith(Color.BLUE);
        editor.addSticker(solid(Color.WHITE, 64, 64));
        idle(50);
        SingleFingerView sticker = EditorActivity.stickerViews.get(0);
        View image = ((ViewGroup) sticker.getChildAt(0)).getChildAt(0);
        // The sticker centre is stored as a fraction of the frame size, so it can be mapped onto
        // the returned bitmap, whatever its size.
        float rx = (image.getLeft() + image.getWidth() / 2f) / editor.editFrame.getWidth();
        float ry = (image.getTop() + image.getHeight() / 2f) / editor.editFrame.getHeight();

        editor.findViewById(R.id.edit).performClick();
        IntentForResult edit = shadowOf(editor).getNextStartedActivityForResult();
        CrownEditor crown = open(CrownEditor.class, edit.intent);
        idle(1500); // its fade-in
        crown.findViewById(R.id.btnNext).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crown).getResultCode());
        // The crown editor's own result intent is handed back to the first editor.
        shadowOf(editor).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(crown).getResultIntent());
        idle(50);

        // The sticker is now part of the photo, not a view over it.
        assertTrue(EditorActivity.stickerViews.isEmpty());
        assertNull(sticker.getParent());
        Bitmap shown = editor.captureEditFrame();
        assertColor(Color.WHITE, shown.getPixel((int) (rx * shown.getWidth()), (int) (ry * shown.getHeight())));
        // A corner pixel far from the sticker keeps the photo's blue.
        assertColor(Color.BLUE, shown.getPixel(2, 2));
    }

    @Test
    public void stickerFromCrownEditorIsBakedAndNoLiveStickerStays() {
        EditorActivity editor = editorWith(Color.BLUE);
        editor.addSticker(solid(Color.WHITE, 64, 64));
        idle(50);
        editor.findViewById(R.id.edit).performClick();
        IntentForResult edit = shadowOf(editor).getNextStartedActivityForResult();
        CrownEditor crown = open(CrownEditor.class, edit.intent);
        idle(1500);

        crown.findViewById(R.id.sticker).performClick();
        IntentForResult pick = shadowOf(crown).getNextStartedActivityForResult();
        // The crown editor asks for a sticker with code 111 and then places it through an
        // EditorActivity under code 101.
        assertEquals(111, pick.requestCode);
        StickerGridActivity grid = open(StickerGridActivity.class, pick.intent);
        GridView cells = grid.findViewById(R.id.gridView1);
        cells.performItemClick(cells.getChildAt(1), 1, 1);
        shadowOf(crown).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(grid).getResultIntent());
        IntentForResult place = shadowOf(crown).getNextStartedActivityForResult();
        assertEquals(101, place.requestCode);
        EditorActivity placer = open(EditorActivity.class, place.intent);
        // stickerViews now holds the sticker shown in the placing editor.
        View image = ((ViewGroup) EditorActivity.stickerViews.get(0).getChildAt(0)).getChildAt(0);
        float rx = (image.getLeft() + image.getWidth() / 2f) / placer.editFrame.getWidth();
        float ry = (image.getTop() + image.getHeight() / 2f) / placer.editFrame.getHeight();
        placer.findViewById(R.id.btnNext).performClick();
        shadowOf(crown).receiveResult(place.intent, Activity.RESULT_OK, shadowOf(placer).getResultIntent());
        Bitmap shown = ((BitmapDrawable) ((ImageView) crown.findViewById(R.id.image_edit)).getDrawable()).getBitmap();
        // The red sticker is drawn into the crown editor's image at the spot where it sat.
        assertColor(0xFFE53935, shown.getPixel((int) (rx * shown.getWidth()), (int) (ry * shown.getHeight())));

        crown.findViewById(R.id.btnNext).performClick();
        shadowOf(editor).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(crown).getResultIntent());
        idle(50);
        // After the round trip the first editor's frame holds no SingleFingerView.
        for (int i = 0; i < editor.editFrame.getChildCount(); i++) {
            assertFalse(editor.editFrame.getChildAt(i) instanceof SingleFingerView);
        }
    }

    @Test
    public void saveWritesJpegThatFinalScreenShows() throws Exception {
        Intent next = save(editorWith(Color.MAGENTA));
        File saved = new File(next.getStringExtra("ImagePath"));
        // The file is saved in the photo folder and starts with the JPEG start marker 0xFF 0xD8.
        assertEquals(EditorSession.getPhotoFolder(RuntimeEnvironment.getApplication()), saved.getParentFile());
        try (FileInputStream in = new FileInputStream(saved)) {
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        CrownFinalScreen fin = open(CrownFinalScreen.class, next);
        ImageView shown = fin.findViewById(R.id.iv_image);
        assertColor(Color.MAGENTA, center(((BitmapDrawable) shown.getDrawable()).getBitmap()));
    }

    @Test
    public void shareSendsTheSavedFile() {
        Intent next = save(editorWith(Color.YELLOW));
        CrownFinalScreen fin = open(CrownFinalScreen.class, next);
        fin.findViewById(R.id.btn_Final_Share).performClick();
        Intent chooser = shadowOf(fin).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The share intent sends the saved file as a file URI.
        assertEquals(Uri.fromFile(new File(next.getStringExtra("ImagePath"))), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteRemovesTheFileAndHomeGridShrinks() {
        Intent next = save(editorWith(Color.CYAN));
        File saved = new File(next.getStringExtra("ImagePath"));
        MainActivity home = home();
        GridView photos = home.findViewById(R.id.lvImageList);
        // Counted before the delete. The file just saved guarantees at least one entry.
        int before = photos.getAdapter().getCount();
        assertTrue(before >= 1);

        CrownFinalScreen fin = open(CrownFinalScreen.class, next);
        fin.findViewById(R.id.btn_Final_Delete).performClick();
        // The positive button confirms the delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(50);
        assertFalse(saved.exists());
        assertEquals("Delete Successfully..", ShadowToast.getTextOfLatestToast());
        // The home screen built earlier loses one item without being rebuilt.
        assertEquals(before - 1, photos.getAdapter().getCount());
        assertEquals(MainActivity.class.getName(), shadowOf(fin).getNextStartedActivity().getComponent().getClassName());
    }
}
