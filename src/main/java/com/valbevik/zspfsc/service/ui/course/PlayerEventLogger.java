/*
 * Receives playback user-action callbacks from the JC video player library through JCUserAction
 * and writes each one to Android's log. onEvent maps the integer type to a text label and logs it
 * with the URL, the screen value and the first extra argument as the title. It keeps no state, so
 * one instance can serve every callback.
 */
package com.valbevik.zspfsc.service.ui.course;

import android.util.Log;

import fm.jiecao.jcvideoplayer_lib.JCUserAction;

public class PlayerEventLogger implements JCUserAction {
    /**
     * Shared tag for every line this class logs, so all player events can be filtered together in
     * logcat.
     */
    private static final String TAG = "USER_EVENT";

    /**
     * Called with an action code, the media URL, the screen value and optional extra objects, of
     * which only the first is read.
     */
    @Override
    public void onEvent(int type, String url, int screen, Object... objects) {
        switch (type) {
            case 102:
                // The ternary guards against an empty varargs array: with no extras the title part
                // is blank, otherwise objects[0] is concatenated, which prints "null" if that
                // element is null. Every case below repeats this format and differs only in its
                // label.
                Log.i(TAG, "ON_CLICK_BLANK title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                break;
            case 101:
                Log.i(TAG, "ON_CLICK_START_THUMB title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                break;
            case 0:
                Log.i(TAG, "ON_CLICK_START_ICON title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                break;
            case 1:
                Log.i(TAG, "ON_CLICK_START_ERROR title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                break;
            case 2:
                Log.i(TAG, "ON_CLICK_START_AUTO_COMPLETE title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                break;
            case 3:
                Log.i(TAG, "ON_CLICK_PAUSE title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                break;
            case 4:
                Log.i(TAG, "ON_CLICK_RESUME title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                break;
            case 5:
                Log.i(TAG, "ON_SEEK_POSITION title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                break;
            case 6:
                Log.i(TAG, "ON_AUTO_COMPLETE title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                break;
            case 7:
                Log.i(TAG, "ON_ENTER_FULLSCREEN title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                break;
            case 8:
                Log.i(TAG, "ON_QUIT_FULLSCREEN title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                break;
            case 9:
                Log.i(TAG, "ON_ENTER_TINYSCREEN title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                break;
            case 10:
                Log.i(TAG, "ON_QUIT_TINYSCREEN title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                break;
            case 11:
                Log.i(TAG, "ON_TOUCH_SCREEN_SEEK_VOLUME title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                break;
            case 12:
                Log.i(TAG, "ON_TOUCH_SCREEN_SEEK_POSITION title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                break;
            // Any code not listed, such as 13, logs only the word "unknow", with no URL, screen or
            // title.
            default:
                Log.i(TAG, "unknow");
                break;
        }
    }
}
