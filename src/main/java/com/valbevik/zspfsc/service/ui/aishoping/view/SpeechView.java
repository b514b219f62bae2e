/*
 * Hold-to-talk input panel: pressing the microphone icon starts a VoiceRecognizer, and releasing
 * it stops listening. Recognizer callbacks become messages for messageHandler. The handler updates
 * the hint text and icon animation and passes non-empty results to the ResultListener. The arrow
 * icon slides the whole panel down, leaving only the arrow's height visible, and slides it back
 * up.
 */
package com.valbevik.zspfsc.service.ui.aishoping.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.animation.ViewAnimations;
import com.valbevik.zspfsc.service.util.KeyboardUtil;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.speech.RecognitionCallback;
import com.valbevik.zspfsc.service.util.speech.VoiceRecognizer;

/**
 * 语音输入View
 */
public class SpeechView extends RelativeLayout implements View.OnClickListener {
    private ImageView switchIcon, voiceIcon, keyboardIcon, scanIcon;
    private ResultListener resultListener;
    private TextView errorText;
    private VoiceRecognizer voiceRecognizer;
    /**
     * Every toggleVoiceAnimation call flips isIdle. When isIdle is true, the next call shows the
     * static icon; otherwise it starts the frame animation. slideHeight remembers how far the last
     * slide-down moved.
     */
    private boolean isIdle = false, isSlideUp = false;
    private int slideHeight = 0;

    public SpeechView(Context context) {
        super(context);
        initViews();
    }

    public SpeechView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SpeechView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_speech, this);
        setBackgroundResource(R.drawable.ico_voice_bg);
        // Converts a 10 dp top padding to pixels for this device.
        int paddingTop = KeyboardUtil.dp2px(getContext(), 10.0F);
        setPadding(0, paddingTop, 0, 0);
        switchIcon = (ImageView) findViewById(R.id.im_ss);
        errorText = (TextView) findViewById(R.id.tvError);
        voiceIcon = (ImageView) findViewById(R.id.im_yuyin);
        keyboardIcon = (ImageView) findViewById(R.id.img_jianpan);
        scanIcon = (ImageView) findViewById(R.id.img_zxing);

        switchIcon.setOnClickListener(this);
        voiceIcon.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch stream, so the ACTION_UP that ends the press
                // is delivered here.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startRecognition();
                        break;
                    case MotionEvent.ACTION_UP:
                        voiceRecognizer.stopListening();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * 停止语音识别
     */
    public void stopRecognition() {
        // Does nothing before the first press, because the recognizer is created lazily.
        if (voiceRecognizer != null) {
            voiceRecognizer.cancel();
        }
    }

    /**
     * 切换上滑隐藏状态
     */
    public void toggleSlide() {
        if (isSlideUp) {
            //向上动画
            switchIcon.startAnimation(ViewAnimations.rotateArrow(false));
            ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, slideHeight, 0f).start();
        } else {
            //隐藏动画
            switchIcon.startAnimation(ViewAnimations.rotateArrow(true));
            // Slides down by the panel height minus the arrow's height; 300 px and 60 px give 240.
            // The offset is stored so the slide back starts from the same point.
            int yTranslate = getHeight() - switchIcon.getHeight();
            slideHeight = yTranslate;
            ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, yTranslate).start();
        }
        isSlideUp = !isSlideUp;
    }

    /**
     * 切换语音状态动画
     */
    public void toggleVoiceAnimation() {
        // Start of speech flips the flag from false to true and starts the animation. The result
        // and error cases set it to true first, so their toggle always restores the static icon
        // and leaves it false.
        if (isIdle) {
            voiceIcon.clearAnimation();
            voiceIcon.setImageResource(R.drawable.icon_yuyin);
        } else {
            voiceIcon.setImageResource(R.drawable.animation_voice);
            AnimationDrawable ad = (AnimationDrawable) voiceIcon.getDrawable();
            ad.start();
        }
        isIdle = !isIdle;
    }

    public void startRecognition() {
        errorText.setText(R.string.fx_str_onclick_cs);
        if (voiceRecognizer == null) {
            // Created on first use and reused afterwards. Its callbacks only post messages,
            // leaving all view changes to messageHandler.
            voiceRecognizer = new VoiceRecognizer(getContext(), new RecognitionCallback() {
                @Override
                public void onResult2(String text) {
                    Message msg = messageHandler.obtainMessage();
                    msg.what = 1;
                    msg.obj = text;
                    messageHandler.sendMessage(msg);
                }

                @Override
                public void onError2(String errorMessage) {
                    Message msg = messageHandler.obtainMessage();
                    msg.what = -1;
                    msg.obj = errorMessage;
                    messageHandler.sendMessage(msg);
                }

                @Override
                public void onEndOfSpeech2() {
                    messageHandler.sendEmptyMessage(2);
                }

                @Override
                public void onBeginOfSpeech2() {
                    messageHandler.sendEmptyMessage(0);
                }
            });
        }
        voiceRecognizer.startListening();
    }

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case -1://语音识别异常
                    isIdle = true;
                    toggleVoiceAnimation();
                    errorText.setText((String) msg.obj);
                    break;
                case 0://开始说话
                    toggleVoiceAnimation();
                    errorText.setText("正在识别...");
                    break;
                case 1://语音识别结果
                    String text = (String) msg.obj;
                    // Empty results are dropped, and the hint resets either way.
                    if (!StringUtils.isEmpty(text) && resultListener != null) {
                        resultListener.onResult(text);
                    }
                    errorText.setText(R.string.fx_str_onclick_cs);
                    isIdle = true;
                    toggleVoiceAnimation();
                    break;
                case 2://停止说话
                    errorText.setText("正在识别中...");
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Only the arrow icon has this listener registered, so only im_ss does anything here.
        if (v.getId() == R.id.im_ss) {
            toggleSlide();
        } else {
            v.getId();
        }
    }

    public void setKeyBord(boolean isShow) {
        // The keyboard and scan icons are always shown or hidden together.
        if (isShow) {
            keyboardIcon.setVisibility(VISIBLE);
            scanIcon.setVisibility(VISIBLE);
        } else {
            scanIcon.setVisibility(GONE);
            keyboardIcon.setVisibility(GONE);
        }
    }

    public void setOnSpeechInfo(ResultListener listener) {
        resultListener = listener;
    }

    public interface ResultListener {
        void onResult(String result);
    }
}
