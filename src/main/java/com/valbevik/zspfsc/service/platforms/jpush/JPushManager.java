package com.valbevik.zspfsc.service.platforms.jpush;

import android.content.Context;

/**
 * Stand-in for the JPush push client: no registry serves JPush's Android client SDK (the served
 * jiguang-sdk is its server API), and a push service can't run here. It only tracks whether push
 * was started and whether the current screen is in front.
 */
public class JPushManager {
    private static boolean started;
    private static boolean resumed;

    public static void init(Context context) {
        started = true;
    }

    public static void onPause(Context context) {
        resumed = false;
    }

    public static void onResume(Context context) {
        resumed = started;
    }
}
