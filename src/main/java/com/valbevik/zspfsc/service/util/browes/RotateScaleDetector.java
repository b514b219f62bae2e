/*
 * Turns two-finger movement into a rotation angle. It keeps the slope of the line between the
 * first two pointers. On each move, it reports the change in that line's angle in degrees, with
 * the pointers' midpoint, to a ScaleListener.
 */
package com.valbevik.zspfsc.service.util.browes;

import android.view.MotionEvent;

public class RotateScaleDetector {
    private float previousSlope;
    private float currentSlope;
    private float x0, y0, x1, y1;

    private static final int MAX_ANGLE_DELTA = 120;
    private ScaleListener listener;

    public RotateScaleDetector(ScaleListener listener) {
        this.listener = listener;
    }

    private float computeSlope(MotionEvent event) {
        x0 = event.getX(0);
        y0 = event.getY(0);
        x1 = event.getX(1);
        y1 = event.getY(1);

        return (y1 - y0) / (x1 - x0);
    }

    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // The baseline slope is reset only when exactly two pointers are involved, so a
                // third finger coming or going keeps the old baseline.
                if (event.getPointerCount() == 2)
                    previousSlope = computeSlope(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    currentSlope = computeSlope(event);
                    double angle0 = Math.atan(currentSlope);
                    double angle1 = Math.atan(previousSlope);

                    // atan keeps each angle within -90 to 90 degrees, so the difference lies
                    // within -180 to 180. When the line passes vertical, atan jumps from about 89
                    // to -89, a difference near -178. That step exceeds 120 and is dropped, while
                    // the slope still advances below.
                    double angle = Math.toDegrees(angle0) - Math.toDegrees(angle1);
                    // filter angle which is to large
                    if (Math.abs(angle) <= MAX_ANGLE_DELTA) {
                        if (listener != null) {
                            listener.onScale((float) angle, (x0 + x1) / 2.0f, (y0 + y1) / 2.0f);

                        }

                    }
                    previousSlope = currentSlope;
                }
        }
    }

}
