/*
 * Converts an ARGB Bitmap once, at construction, into one grey byte per pixel in row-major order.
 * getRow slices that array and getMatrix returns it whole.
 */
package com.valbevik.zspfsc.service.qrcode;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * Grey levels of a Bitmap for ZXing decoding.
 */
public class BitmapLuminanceSource extends LuminanceSource {

    private final byte[] luminances;

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        int[] pixels = new int[getWidth() * getHeight()];
        bitmap.getPixels(pixels, 0, getWidth(), 0, 0, getWidth(), getHeight());
        luminances = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // (r + 2g + b) / 4
            luminances[i] = (byte) ((((p >> 16) & 0xff) + 2 * ((p >> 8) & 0xff) + (p & 0xff)) >> 2);
        }
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        // A caller's buffer is reused when it is long enough; otherwise a new row is made.
        if (row == null || row.length < getWidth()) {
            row = new byte[getWidth()];
        }
        // Row y starts at y * width; a y outside 0..height-1 makes arraycopy throw.
        System.arraycopy(luminances, y * getWidth(), row, 0, getWidth());
        return row;
    }

    @Override
    public byte[] getMatrix() {
        return luminances;
    }
}
