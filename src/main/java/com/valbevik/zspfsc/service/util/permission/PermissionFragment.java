/*
 * Headless fragment that shows the runtime-permission dialog for an activity and turns the answer
 * into a PermissionCallback call. PermissionRequest attaches it, sets the callback, then calls
 * startRequest. When the system answers, onRequestPermissionsResult checks the permissions again
 * and calls onGranted or onDenied. The instance is retained, so the callback and activity last
 * across configuration changes until onDestroy drops them.
 */
package com.valbevik.zspfsc.service.util.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.List;

public class PermissionFragment extends Fragment {

    private static final int SETTINGS_REQUEST_CODE = 0x37;

    private static final int PERMISSION_REQUEST_CODE = 0x42;

    private PermissionCallback callback;
    private Activity activity;

    /**
     * Maps a permission constant to a label for the user; any other permission gives an empty
     * string.
     */
    private String getPermissionName(String permission) {
        switch (permission) {
            case Manifest.permission.CAMERA:
                return "相机";
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "读写手机存储";
            case Manifest.permission.LOCATION_HARDWARE:
                return "定位";
            case Manifest.permission.READ_CONTACTS:
                return "读取联系人";
            default:
                return "";
        }
    }

    private void onDenied(String[] permissions) {
        if (callback != null) {
            callback.onDenied();
        }
    }

    private void onGranted() {
        if (callback != null) {
            callback.onGranted();
        }
    }


    /**
     * 打开应用权限设置页
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI opens this app's own details page rather than the general settings
        // list.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        startActivityForResult(intent, SETTINGS_REQUEST_CODE);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void startRequest(Activity activity, String[] deniedPermissions) {
        this.activity = activity;
        requestPermissions(deniedPermissions, PERMISSION_REQUEST_CODE);
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance means a rotation during the system dialog keeps this object, so
        // its callback is still set when the result comes back.
        setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        activity = null;
        callback = null;
        super.onDestroy();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // The outcome comes from the current permission state, not from grantResults.
                List<String> deniedPermissions = XPermission.getDeniedPermissions(activity, permissions);
                // An empty array means the request was interrupted before the user answered, and
                // that counts as a denial.
                if (permissions.length == 0 || deniedPermissions.size() > 0) {
                    onDenied(permissions);
                } else {
                    onGranted();
                }
                break;
        }
    }
}
