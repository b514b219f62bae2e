package com.umeng.commonsdk;

import android.content.Context;

/** Stand-in for the Umeng SDK, which no registry serves: no statistics are collected, so nothing is set up. Own code, not the vendor's. */
public class UMConfigure {
    public static void preInit(Context context, String appkey, String channel) {
    }
}
