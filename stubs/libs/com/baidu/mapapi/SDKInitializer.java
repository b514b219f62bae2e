package com.baidu.mapapi;

import android.content.Context;

/** Stand-in for the Baidu map SDK, which no registry serves: no map engine, so there is nothing to set up. Own code, not the vendor's. */
public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
