package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the iFlytek MSC SDK, which no registry serves (a speech engine cannot be rebuilt here): hands the text on to the device's android.speech.tts.TextToSpeech. SPEED and PITCH (50 =
 * normal) and VOLUME (0-100) are applied; the other parameters have no counterpart there. Listener
 * calls arrive on the main thread. Own code, not the vendor's.
 */
public class SpeechSynthesizer {
    private final TextToSpeech tts;
    private final Map<String, String> params = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private SynthesizerListener listener;

    private SpeechSynthesizer(Context context, final InitListener initListener) {
        tts = new TextToSpeech(context, status ->
                initListener.onInit(status == TextToSpeech.SUCCESS ? ErrorCode.SUCCESS : SpeechError.UNAVAILABLE));
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                main.post(() -> listener.onSpeakBegin());
            }

            @Override
            public void onDone(String utteranceId) {
                main.post(() -> listener.onCompleted(null));
            }

            @Override
            public void onError(String utteranceId) {
                main.post(() -> listener.onCompleted(new SpeechError(SpeechError.UNAVAILABLE, "语音合成失败")));
            }
        });
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer(context, listener);
    }

    /** PARAMS with any value clears all parameters. */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key)) params.clear();
        else params.put(key, value);
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        this.listener = listener;
        tts.setSpeechRate(number(SpeechConstant.SPEED, 50) / 50f);
        tts.setPitch(number(SpeechConstant.PITCH, 50) / 50f);
        Bundle options = new Bundle();
        options.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, number(SpeechConstant.VOLUME, 100) / 100f);
        return tts.speak(text, TextToSpeech.QUEUE_FLUSH, options, "msc") == TextToSpeech.SUCCESS
                ? ErrorCode.SUCCESS : SpeechError.UNAVAILABLE;
    }

    private int number(String key, int fallback) {
        String value = params.get(key);
        return value == null ? fallback : Integer.parseInt(value);
    }

    public void stopSpeaking() {
        tts.stop();
    }

    public boolean destroy() {
        tts.shutdown();
        return true;
    }
}
