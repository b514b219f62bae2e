package com.iflytek.cloud.ui;

import android.content.Context;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

/**
 * Stand-in for the iFlytek MSC SDK, which no registry serves (a speech engine cannot be rebuilt here): there is no dictation engine, so show() opens no dialog and reports the error
 * "语音服务不可用" to the listener. Own code, not the vendor's.
 */
public class RecognizerDialog {
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
    }

    /** Nothing to configure. */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        listener.onError(new SpeechError(SpeechError.UNAVAILABLE, "语音服务不可用"));
    }
}
