/*
 * Static helpers that forward to Glide. They reach the process-wide Glide singleton and its photo
 * cache folders, let tests install, replace or discard that singleton, and hand out request
 * managers scoped to an activity, fragment, view or context. Each request-manager getter casts the
 * result of Glide.with to GlideRequests. The cast holds because the @GlideModule class in this
 * package makes Glide generate that RequestManager subclass and the factory that builds it.
 */
package com.valbevik.zspfsc.service.util.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideUtils {

    private GlideUtils() {
    }

    @NonNull
    public static Glide getRequestManager(@NonNull Context context) {
        return Glide.get(context);
    }

    @Nullable
    public static File getDiskCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getDiskCacheFile(@NonNull Context context, @NonNull String downloadDir) {
        // Gives a subfolder named downloadDir inside Glide's cache folder, or null when the app
        // has no cache folder.
        return Glide.getPhotoCacheDir(context, downloadDir);
    }


    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlide(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Builds the singleton from the given builder; the lint suppression lets test code outside
        // this class call it.
        Glide.init(context, builder);
    }


    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void replaceGlide(Glide glide) {
        Glide.init(glide);
    }


    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDownGlide() {
        // Drops the singleton so the next Glide.get or Glide.with call builds a fresh one.
        Glide.tearDown();
    }

    @NonNull
    public static GlideRequests getRequestManagerForActivity(@NonNull Activity activity) {
        // Requests bound to an Activity follow its lifecycle: Glide pauses them when it stops and
        // clears them when it is destroyed.
        return (GlideRequests) Glide.with(activity);
    }

    @Deprecated
    @NonNull
    public static GlideRequests getRequestManagerForFragment(@NonNull android.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests getRequestManagerForContext(@NonNull Context context) {
        // For an application context the manager lives as long as the app and never pauses.
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests getRequestManagerForView(@NonNull View view) {
        // Glide takes the manager from the fragment or activity that holds the view, and falls
        // back to the application.
        return (GlideRequests) Glide.with(view);
    }

    @NonNull
    public static GlideRequests getRequestManagerForSupportFragment(@NonNull androidx.fragment.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests getRequestManagerForFragmentActivity(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }
}
