/*
 * Image engine that the EasyPhotos album uses to draw photos and GIFs, doing each load through
 * Glide. One shared instance is created lazily and holds no other state, so each call just starts
 * a Glide request bound to the given context.
 */
package com.valbevik.zspfsc.service.util.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * EasyPhotos的图片加载引擎
 */
public class GlideImageLoader implements com.huantansheng.easyphotos.engine.ImageEngine {

    private static GlideImageLoader instance;

    /**
     * Creates the shared instance on the first call, and locks only while it is still null.
     */
    public static GlideImageLoader getInstance() {
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    private GlideImageLoader() {
    }

    @Override
    public Bitmap getCacheBitmap(@NonNull Context context, @NonNull Uri uri, int width, int height) throws Exception {
        // Blocks the calling thread until Glide decodes the bitmap at width by height. Glide
        // refuses this wait on the main thread, and a failed load comes out as an exception from
        // get.
        return Glide.with(context)
                .asBitmap()
                .load(uri)
                .submit(width, height)
                .get();
    }

    @Override
    public void loadGif(@NonNull Context context, @NonNull Uri resUri, @NonNull ImageView imageView) {
        Glide.with(context)
                .asGif()
                .load(resUri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public void loadPhoto(@NonNull Context context, @NonNull Uri resUri, @NonNull ImageView imageView) {
        Glide.with(context)
                .load(resUri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public void loadGifAsBitmap(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        // Decoding as a bitmap shows only the first frame, so the GIF appears still.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .into(imageView);
    }

}
