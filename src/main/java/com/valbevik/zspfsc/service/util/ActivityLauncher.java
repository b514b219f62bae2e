/*
 * Builds explicit Intents for a target Activity class, adds optional Bundle extras and Intent
 * flags, and starts them from a Context, an Activity or a Fragment. The two short starters call
 * startActivityWithFlags with flags 0. The result variants pass the request code to the caller's
 * startActivityForResult, so the answer returns to that Activity's or Fragment's onActivityResult.
 */
package com.valbevik.zspfsc.service.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Activity 启动辅助类
 */

public class ActivityLauncher {

    public void startActivity(Context context, Class clazz) {
        startActivityWithFlags(context, clazz, null, 0);
    }

    public void startActivityWithBundle(Context context, Class clazz, Bundle bundle) {
        startActivityWithFlags(context, clazz, bundle, 0);
    }

    /**
     * A null class makes this a silent no-op. Flags of 0 leave the Intent's flags untouched, and
     * any other value replaces them through setFlags.
     */
    public void startActivityWithFlags(Context context, Class clazz, Bundle bundle, int flags) {
        if (clazz != null) {
            Intent intent = new Intent(context, clazz);
            if (flags != 0) {
                intent.setFlags(flags);
            }
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Unlike the other starters, the only extra sent here is the boolean isOpen under _type.
     */
    public void startActivityForResultWithFlag(Activity context, Class clazz, int requestCode, boolean isOpen) {
        Intent mIntent = new Intent(context.getApplicationContext(), clazz);
        mIntent.putExtra("_type", isOpen);
        context.startActivityForResult(mIntent, requestCode);
    }

    public void startActivityForResult(Activity context, Class clazz, Bundle bundle, int requestCode) {
        Intent mIntent = new Intent(context.getApplicationContext(), clazz);
        if (bundle != null) {
            mIntent.putExtras(bundle);
        }
        context.startActivityForResult(mIntent, requestCode);
    }

    public void startFragmentForResult(Fragment fragment, Class clazz, Bundle bundle, int requestCode) {
        Intent mIntent = new Intent(fragment.getContext(), clazz);
        if (bundle != null) {
            mIntent.putExtras(bundle);
        }
        fragment.startActivityForResult(mIntent, requestCode);
    }
}
