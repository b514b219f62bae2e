/*
 * The callback VoiceRecognizer uses to report speech start, speech end, error text and the final
 * recognized text.
 */
package com.valbevik.zspfsc.service.util.speech;

/**
 * 语音识别回调
 */
public interface RecognitionCallback extends VoiceRecognizer.ResultCallback {


    void onBeginOfSpeech2();

    void onEndOfSpeech2();

    void onError2(String error);

    @Override
    void onResult2(String result);
}
