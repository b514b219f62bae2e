/*
 * Static Android helpers that hide the soft keyboard for the focused view, open the dialer and
 * convert dp to px. They also read the screen size from display metrics and the app's own version
 * from the package manager. Each call reads fresh system values, and the class keeps no state.
 */
package com.valbevik.zspfsc.service.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 键盘、屏幕、拨号和版本信息
 */
public class KeyboardUtil {

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 打开拨号界面
     */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call; a null
        // phone gives "tel:null".
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets a non-Activity context start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; 3 dp at density 1.5 is 4.5 and
        // becomes 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Returns 0 when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Returns an empty string when the package info cannot be read.
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Looks up this app's own package with no extra flags; the not-found case becomes null
            // for both callers.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
