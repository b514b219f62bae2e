/*
 * Callback that receives one result object together with an integer code.
 */
package com.valbevik.zspfsc.service.ui.callback;

public interface ResultCallback {
    void onResult(Object data, int code);
}
