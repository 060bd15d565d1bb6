package com.talsatro.ghostphotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talsatro.image.BitmapStore;
import com.talsatro.stickers.SingleFingerView;
import com.talsatro.stickers.StickerGridActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Ghost sticker screen. Opened from the crop (isFromMain) it edits BitmapStore.currentBitmap and
 * Next saves the frame as a JPEG for CrownFinalScreen; opened by CrownEditor's sticker tool it
 * edits BitmapStore.sourceBitmap, places the sticker just picked at once, and Next hands the frame
 * back through BitmapStore.resultBitmap.
 */
public class EditorActivity extends Activity implements View.OnClickListener {

    /**
     * Request codes that onActivityResult tells apart.
     */
    static final int STICKER_REQUEST = 111;
    static final int EDIT_REQUEST = 100;

    /**
     * The stickers on the photo. Each one's tag is its index here as a String, which
     * DragTouchListener parses into selectedStickerIndex.
     */
    public static ArrayList<SingleFingerView> stickerViews = new ArrayList<>();
    public static int selectedStickerIndex = 0;

    ImageView backButton;
    ImageView nextButton;
    ImageView stickerButton;
    ImageView editButton;
    FrameLayout editFrame;
    ImageView editImage;

    Bitmap bitmap; //the photo under the stickers
    boolean isFromMain = false;

    public void bindViews() {
        backButton = (ImageView) findViewById(R.id.btnBack);
        nextButton = (ImageView) findViewById(R.id.btnNext);
        stickerButton = (ImageView) findViewById(R.id.sticker);
        editButton = (ImageView) findViewById(R.id.edit);
        editFrame = (FrameLayout) findViewById(R.id.fl_edit);
        editImage = (ImageView) findViewById(R.id.image_edit);

        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestWindowFeature only works before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_editor);

        bindViews();
        // The lists are static and outlive a finished editor. They are reset so stale views are
        // dropped and the tags start again at "0".
        stickerViews.clear();
        selectedStickerIndex = 0;

        // A missing extra counts as false, which selects the CrownEditor path.
        isFromMain = getIntent().getBooleanExtra("isFromMain", false);
        if (isFromMain) {
            bitmap = BitmapStore.currentBitmap;
        } else {
            // Opened by CrownEditor after its sticker grid: the pick goes straight onto its photo.
            bitmap = BitmapStore.sourceBitmap;
            editButton.setVisibility(View.GONE);
            // addSticker ignores a null selection, so a grid closed without a pick adds nothing.
            addSticker(StickerGridActivity.selectedBitmap);
        }
        editImage.setImageBitmap(bitmap);

        // The frame has no size until it is laid out.
        new Handler().postDelayed(new FitRunnable(), 500);

        // Any touch on the photo hides every sticker's controls.
        editImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideAllControls();
                // Returning false lets the touch carry on to the photo's other handling.
                return false;
            }
        });
    }

    class FitRunnable implements Runnable {
        public void run() {
            fitPhoto();
        }
    }

    /**
     * Sizes the frame and the photo to the bitmap's aspect, as large as the area around the frame
     * allows, so the captured frame holds nothing but the photo and its stickers.
     */
    void fitPhoto() {
        View area = (View) editFrame.getParent();
        int targetWidth = area.getWidth();
        int targetHeight = area.getHeight();
        int finalWidth = targetWidth;
        // For example, a 1000x2000 bitmap in a 1080x1500 area first gives 1080x2160. That is too
        // tall, so the result becomes 750x1500. Integer division rounds down.
        int finalHeight = (bitmap.getHeight() * targetWidth) / bitmap.getWidth();
        if (finalHeight > targetHeight) {
            finalWidth = (bitmap.getWidth() * targetHeight) / bitmap.getHeight();
            finalHeight = targetHeight;
        }
        // These params replace the frame's own, and the frame's parent must be a RelativeLayout.
        editFrame.setLayoutParams(new RelativeLayout.LayoutParams(finalWidth, finalHeight));
        editImage.setLayoutParams(new FrameLayout.LayoutParams(finalWidth, finalHeight));
        editImage.setImageBitmap(bitmap);
    }

    /**
     * Places the sticker as a new SingleFingerView over the photo and selects it.
     */
    void addSticker(Bitmap sticker) {
        if (sticker == null) {
            return;
        }
        hideAllControls();
        SingleFingerView stickerView = new SingleFingerView(this, sticker);
        // The tag is set before the add, so it equals the index the view is about to take in
        // stickerViews.
        stickerView.setTag(String.valueOf(stickerViews.size()));
        // MATCH_PARENT makes each sticker view cover the whole frame, so it receives touches
        // anywhere on the photo.
        editFrame.addView(stickerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        stickerViews.add(stickerView);
        selectedStickerIndex = stickerViews.size() - 1;
    }

    void hideAllControls() {
        for (int i = 0; i < stickerViews.size(); i++) {
            stickerViews.get(i).hideControls();
        }
    }

    /**
     * Returns a snapshot of editFrame: the photo with the stickers drawn over it.
     */
    public Bitmap captureEditFrame() {
        // The drawing cache renders the frame with every child, stickers included, at the frame's
        // size.
        editFrame.setDrawingCacheEnabled(true);
        editFrame.buildDrawingCache();
        // Copied because destroyDrawingCache releases the cached bitmap.
        Bitmap bitmapScreenShot = Bitmap.createBitmap(editFrame.getDrawingCache());
        editFrame.setDrawingCacheEnabled(false);
        editFrame.destroyDrawingCache();
        return bitmapScreenShot;
    }

    /**
     * Writes the frame as a JPEG into the photos folder the home grid lists and shows it on
     * CrownFinalScreen.
     */
    void saveAndShow(Bitmap frame) {
        File folder = EditorSession.getPhotoFolder(this);
        folder.mkdirs();
        // The millisecond name keeps saves from overwriting each other, and EditorSession uses it
        // to break ties.
        File file = new File(folder, "Ghost_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            frame.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            // If the write fails, the editor stays open and nothing is shown.
            return;
        }
        Intent intent = new Intent(this, CrownFinalScreen.class);
        intent.putExtra("ImagePath", file.getAbsolutePath());
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnNext:
                // Controls are hidden before the capture so their handles are not in the image.
                hideAllControls();
                Bitmap frame = captureEditFrame();
                if (isFromMain) {
                    saveAndShow(frame);
                } else {
                    // The frame goes back through the static store; the result intent carries
                    // nothing.
                    BitmapStore.resultBitmap = frame;
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
                break;
            case R.id.sticker:
                Intent stickers = new Intent(this, StickerGridActivity.class);
                stickers.putExtra("folderName", stickerCategory());
                startActivityForResult(stickers, STICKER_REQUEST);
                break;
            case R.id.edit:
                hideAllControls();
                // CrownEditor receives the photo with its stickers already drawn in.
                BitmapStore.sourceBitmap = captureEditFrame();
                startActivityForResult(new Intent(this, CrownEditor.class), EDIT_REQUEST);
                break;
            default:
                break;
        }
    }

    /**
     * The sticker category the grid shows: the first folder under assets/stickers.
     */
    String stickerCategory() {
        try {
            return getAssets().list("stickers")[0];
        } catch (IOException e) {
            return "";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled grid or editor leaves the photo and stickers as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case STICKER_REQUEST:
                addSticker(StickerGridActivity.selectedBitmap);
                break;
            case EDIT_REQUEST:
                // The edited frame already holds the stickers, so they are taken off the photo.
                bitmap = BitmapStore.resultBitmap;
                // Going from the last child down keeps removals from shifting children not yet
                // visited.
                for (int i = editFrame.getChildCount() - 1; i >= 0; i--) {
                    if (editFrame.getChildAt(i) instanceof SingleFingerView) {
                        editFrame.removeViewAt(i);
                    }
                }
                stickerViews.clear();
                // Resizes the frame to the edited bitmap's aspect and shows it.
                fitPhoto();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (isFromMain) {
            // As from the crop: back goes home.
            finish();
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP closes the activities above an existing MainActivity and brings that
            // instance forward.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            finish();
        }
    }
}
