package com.iflytek.cloud;

/** Stand-in for the iFlytek MSC SDK, which no registry serves (a speech engine cannot be rebuilt here): the engine's global switches; this stand-in neither logs nor locates, so they change nothing. Own code, not the vendor's. */
public class Setting {
    public static void setShowLog(boolean show) {
    }

    public static void setLocationEnable(boolean enable) {
    }
}
