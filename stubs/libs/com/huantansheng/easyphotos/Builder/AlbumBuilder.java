package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.app.Fragment;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Stand-in for EasyPhotos' album builder (EasyPhotos is not served): start() opens the system image
 * picker (ACTION_GET_CONTENT) from a window-less fragment, copies up to count chosen images into the
 * cache folder and hands them to the callback as Photos with a file path. Own code, not the vendor's.
 */
public class AlbumBuilder {
    private final Activity activity;
    private int count = 1;

    public AlbumBuilder(Activity activity) {
        this.activity = activity;
    }

    public AlbumBuilder setCount(int selectorMaxCount) {
        this.count = selectorMaxCount;
        return this;
    }

    /** The system picker has no puzzle (collage) menu to show or hide. */
    public AlbumBuilder setPuzzleMenu(boolean shouldShow) {
        return this;
    }

    public void start(SelectCallback callback) {
        PickFragment fragment = new PickFragment();
        fragment.count = count;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, "easyphotos").commitAllowingStateLoss();
    }

    public static class PickFragment extends Fragment {
        int count;
        SelectCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
            if (savedInstanceState != null) return;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
            startActivityForResult(intent, 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode != Activity.RESULT_OK || data == null) {
                callback.onCancel();
                return;
            }
            ArrayList<Uri> uris = new ArrayList<>();
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) uris.add(data.getClipData().getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            ArrayList<Photo> photos = new ArrayList<>();
            ContentResolver resolver = getActivity().getContentResolver();
            // Images past count are dropped here, since the system picker sets no limit; the
            // EasyPhotos album stops selection at the count instead.
            for (int i = 0; i < uris.size() && photos.size() < count; i++) {
                String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uris.get(i)));
                File file = new File(getActivity().getCacheDir(), "easyphotos_" + System.currentTimeMillis() + "_" + i + "." + (ext == null ? "jpg" : ext));
                try (InputStream in = resolver.openInputStream(uris.get(i)); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    photos.add(new Photo(file.getAbsolutePath()));
                } catch (IOException e) {
                    file.delete();
                }
            }
            // isOriginal is always false here, while the EasyPhotos album reports whether its
            // original-image option was ticked.
            callback.onResult(photos, false);
        }
    }
}
