/*
 * Holds the values for an image transition: start and end scale, a scale type and four rectangles.
 * The constructor copies each given RectF into its own instance with set, so later changes to the
 * caller's rectangles do not affect it.
 */
package com.valbevik.zspfsc.service.util.browes;

import android.graphics.RectF;
import android.widget.ImageView;

public class PhotoTransitionInfo {

    float scaleStart, scaleEnd;
    ImageView.ScaleType scaleType;

    RectF originRect = new RectF();
    RectF targetRect = new RectF();
    RectF clipRect = new RectF();
    RectF displayRect = new RectF();

    public PhotoTransitionInfo(RectF originRect, RectF targetRect,
                               RectF clipRect, RectF displayRect, float scaleStart, float scaleEnd, ImageView.ScaleType scaleType) {
        this.originRect.set(originRect);
        this.targetRect.set(targetRect);
        this.clipRect.set(clipRect);
        this.displayRect.set(displayRect);
        this.scaleStart = scaleStart;
        this.scaleType = scaleType;
        this.scaleEnd = scaleEnd;
    }
}
