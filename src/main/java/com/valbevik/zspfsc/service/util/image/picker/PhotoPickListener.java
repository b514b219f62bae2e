package com.valbevik.zspfsc.service.util.image.picker;

/**
 * The choice made in PhotoDialog: pick from the album, take a photo, or cancel.
 */
public interface PhotoPickListener {
    void onPhoto();

    void onCamera();

    void onCancel();
}
