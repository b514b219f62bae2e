/*
 * Draws the scan overlay and then schedules its own next frame, so the line keeps moving for as
 * long as the view draws. refresh puts the line back at the top.
 */
package com.valbevik.zspfsc.service.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.scan.camera.CameraController;

/**
 * Overlay of the scan screen: darkens all but a centred square frame and sweeps a scan line down
 * the frame.
 */
public class ViewfinderView extends View {

    private static final long ANIMATION_DELAY_MS = 20L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private CameraController cameraManager;
    private int lineTop;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraController cameraManager) {
        this.cameraManager = cameraManager;
    }

    /**
     * Redraws the overlay, restarting the scan line at the top of the frame.
     */
    public void refresh() {
        lineTop = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The frame side is 5/8 of the shorter view side. On a 1080 x 1920 view it is 675, giving
        // a frame from (202, 622) to (877, 1297).
        int side = Math.min(width, height) * 5 / 8;
        frame.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);

        // Four translucent strips (above, left, right and below) cover everything except the frame
        // without overlapping.
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        canvas.drawRect(frame, paint);
        // The paint is set back to FILL because the same paint draws the scan line and, on the
        // next frame, the dark strips.
        paint.setStyle(Paint.Style.FILL);

        paint.setColor(getResources().getColor(R.color.fx_app_bg));
        // The line restarts at the top once it leaves the frame; after refresh, lineTop 0 normally
        // lies above the frame and lands here too.
        if (lineTop < frame.top || lineTop > frame.bottom - 4) lineTop = frame.top;
        canvas.drawRect(frame.left + 4, lineTop, frame.right - 4, lineTop + 4, paint);
        // The line moves 6 px per 20 ms frame, so a 675 px frame takes about 112 frames, at least
        // roughly 2.25 s, per sweep.
        lineTop += 6;
        postInvalidateDelayed(ANIMATION_DELAY_MS, frame.left, frame.top, frame.right, frame.bottom);
    }
}
