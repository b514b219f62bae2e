package com.valbevik.zspfsc.service.util.photo;

import android.app.Activity;

import com.huantansheng.easyphotos.c_2;
import com.huantansheng.easyphotos.d.b_2;

public class PhotoPicker {

    /**
     * maxCount and selectCallback are passed through unchanged. Image loading always uses the
     * shared GlideImageLoader.
     */
    public static void start(Activity activity, int maxCount, b_2 selectCallback) {
        c_2.e(activity, false, false, GlideImageLoader.getInstance())
                .C(false)
                .v(maxCount)
                .N(selectCallback);
    }

}
