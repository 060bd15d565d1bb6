/*
 * Keeps one matrix as the sticker's only placement state; drawing, the corner and center lookups
 * and the hit tests all map through it. placeBitmap rebuilds it from the view size until the first
 * accepted touch sets moved. After that, gestures only add changes to it. ACTION_DOWN picks a mode
 * and tells the listener, ACTION_MOVE applies the finger's change since the last event, and
 * ACTION_UP or ACTION_CANCEL clears the mode.
 */
package com.talsatro.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A movable sticker: draws its bitmap through a matrix. A drag on the bitmap moves it, the
 * bottom-right handle scales and rotates it about its center and the top-left handle deletes it.
 * The frame and handles show only while in edit. Touches off the bitmap are not taken, so the
 * views under it get them.
 */
public class EditSurface extends View {

    /**
     * A touch on the delete handle calls onDeleteClick. A touch that starts a drag or a rotate
     * calls onEdit and then onTop, with this view.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(EditSurface surface);

        void onTop(EditSurface surface);
    }

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ROTATE = 2;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Screen radius of each handle: 12 dp. A touch counts as on a handle up to 1.5 times this,
     * which is 18 dp.
     */
    private final float handleRadius;
    /**
     * Set only by the caller. It decides whether the frame and handles are drawn and whether
     * touches on the handles count.
     */
    private boolean inEdit;
    /**
     * Set by the first touch; until then each new size centers the bitmap again.
     */
    private boolean moved;
    private int mode = MODE_NONE;
    private float lastX, lastY;
    /**
     * Distance and angle from the center to the finger at the previous event. They are updated on
     * each move, so every move applies only the change since then.
     */
    private float startDistance, startAngle;
    private OperationListener operationListener;

    public EditSurface(Context context) {
        super(context);
        handleRadius = 12 * context.getResources().getDisplayMetrics().density;
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        moved = false;
        placeBitmap();
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /**
     * 0 is transparent, 1 opaque.
     */
    public void setALPHA(float alpha) {
        // For example, 0.5 gives (int) 127.5 = 127.
        bitmapPaint.setAlpha((int) (alpha * 255));
        invalidate();
    }

    public void onHideShowPressed() {
        // INVISIBLE keeps the view's layout space and its matrix, so showing it again puts the
        // sticker back where it was.
        setVisibility(View.INVISIBLE);
    }

    public void onHideShowReleased() {
        setVisibility(View.VISIBLE);
    }

    // The longer side starts at half the view's shorter side, centered in the view.
    private void placeBitmap() {
        // The reset comes before the size check, so with no bitmap or no size the matrix is left
        // as identity.
        matrix.reset();
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Example: a 1000x600 view and a 400x200 bitmap give 300 / 400 = 0.75. The bitmap becomes
        // 300x150, moved to (350, 225).
        float scale = Math.min(getWidth(), getHeight()) / 2f / Math.max(bitmap.getWidth(), bitmap.getHeight());
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2,
                (getHeight() - bitmap.getHeight() * scale) / 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Once the user has touched the sticker, size changes keep their placement.
        if (!moved) {
            placeBitmap();
        }
    }

    // Corners of the bitmap in view coordinates: top-left, top-right, bottom-right, bottom-left.
    private float[] corners() {
        // The bitmap must be non-null here; onDraw and onTouchEvent return early when it is null.
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    private float[] center() {
        float[] point = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(point);
        return point;
    }

    private boolean onBitmap(float x, float y) {
        // The touch is mapped back into bitmap pixels, so the hit test follows the tilted edges of
        // a rotated sticker, not its bounding box.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    private boolean onHandle(float x, float y, float hx, float hy) {
        return Math.hypot(x - hx, y - hy) <= handleRadius * 1.5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (inEdit) {
            float[] c = corners();
            for (int i = 0; i < 8; i += 2) {
                // (i + 2) % 8 wraps the last corner back to the first, which closes the frame.
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], framePaint);
            }
            handlePaint.setColor(Color.RED);
            canvas.drawCircle(c[0], c[1], handleRadius, handlePaint);
            handlePaint.setColor(Color.BLUE);
            canvas.drawCircle(c[4], c[5], handleRadius, handlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // The delete handle is checked first, so it wins even over the bitmap under it.
                // The mode stays MODE_NONE, so the rest of this gesture does nothing.
                if (inEdit && onHandle(x, y, c[0], c[1])) {
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                    return true;
                }
                if (inEdit && onHandle(x, y, c[4], c[5])) {
                    float[] center = center();
                    startDistance = (float) Math.hypot(x - center[0], y - center[1]);
                    startAngle = (float) Math.toDegrees(Math.atan2(y - center[1], x - center[0]));
                    mode = MODE_ROTATE;
                } else if (onBitmap(x, y)) {
                    mode = MODE_DRAG;
                } else {
                    // Returning false on the down event leaves this gesture to the views below.
                    return false;
                }
                // From now on onSizeChanged no longer recenters the bitmap.
                moved = true;
                lastX = x;
                lastY = y;
                if (operationListener != null) {
                    operationListener.onEdit(this);
                    operationListener.onTop(this);
                }
                return true;

            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == MODE_ROTATE) {
                    float[] center = center();
                    float distance = (float) Math.hypot(x - center[0], y - center[1]);
                    float angle = (float) Math.toDegrees(Math.atan2(y - center[1], x - center[0]));
                    // Example: a start distance of 100 and a new distance of 120 scale by 1.2
                    // about the center. The guard skips the division when the finger is on the
                    // center itself.
                    if (startDistance > 0 && distance > 0) {
                        matrix.postScale(distance / startDistance, distance / startDistance, center[0], center[1]);
                    }
                    // atan2 gives -180 to 180 degrees. Crossing that line, for example 179 to
                    // -179, gives -358, which is the same turn as +2.
                    matrix.postRotate(angle - startAngle, center[0], center[1]);
                    startDistance = distance;
                    startAngle = angle;
                }
                lastX = x;
                lastY = y;
                invalidate();
                return mode != MODE_NONE;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reports the end as handled only if this view took the gesture's down event.
                boolean handled = mode != MODE_NONE;
                mode = MODE_NONE;
                return handled;
        }
        // Other actions, such as a second finger going down, change nothing and are claimed only
        // during a drag or rotate.
        return mode != MODE_NONE;
    }
}
