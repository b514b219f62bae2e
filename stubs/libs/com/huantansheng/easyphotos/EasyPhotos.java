package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * Stand-in for EasyPhotos, which no registry serves: instead of its own album screen it opens the
 * system picker (see AlbumBuilder). The system picker draws its own thumbnails and has no camera
 * entry, so isShowCamera, useWidth and the image engine are not used. Own code, not the vendor's.
 */
public class EasyPhotos {
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return new AlbumBuilder(activity);
    }
}
