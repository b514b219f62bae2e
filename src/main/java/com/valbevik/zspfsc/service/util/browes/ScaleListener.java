/*
 * Callback for RotateScaleDetector, which passes the angle change in degrees as the first value
 * and the midpoint of the two pointers as the focus.
 */
package com.valbevik.zspfsc.service.util.browes;

interface ScaleListener {
    void onScale(float scaleFactor, float focusX, float focusY);
}
