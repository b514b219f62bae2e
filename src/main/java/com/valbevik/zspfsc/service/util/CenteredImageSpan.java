/*
 * Draws an image span centred vertically on the text line rather than sitting on the baseline.
 */
package com.valbevik.zspfsc.service.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * 使图片与文字垂直居中对齐的 ImageSpan
 */

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Context context, int drawableRes) {
        super(context, drawableRes);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
        // The text centre is the baseline plus (ascent+descent)/2, minus half the drawable height,
        // which is its bounds bottom. For example, y=100, ascent=-40, descent=10 and height 20
        // give 85-10=75.
        int transY = (y + y + metricsInt.descent + metricsInt.ascent) / 2 - b.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
