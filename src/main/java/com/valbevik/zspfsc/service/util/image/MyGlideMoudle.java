/*
 * Configures the app-wide Glide instance. Glide finds this annotated module when it first builds
 * its singleton. It applies the memory cache and default decode options in applyOptions, then
 * sends HTTP image loads through OkHttp in registerComponents.
 */
package com.valbevik.zspfsc.service.util.image;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.valbevik.zspfsc.service.R;

import java.io.InputStream;

@GlideModule
public final class MyGlideMoudle extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //自适应内存缓存大小
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context)
                .setMemoryCacheScreens(2)
                .build();

        // The budget is about two screens' worth of full-size bitmaps, as the calculator sizes it;
        // LruResourceCache drops the least recently used images once that total is passed.
        builder
                .setMemoryCache(new LruResourceCache(calculator.getMemoryCacheSize()));


        // Glide stores its request on each target view under this id instead of the view's plain
        // tag, so app code can still call View.setTag(Object) on those views.
        ViewTarget.setTagId(R.id.id_object);
        // Images without alpha decode as RGB_565 at 2 bytes per pixel instead of 4, so a 1000x1000
        // image takes about 2 MB rather than 4 MB. Hardware bitmaps are turned off so decoded
        // bitmaps stay readable in software.
        builder.setDefaultRequestOptions(
                new RequestOptions().format(DecodeFormat.PREFER_RGB_565).disallowHardwareConfig()
        );


    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Skips the manifest scan for older-style modules, so configuration comes from annotated
        // modules only.
        return false;
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        super.registerComponents(context, glide, registry);
        // Replacing the GlideUrl loader, rather than appending one, sends network URL loads
        // through OkHttp instead of Glide's default HttpURLConnection loader.
        registry.replace(GlideUrl.class, InputStream.class
                , new OkHttpUrlLoader.Factory());
    }
}
