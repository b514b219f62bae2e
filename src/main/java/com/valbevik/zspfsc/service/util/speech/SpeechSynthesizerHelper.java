/*
 * Wraps the iFlytek cloud speech synthesizer to read text aloud. The constructor creates the
 * synthesizer with this object as its init listener. onInit records success in initialized, and
 * only on success does it apply voice, speed, pitch, volume, stream and audio-file parameters.
 * speak plays text only after initialization has succeeded; before that it retries creation and
 * does not speak. release stops and destroys the engine.
 */
package com.valbevik.zspfsc.service.util.speech;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

public class SpeechSynthesizerHelper implements InitListener {

    private Context context;

    private SpeechSynthesizer synthesizer;

    private String voiceName = "xiaoyan";

    /**
     * Set only by onInit. While it is false, speak recreates the synthesizer instead of playing
     * anything.
     */
    boolean initialized = false;

    public SpeechSynthesizerHelper(Context context) {
        this.context = context;
        initSynthesizer(context);
    }

    private void initSynthesizer(Context context) {
        synthesizer = SpeechSynthesizer.createSynthesizer(context, this);
    }

    private void applyParameters() {
        // 清空参数
        synthesizer.setParameter(SpeechConstant.PARAMS, null);
        // 根据合成引擎设置相应参数
        synthesizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        // 设置在线合成发音人
        synthesizer.setParameter(SpeechConstant.VOICE_NAME, voiceName);
        //设置合成语速
        synthesizer.setParameter(SpeechConstant.SPEED, "60");
        //设置合成音调
        synthesizer.setParameter(SpeechConstant.PITCH, "50");
        //设置合成音量
        synthesizer.setParameter(SpeechConstant.VOLUME, "100");
        //设置播放器音频流类型
        synthesizer.setParameter(SpeechConstant.STREAM_TYPE, "3");
        // 设置播放合成音频时请求音频焦点
        synthesizer.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "true");

        // 设置音频保存格式和路径
        synthesizer.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // Synthesized audio is also written as a WAV file to this path on external storage.
        synthesizer.setParameter(SpeechConstant.TTS_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/zspfsc/msc/tts.wav");
    }

    public void release() {
        if (synthesizer != null) {
            synthesizer.stopSpeaking();
            synthesizer.destroy();
        }
    }

    public void speak(String str) {
        if (initialized) {
            // A nonzero return code is only logged; the caller is not told.
            int ret = synthesizer.startSpeaking(str, synthListener);
            if (ret != 0) {
                Log.e("TTS", "语音合成识别失败" + ret);
            }
        } else {
            // The text passed in is dropped here. Creation is retried, and the caller has to call
            // speak again after onInit reports success.
            initSynthesizer(context);
        }
    }

    public void stop() {
        synthesizer.stopSpeaking();
    }

    @Override
    public void onInit(int i) {
        // On a failure code the parameters are not applied and initialized stays false, so later
        // speak calls keep retrying creation.
        if (i != ErrorCode.SUCCESS) {
            initialized = false;
        } else {
            initialized = true;
            applyParameters();
        }
    }

    /**
     * Passed to every startSpeaking call. All of its callbacks are empty, so progress, completion
     * and playback errors are not observed.
     */
    private SynthesizerListener synthListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {

        }

        @Override
        public void onSpeakPaused() {

        }

        @Override
        public void onSpeakResumed() {

        }

        @Override
        public void onSpeakProgress(int i, int i1, int i2) {

        }

        @Override
        public void onBufferProgress(int i, int i1, int i2, String s) {

        }

        @Override
        public void onCompleted(SpeechError speechError) {

        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };
}
