package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for the iFlytek MSC SDK, which no registry serves (a speech engine cannot be rebuilt here): there is no dictation engine, so every session ends at once with the error
 * "语音服务不可用" and no result. Own code, not the vendor's.
 */
public class SpeechRecognizer {
    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        return new SpeechRecognizer();
    }

    /** Nothing to configure. */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(RecognizerListener listener) {
        listener.onError(new SpeechError(SpeechError.UNAVAILABLE, "语音服务不可用"));
        return ErrorCode.SUCCESS;
    }

    /** No session is ever running. */
    public void stopListening() {
    }

    public void cancel() {
    }

    public boolean destroy() {
        return true;
    }
}
