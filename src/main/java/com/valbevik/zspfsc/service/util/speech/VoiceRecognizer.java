/*
 * Runs iFlytek cloud dictation in two ways and turns the recognized fragments into one string.
 * requestRecordPermission asks for microphone permission and then shows a RecognizerDialog, whose
 * final text goes to resultCallback. startListening instead drives a SpeechRecognizer with no UI,
 * whose start, end, error and final text go to callback. Both paths store each partial result in
 * resultBuffer keyed by its sn. When the last result arrives, they join the entries and replace
 * words using the BeVoiceLexicon rows read from the database. Each constructor sets only one of
 * the two callbacks.
 */
package com.valbevik.zspfsc.service.util.speech;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.ArrayMap;

import com.valbevik.zspfsc.service.db.DbException;
import com.valbevik.zspfsc.service.db.DbUtils;
import com.valbevik.zspfsc.service.ui.main.bean.BeVoiceLexicon;
import com.valbevik.zspfsc.service.util.DbManager;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.SpeechResultParser;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.util.permission.XPermission;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Set;

public class VoiceRecognizer {


    /**
     * The result sink for the dialog path. RecognitionCallback extends it for the path without a
     * dialog.
     */
    public interface ResultCallback {
        void onResult2(String result);
    }

    private Context context;

    private RecognizerDialog recognizerDialog;

    private SpeechRecognizer speechRecognizer;

    /**
     * Set only by the RecognitionCallback constructor. It receives events from the recognizer
     * without a dialog, and it also receives init errors from both paths.
     */
    private RecognitionCallback callback;

    /**
     * Holds the partial texts of the current session keyed by sn, so a repeated sn replaces its
     * earlier text instead of adding to it.
     */
    private ArrayMap<String, String> resultBuffer = new ArrayMap<>();

    private DbUtils dbUtils;

    /**
     * Set only by the ResultCallback constructor. It receives the dialog's final, joined text.
     */
    private ResultCallback resultCallback;

    public VoiceRecognizer(Context context, ResultCallback resultCallback) {
        this.context = context;
        this.resultCallback = resultCallback;
        this.dbUtils = DbManager.getDatabase(context);
    }

    public VoiceRecognizer(Context context, final RecognitionCallback callback) {
        this.context = context;
        this.callback = callback;
        this.dbUtils = DbManager.getDatabase(context);
    }

    /**
     * 请求录音权限
     */
    public void requestRecordPermission(final Activity activity) {
        // The lambda receives whether RECORD_AUDIO was granted. If it was denied, a hint is shown
        // instead of the dialog.
        XPermission.request(activity, granted -> startDialogIfGranted(activity, granted), Manifest.permission.RECORD_AUDIO);
    }

    private void startDialogIfGranted(Activity activity, boolean granted) {
        if (granted) {
            startDialog();
        } else {
            XPermission.showDeniedHint(activity, Manifest.permission.RECORD_AUDIO);
        }
    }

    private void startDialog() {
        // The dialog and its parameters are built on the first call and reused on later calls. Its
        // silence limits are 4000 ms before speech and 2000 ms after.
        if (recognizerDialog == null) {
            recognizerDialog = new RecognizerDialog(context, initListener);
            recognizerDialog.setParameter(SpeechConstant.DOMAIN, "iat");
            recognizerDialog.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
            recognizerDialog.setParameter(SpeechConstant.ACCENT, "mandarin");

            // 设置语音前端点:静音超时时间，单位ms，即用户多长时间不说话则当做超时处理
            recognizerDialog.setParameter(SpeechConstant.VAD_BOS, "4000");
            // 设置语音后端点:后端点静音检测时间，单位ms，即用户停止说话多长时间内即认为不再输入， 自动停止录音
            recognizerDialog.setParameter(SpeechConstant.VAD_EOS, "2000");
            // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
            recognizerDialog.setParameter(SpeechConstant.ASR_PTT, "0");

            // 设置音频保存格式和路径
            recognizerDialog.setParameter(SpeechConstant.AUDIO_FORMAT,"wav");
            // The dialog saves recorded audio as WAV at the same external-storage path that the
            // recognizer without a dialog uses.
            recognizerDialog.setParameter(SpeechConstant.ASR_AUDIO_PATH,
                    Environment.getExternalStorageDirectory() + "/msc/iat.wav");
            recognizerDialog.setListener(dialogListener);
        }
        recognizerDialog.show();
    }

    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int i) {
            // Shared by creation of the dialog and of the recognizer. A failure goes to callback
            // when one is set, and otherwise appears as a toast with the error code.
            if (i != ErrorCode.SUCCESS) {
                if (callback != null) {
                    callback.onError2("初始化失败，错误码：" + i);
                } else {
                    ToastUtil.showShort(context, "初始化失败，错误码：" + i);
                }
            }
        }
    };

    private RecognizerDialogListener dialogListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLst) {
            // Every fragment is buffered first, so the last one is included when the text is
            // joined.
            appendResult(recognizerResult.getResultString());
            if (isLst) {
                StringBuilder builder = new StringBuilder();
                // The values are concatenated in the map's iteration order, with no separator.
                Set<String> keySet = resultBuffer.keySet();
                for (String key : keySet) {
                    builder.append(resultBuffer.get(key));
                }
                String results = builder.toString();
                try {
                    // Lexicon replacement is best-effort: if the database throws, the error is
                    // printed and the text is still delivered unreplaced.
                    List<BeVoiceLexicon> findAll = dbUtils.findAll(BeVoiceLexicon.class);
                    results = NumberParser.replaceLexicon(findAll, results);
                } catch (DbException e) {
                    e.printStackTrace();
                }

                if (resultCallback != null) {
                    resultCallback.onResult2(results);
                }

                // The buffer is cleared so the next dialog session starts empty.
                resultBuffer.clear();
            }
        }

        @Override
        public void onError(SpeechError e) {
            // On an error the partial text is discarded and the SDK's description is shown as a
            // toast.
            resultBuffer.clear();
            ToastUtil.showShort(context, e.getPlainDescription(false));
        }
    };

    /**
     * 将一片识别结果按其sn值存入缓冲区。
     */
    private void appendResult(String json) {
        // The text comes from SpeechResultParser, and the key is read separately from the same
        // JSON.
        String text = SpeechResultParser.parseIatResult(json);
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(json);
            // If the JSON cannot be parsed, sn stays null and put still runs with that key.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        resultBuffer.put(sn, text);
    }

    /**
     * 开始听写；正在听写时则取消本次听写。
     */
    public void startListening() {
        // The recognizer is created and configured lazily on the first call. Its silence limits
        // are 3000 ms before speech and 1000 ms after, both shorter than the dialog's.
        if (speechRecognizer == null) {
            speechRecognizer = SpeechRecognizer.createRecognizer(context, initListener);
            // 清除参数
            speechRecognizer.setParameter(SpeechConstant.PARAMS, null);

            // 设置识别引擎
            speechRecognizer.setParameter(SpeechConstant.DOMAIN, "iat");

            speechRecognizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);

            // 设置返回结果格式
            speechRecognizer.setParameter(SpeechConstant.RESULT_TYPE, "json");

            // 设置语言
            speechRecognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");

            // 设置语言区域
            speechRecognizer.setParameter(SpeechConstant.ACCENT, "mandarin");

            // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
            speechRecognizer.setParameter(SpeechConstant.VAD_BOS, "3000");

            // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
            speechRecognizer.setParameter(SpeechConstant.VAD_EOS, "1000");

            // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
            speechRecognizer.setParameter(SpeechConstant.ASR_PTT, "0");

            // 设置音频保存格式和路径
            speechRecognizer.setParameter(SpeechConstant.AUDIO_FORMAT,"wav");
            speechRecognizer.setParameter(SpeechConstant.ASR_AUDIO_PATH,
                    Environment.getExternalStorageDirectory() + "/msc/iat.wav");
        }

        // Works as a toggle: a call during an active session cancels it and sends the retry prompt
        // through onError2. listening only becomes true once speech begins, so a call before that
        // starts listening again.
        if (listening) {
            speechRecognizer.cancel();
            listening = false;
            callback.onError2("点击重试");
            return;
        }

        int ret = speechRecognizer.startListening(recognizerListener);
        // A nonzero start code is reported as a failure only when callback is set.
        if (ret != 0 && callback != null) {
            listening = false;
            callback.onError2("听写失败");
        }
    }

    /**
     * True from onBeginOfSpeech until the final result, an error, or a toggle cancel.
     */
    boolean listening = false;

    private RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
            // On this path the buffer is reset when speech begins, not after the final result.
            resultBuffer.clear();
            if (callback != null) callback.onBeginOfSpeech2();
            listening = true;
        }

        @Override
        public void onEndOfSpeech() {
            if (callback != null) callback.onEndOfSpeech2();
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            appendResult(recognizerResult.getResultString());
            // Uses the same join and lexicon replacement as the dialog path, but delivers the
            // result through callback.
            if (isLast) {
                listening = false;
                StringBuilder builder = new StringBuilder();
                Set<String> keySet = resultBuffer.keySet();
                for (String key : keySet) {
                    builder.append(resultBuffer.get(key));
                }
                String results = builder.toString();
                try {
                    List<BeVoiceLexicon> findAll = dbUtils.findAll(BeVoiceLexicon.class);
                    results = NumberParser.replaceLexicon(findAll, results);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                if (callback != null) callback.onResult2(results);
            }
        }

        @Override
        public void onError(SpeechError speechError) {
            // Clearing the flag lets the next startListening call start a new session instead of
            // cancelling.
            listening = false;
            if (callback != null) callback.onError2(speechError.getPlainDescription(false));
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }

        @Override
        public void onVolumeChanged(int i, byte[] bytes) {

        }
    };

    /**
     * Ends recording, unlike cancel, and then shows the record prompt through onError2.
     */
    public void stopListening() {
        speechRecognizer.stopListening();
        callback.onError2("点击录音");
    }

    /**
     * Releases only the recognizer without a dialog; the dialog is not touched here.
     */
    public void cancel() {
        if (speechRecognizer != null) {
            speechRecognizer.cancel();
            speechRecognizer.destroy();
        }
    }
}
