package com.valbevik.zspfsc.service.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Builds styled text piece by piece: TextBuilder.create().append("a").appendColored("3", 0x05a832).build().
 * Colours are given as 0xRRGGBB and drawn opaque; a null piece adds nothing.
 */
public class TextBuilder {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public static TextBuilder create() {
        return new TextBuilder();
    }

    public TextBuilder append(CharSequence text) {
        if (text != null) builder.append(text);
        return this;
    }

    public TextBuilder appendColored(CharSequence text, int rgb) {
        if (text != null) {
            int start = builder.length();
            builder.append(text);
            builder.setSpan(new ForegroundColorSpan(0xFF000000 | rgb), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public CharSequence build() {
        return builder;
    }
}
