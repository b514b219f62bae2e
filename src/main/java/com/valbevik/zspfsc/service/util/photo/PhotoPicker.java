/*
 * Opens the EasyPhotos album, drawn through Glide, and passes the picked photos to the callback.
 */
package com.valbevik.zspfsc.service.util.photo;

import android.app.Activity;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;

public class PhotoPicker {

    public static void start(Activity activity, int maxCount, SelectCallback selectCallback) {
        // maxCount caps how many photos can be chosen; both boolean options are off and the puzzle
        // menu is hidden.
        EasyPhotos.createAlbum(activity, false, false, GlideImageLoader.getInstance())
                .setPuzzleMenu(false)
                .setCount(maxCount)
                .start(selectCallback);
    }

}
