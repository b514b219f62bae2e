package com.valbevik.zspfsc.service.custom.textview.listener;

/**
 * Told by ClearEditText whenever an edit leaves its text empty.
 */
public interface NoTextListener {
    void onNoText();
}
