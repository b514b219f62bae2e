package com.iflytek.cloud;

import android.content.Context;

/** Stand-in for the iFlytek MSC SDK, which no registry serves (a speech engine cannot be rebuilt here): there is no cloud engine to register the app id with. Own code, not the vendor's. */
public class SpeechUtility {
    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
