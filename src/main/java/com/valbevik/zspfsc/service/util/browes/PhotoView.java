/*
 * Shows a drawable through an image matrix built from two parts. baseMatrix fits the picture,
 * centred, in the view; zoomMatrix holds the user's pinch, drag and double-tap changes on top of
 * it. Touches reach the two gesture detectors only after enableZoom; before that the view handles
 * touches like a plain image view. Every change goes through applyMatrix, which combines the two
 * matrices, corrects the position and installs the result.
 */
package com.valbevik.zspfsc.service.util.browes;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Picture fitted to the view; once enableZoom is called it can be pinched (1x to 4x), dragged
 * while enlarged, and double-tapped to switch between 1x and 2x.
 */
public class PhotoView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    /**
     * User zoom and pan in view pixels, applied after baseMatrix; its x scale is read back as the
     * current zoom.
     */
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private boolean zoomEnabled;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getZoom() * factor;
                // Clamps the step so the zoom stays within 1 to 4. At zoom 3.5 a factor of 1.5
                // would give 5.25, so the factor becomes 4 / 3.5 ≈ 1.14 and the zoom lands on
                // exactly 4.
                if (scale < 1f) factor = 1f / getZoom();
                else if (scale > MAX_SCALE) factor = MAX_SCALE / getZoom();
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Scroll distances are the old position minus the new one, so negating them moves
                // the picture with the finger.
                zoomMatrix.postTranslate(-dx, -dy);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1 returns to the fitted picture; otherwise it zooms to 2x around
                // the tapped point.
                if (getZoom() > 1f) {
                    zoomMatrix.reset();
                } else {
                    zoomMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }
        });
    }

    public void enableZoom() {
        zoomEnabled = true;
    }

    private float getZoom() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        // The x scale equals the zoom because zoomMatrix only ever receives uniform scales and
        // translations.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        zoomMatrix.reset();
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        // Nothing can be fitted before layout gives the view a width, or when the drawable reports
        // no intrinsic size.
        if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) return;
        baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        applyMatrix();
    }

    /**
     * Keeps the enlarged picture covering the view: no gap is left at an edge it overlaps.
     */
    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        // postConcat applies zoomMatrix after baseMatrix, so gesture focus points and drags are in
        // view pixels.
        drawMatrix.postConcat(zoomMatrix);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            // A picture no wider than the view is centred; a wider one moves only when an edge has
            // come inside the view. Example: in a view 1000 wide, a picture spanning 100 to 2100
            // gets dx = -100, which puts its left edge at 0.
            float dx = rect.width() <= getWidth() ? getWidth() / 2f - rect.centerX()
                    : rect.left > 0 ? -rect.left : rect.right < getWidth() ? getWidth() - rect.right : 0;
            float dy = rect.height() <= getHeight() ? getHeight() / 2f - rect.centerY()
                    : rect.top > 0 ? -rect.top : rect.bottom < getHeight() ? getHeight() - rect.bottom : 0;
            // The correction is also stored in zoomMatrix, so the next gesture starts from the
            // corrected position.
            zoomMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled) return super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        // Drag and double-tap are skipped while a pinch is in progress, so the two gestures do not
        // compete.
        if (!scaleDetector.isInProgress()) gestureDetector.onTouchEvent(event);
        // While enlarged the pager must not take the drag.
        getParent().requestDisallowInterceptTouchEvent(getZoom() > 1f);
        // Consuming every event keeps the rest of each gesture coming to the detectors.
        return true;
    }
}
