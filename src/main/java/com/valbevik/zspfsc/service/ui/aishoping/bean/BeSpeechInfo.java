/*
 * One turn of the voice dialogue: who spoke, what was said and when, in public fields set by the
 * constructor.
 */
package com.valbevik.zspfsc.service.ui.aishoping.bean;

import java.io.Serializable;

/**
 * 语音对话记录
 */
public class BeSpeechInfo implements Serializable {
    public int type;//1 助手 2 用户
    public String text;
    public long time;

    public BeSpeechInfo(int type, String text, long time) {
        this.type = type;
        this.text = text;
        this.time = time;
    }
}
