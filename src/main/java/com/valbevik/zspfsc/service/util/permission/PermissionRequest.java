/*
 * Builds one permission request for an activity. setPermissions records what is needed; request
 * then finds which of those are still denied. If any are, it hands them to a PermissionFragment
 * attached to that activity, which reports back through the callback. When nothing is denied, or
 * the system has no runtime permissions, onGranted runs at once.
 */
package com.valbevik.zspfsc.service.util.permission;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.List;

/**
 * 权限申请处理类
 */
public class PermissionRequest {

    /**
     * Tag that stores the fragment in the activity's FragmentManager, so later requests find and
     * reuse it.
     */
    private static final String TAG = "XPermission";

    private Activity activity;
    private String[] permissions;
    private com.valbevik.zspfsc.service.util.permission.PermissionFragment fragment;

    public PermissionRequest(Activity activity) {
        this.activity = activity;
    }


    private com.valbevik.zspfsc.service.util.permission.PermissionFragment findFragment(Activity activity) {
        return (com.valbevik.zspfsc.service.util.permission.PermissionFragment) activity.getFragmentManager().findFragmentByTag(TAG);
    }

    private com.valbevik.zspfsc.service.util.permission.PermissionFragment getOrAddFragment(Activity activity) {
        boolean isNewInstance;
        com.valbevik.zspfsc.service.util.permission.PermissionFragment permissionFragment = findFragment(activity);
        isNewInstance = permissionFragment == null;
        if (isNewInstance) {
            permissionFragment = new com.valbevik.zspfsc.service.util.permission.PermissionFragment();
            FragmentManager manager = activity.getFragmentManager();
            // executePendingTransactions attaches the fragment right away, because
            // requestPermissions throws on a fragment that is not attached yet.
            // commitAllowingStateLoss lets this run even after the activity has saved its state.
            manager.beginTransaction().add(permissionFragment, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return permissionFragment;
    }

    public PermissionRequest setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * 发起权限请求
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void request(PermissionCallback callback) {
        if (!XPermission.isRuntimePermissionSupported()) {
            callback.onGranted();
        } else {
            final List<String> deniedPermissions = XPermission.getDeniedPermissions(activity, permissions);
            if (deniedPermissions.size() > 0) {
                fragment = getOrAddFragment(activity);
                fragment.setCallback(callback);
                fragment.startRequest(activity, deniedPermissions.toArray(new String[deniedPermissions.size()]));
            } else {
                callback.onGranted();
            }
        }
    }

}
