package com.talsatro.ratiocrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.OutputStream;

/**
 * Shows a bitmap fitted inside the view's padding, dimmed outside a crop frame. The frame keeps the
 * ratio of the crop mode; a drag inside it moves it and a drag at a corner resizes it, always
 * within the image.
 */
public class CropImageView extends ImageView {

    /**
     * CIRCLE frames like SQUARE but leaves the corners outside the circle transparent in the saved
     * crop. FREE has no ratio unless a custom one is set.
     */
    public enum CropMode {
        FIT_IMAGE, SQUARE, RATIO_3_4, RATIO_4_3, RATIO_9_16, RATIO_16_9, CIRCLE, FREE
    }

    public enum RotateDirection {
        ROTATE_90D, ROTATE_M90D
    }

    /**
     * What the current gesture does. A down outside the frame and its corners is not taken at all.
     */
    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_MOVE = 1;
    private static final int TOUCH_CORNER = 2;

    private Bitmap imageBitmap;
    /** Clockwise rotation of the image in degrees: 0, 90, 180 or 270. */
    private int angle = 0;
    private CropMode cropMode = CropMode.SQUARE;
    /** A custom ratio replaces the mode's ratio while both are above 0. */
    private float customRatioX = 0;
    private float customRatioY = 0;

    /** Maps the bitmap onto imageRect, rotated. */
    private final Matrix imageMatrix = new Matrix();
    /** Where the rotated image is drawn; the frame never leaves it. */
    private final RectF imageRect = new RectF();
    /**
     * Both this frame and imageRect are in view coordinates. The frame always lies inside
     * imageRect.
     */
    private final RectF frameRect = new RectF();
    /** Screen pixels per image pixel. */
    private float scale = 1f;

    private int touchMode = TOUCH_NONE;
    /** The frame corner opposite the one being dragged. */
    private float fixedX;
    private float fixedY;
    private float lastX;
    private float lastY;
    /** How near a corner a touch must start to resize the frame. */
    private final float handleSize;
    /**
     * A resize that would make either side smaller than this is dropped.
     */
    private final float minFrameSize;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dimPath = new Path();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        handleSize = 24 * density;
        minFrameSize = 32 * density;

        dimPaint.setColor(0xAA000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        handlePaint.setColor(Color.WHITE);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        imageBitmap = bitmap;
        // A new image starts unrotated.
        angle = 0;
        setupLayout();
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        // Clearing the custom ratio lets the mode's own ratio apply again.
        customRatioX = 0;
        customRatioY = 0;
        setupLayout();
    }

    /**
     * A fixed ratio of x to y; the frame is a plain rectangle, as in FREE mode.
     */
    public void setCustomRatio(int x, int y) {
        cropMode = CropMode.FREE;
        customRatioX = x;
        customRatioY = y;
        setupLayout();
    }

    public void rotateImage(RotateDirection direction) {
        // ROTATE_M90D adds 270, which is -90 kept within 0..359. So 0 goes to 270, and 270 goes to
        // 180.
        angle = (angle + (direction == RotateDirection.ROTATE_90D ? 90 : 270)) % 360;
        setupLayout();
    }

    /**
     * Width over height the frame keeps, or 0 when it is free.
     */
    private float getRatio() {
        if (customRatioX > 0 && customRatioY > 0) {
            return customRatioX / customRatioY;
        }
        switch (cropMode) {
            case FIT_IMAGE:
                // imageRect is the rotated image on screen, so a quarter turn swaps this ratio.
                return imageRect.width() / imageRect.height();
            case SQUARE:
            case CIRCLE:
                return 1f;
            case RATIO_3_4:
                return 3f / 4f;
            case RATIO_4_3:
                return 4f / 3f;
            case RATIO_9_16:
                return 9f / 16f;
            case RATIO_16_9:
                return 16f / 9f;
            default:
                return 0f;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setupLayout();
    }

    /**
     * Fits the rotated image inside the padding, centred, and puts the largest frame of the mode's
     * ratio in its middle. Before the first layout there is no size, so only a redraw is asked.
     */
    private void setupLayout() {
        if (imageBitmap == null || getWidth() == 0 || getHeight() == 0) {
            invalidate();
            return;
        }
        // At 90 or 270 degrees the bitmap's width and height swap on screen.
        boolean sideways = angle % 180 != 0;
        float imageWidth = sideways ? imageBitmap.getHeight() : imageBitmap.getWidth();
        float imageHeight = sideways ? imageBitmap.getWidth() : imageBitmap.getHeight();
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The whole image must fit. A 2000x1000 image in a 1000x1000 area gets scale 0.5 and is
        // drawn 1000x500, with 250 above and below.
        scale = Math.min(viewWidth / imageWidth, viewHeight / imageHeight);
        float left = getPaddingLeft() + (viewWidth - imageWidth * scale) / 2;
        float top = getPaddingTop() + (viewHeight - imageHeight * scale) / 2;
        imageRect.set(left, top, left + imageWidth * scale, top + imageHeight * scale);

        // Rotated about the bitmap's centre, moved so the rotated bounds start at 0, then fitted.
        imageMatrix.setRotate(angle, imageBitmap.getWidth() / 2f, imageBitmap.getHeight() / 2f);
        // Example: rotating a 400x300 bitmap by 90 about (200,150) puts its bounds at x 50..350, y
        // -50..350. Adding (-50, 50) moves them to x 0..300, y 0..400.
        imageMatrix.postTranslate((imageWidth - imageBitmap.getWidth()) / 2f,
                (imageHeight - imageBitmap.getHeight()) / 2f);
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate(left, top);

        float ratio = getRatio();
        float frameWidth = imageRect.width();
        float frameHeight = imageRect.height();
        if (ratio > 0) {
            // A frame wider than the ratio has its width cut, otherwise its height. For 1000x500
            // at ratio 1 the frame becomes 500x500.
            if (frameWidth / frameHeight > ratio) {
                frameWidth = frameHeight * ratio;
            } else {
                frameHeight = frameWidth / ratio;
            }
        }
        frameRect.set(imageRect.centerX() - frameWidth / 2, imageRect.centerY() - frameHeight / 2,
                imageRect.centerX() + frameWidth / 2, imageRect.centerY() + frameHeight / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (imageBitmap == null) {
            return;
        }
        canvas.drawBitmap(imageBitmap, imageMatrix, bitmapPaint);

        // The image outside the frame (outside the circle in CIRCLE mode) is dimmed.
        dimPath.reset();
        // With EVEN_ODD the frame, being inside both shapes, is left out of the dimmed fill.
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        dimPath.addRect(imageRect, Path.Direction.CW);
        if (cropMode == CropMode.CIRCLE) {
            dimPath.addOval(frameRect, Path.Direction.CW);
        } else {
            dimPath.addRect(frameRect, Path.Direction.CW);
        }
        canvas.drawPath(dimPath, dimPaint);

        // In CIRCLE mode the square is drawn as well as the circle, so the corner handles sit on a
        // line.
        canvas.drawRect(frameRect, framePaint);
        if (cropMode == CropMode.CIRCLE) {
            canvas.drawOval(frameRect, framePaint);
        }
        // This is only the drawn dot; a touch is caught anywhere within handleSize of a corner.
        float radius = handleSize / 4;
        canvas.drawCircle(frameRect.left, frameRect.top, radius, handlePaint);
        canvas.drawCircle(frameRect.right, frameRect.top, radius, handlePaint);
        canvas.drawCircle(frameRect.left, frameRect.bottom, radius, handlePaint);
        canvas.drawCircle(frameRect.right, frameRect.bottom, radius, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (imageBitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = TOUCH_NONE;
                float[] corners = {frameRect.left, frameRect.top, frameRect.right, frameRect.top,
                        frameRect.left, frameRect.bottom, frameRect.right, frameRect.bottom};
                // Only corners within handleSize count. When the frame is small enough for several
                // to be in reach, the nearest one wins.
                float nearest = handleSize;
                for (int i = 0; i < 8; i += 2) {
                    float distance = (float) Math.hypot(x - corners[i], y - corners[i + 1]);
                    if (distance <= nearest) {
                        nearest = distance;
                        touchMode = TOUCH_CORNER;
                        // The opposite corner is the one with the other x and the other y.
                        fixedX = corners[i] == frameRect.left ? frameRect.right : frameRect.left;
                        fixedY = corners[i + 1] == frameRect.top ? frameRect.bottom : frameRect.top;
                    }
                }
                if (touchMode == TOUCH_NONE) {
                    if (!frameRect.contains(x, y)) {
                        // Not taking the down means no further events of this gesture reach the
                        // view.
                        return false;
                    }
                    touchMode = TOUCH_MOVE;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == TOUCH_MOVE) {
                    // lastX and lastY are updated after every event, so this is the step since the
                    // previous event.
                    moveFrame(x - lastX, y - lastY);
                } else if (touchMode == TOUCH_CORNER) {
                    resizeFrame(x, y);
                }
                invalidate();
                break;
            default:
                // Up, cancel and any other action, a second finger's included, end the gesture.
                // Later moves do nothing until the next down.
                touchMode = TOUCH_NONE;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /**
     * Moves the frame by the drag, stopping at the image's edges.
     */
    private void moveFrame(float dx, float dy) {
        // The step is cut so the frame stops at the edge it moves toward. With the frame 10 from
        // the left edge, a drag of -25 moves it by -10.
        dx = Math.max(imageRect.left - frameRect.left, Math.min(dx, imageRect.right - frameRect.right));
        dy = Math.max(imageRect.top - frameRect.top, Math.min(dy, imageRect.bottom - frameRect.bottom));
        frameRect.offset(dx, dy);
    }

    /**
     * Spans the frame from the fixed corner to the touch, kept inside the image and shrunk on one
     * side to the mode's ratio. A frame smaller than minFrameSize is not taken.
     */
    private void resizeFrame(float x, float y) {
        // The touch is clamped first, so the frame can reach the image's edges but never pass
        // them.
        x = Math.max(imageRect.left, Math.min(x, imageRect.right));
        y = Math.max(imageRect.top, Math.min(y, imageRect.bottom));
        float width = Math.abs(x - fixedX);
        float height = Math.abs(y - fixedY);
        float ratio = getRatio();
        if (ratio > 0) {
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        // The frame is left as it was; it is not enlarged to the minimum.
        if (width < minFrameSize || height < minFrameSize) {
            return;
        }
        // The frame lies on the touch's side of the fixed corner, so dragging past that corner
        // flips the frame.
        float left = x < fixedX ? fixedX - width : fixedX;
        float top = y < fixedY ? fixedY - height : fixedY;
        frameRect.set(left, top, left + width, top + height);
    }

    /**
     * Crops the rotated image under the frame (a circle with transparent corners in CIRCLE mode)
     * on a background thread and writes it as a PNG to saveUri. The listeners are called on the
     * main thread: onBitmapReady and onDone when the file is written, then the dialog's onDone,
     * which alone is called when the crop fails.
     */
    public void cropAndSave(final Uri saveUri, final BitmapListener bitmapListener,
                            final DialogListener dialogListener) {
        // These values are read before the thread starts, so a later rotation or mode change does
        // not alter this crop. The bitmap itself is shared, not copied.
        final Bitmap source = imageBitmap;
        final int rotation = angle;
        final float ratio = getRatio();
        final boolean circle = cropMode == CropMode.CIRCLE;
        // The frame in pixels of the rotated image.
        final RectF frame = new RectF((frameRect.left - imageRect.left) / scale,
                (frameRect.top - imageRect.top) / scale,
                (frameRect.right - imageRect.left) / scale,
                (frameRect.bottom - imageRect.top) / scale);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap cropped = cropBitmap(source, rotation, frame, ratio, circle);
                    OutputStream out = getContext().getContentResolver().openOutputStream(saveUri);
                    try {
                        cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
                    } finally {
                        out.close();
                    }
                    // Posting runs the listeners on the main thread, in the order bitmap ready,
                    // bitmap done, dialog done.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            bitmapListener.onBitmapReady(cropped);
                            bitmapListener.onDone();
                            dialogListener.onDone();
                        }
                    });
                } catch (Exception e) {
                    // On any exception only the dialog listener hears of it. The bitmap listener
                    // gets nothing.
                    CropLog.logError("Could not crop and save the image", e);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dialogListener.onDone();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * The height comes from the width and the ratio, so a square frame gives a square bitmap.
     */
    private static Bitmap cropBitmap(Bitmap source, int rotation, RectF frame, float ratio, boolean circle) {
        Matrix rotate = new Matrix();
        rotate.setRotate(rotation);
        // This rotates about the origin, and createBitmap shifts the result so its bounds start at
        // 0. That puts the bitmap in the same frame of pixels the view used.
        Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), rotate, false);

        // The width is rounded, then clamped to the rotated bitmap. A frame 300.6 wide gives 301,
        // and at ratio 1 the height is 301 too rather than the frame's own rounded height.
        int width = Math.min(Math.round(frame.width()), rotated.getWidth());
        int height = Math.min(ratio > 0 ? Math.round(width / ratio) : Math.round(frame.height()),
                rotated.getHeight());
        // The origin is pulled back so the crop fits. A 301-wide crop at x 1800 in a 2000-wide
        // image starts at 1699.
        int x = Math.max(0, Math.min(Math.round(frame.left), rotated.getWidth() - width));
        int y = Math.max(0, Math.min(Math.round(frame.top), rotated.getHeight() - height));
        Bitmap cropped = Bitmap.createBitmap(rotated, x, y, width, height);
        if (!circle) {
            return cropped;
        }

        // The oval is drawn first. The crop is then drawn with SRC_IN, which keeps only its pixels
        // inside the oval and leaves the rest transparent.
        Bitmap round = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(round);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, width, height), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropped, 0, 0, paint);
        return round;
    }
}
