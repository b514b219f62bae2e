package com.valbevik.zspfsc.service.util.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.q.e.c_2;

/**
 * EasyPhotos的图片加载引擎
 */
public class GlideImageLoader implements com.huantansheng.easyphotos.f.a_2 {

    /**
     * A single shared instance; the class keeps no per-call state.
     */
    private static GlideImageLoader instance;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from creating two instances.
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

    /**
     * The constructor is private so getInstance is the only source of an instance.
     */
    private GlideImageLoader() {
    }

    @Override
    public Bitmap a(@NonNull Context context, @NonNull Uri uri, int width, int height) throws Exception {
        return Glide.D(context)
                .u()
                .d(uri)
                .A1(width, height)
                .get();
    }

    @Override
    public void b(@NonNull Context context, @NonNull Uri resUri, @NonNull ImageView imageView) {
        Glide.D(context)
                .x()
                .d(resUri)
                .E1(c_2.n())
                .j1(imageView);
    }

    @Override
    public void c(@NonNull Context context, @NonNull Uri resUri, @NonNull ImageView imageView) {
        Glide.D(context)
                .d(resUri)
                .E1(c_2.n())
                .j1(imageView);
    }

    @Override
    public void d(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        Glide.D(context)
                .u()
                .d(uri)
                .j1(imageView);
    }

}
