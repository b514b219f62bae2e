package com.umeng.socialize.utils;

import android.content.Context;

/** Stand-in for the Umeng share SDK, which no registry serves: nothing here needs the app context. Own code, not the vendor's. */
public class ContextUtil {
    public static void setContext(Context context) {
    }
}
