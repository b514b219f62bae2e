/*
 * Entry point for runtime permissions and for the hints shown after a refusal. request wraps
 * PermissionRequest and folds its two callbacks into one boolean result. getDeniedPermissions is
 * the check that PermissionRequest and PermissionFragment both use. showDeniedDialog picks a title
 * and message by permission and shows a dialog whose buttons either close it or open the app's
 * system settings page.
 */
package com.valbevik.zspfsc.service.util.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.valbevik.zspfsc.service.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class XPermission {

    public static void request(Activity activity, final ResultCallback callback, String... permissions) {
        // Below Android 6.0 permissions are granted at install, so the result is true without
        // asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onResult(true);
        } else {
            new com.valbevik.zspfsc.service.util.permission.PermissionRequest(activity)
                    .setPermissions(permissions)
                    .request(new PermissionCallback() {

                        @Override
                        public void onGranted() {
                            callback.onResult(true);
                        }

                        @Override
                        public void onDenied() {
                            callback.onResult(false);
                        }
                    });
        }
    }

    /**
     * 获取没有授予的权限
     */
    public static List<String> getDeniedPermissions(Context context, String... permissions) {
        // Each permission is checked on its own and kept in input order; duplicates stay, and an
        // empty input gives an empty list. For example, asking for CAMERA and READ_CONTACTS with
        // only the camera granted returns [READ_CONTACTS].
        List<String> deniedPermissions = new ArrayList<>();
        if (permissions.length == 0) {
            return deniedPermissions;
        } else {
            for (String item : permissions) {
                if (ContextCompat.checkSelfPermission(context, item) == PackageManager.PERMISSION_DENIED) {
                    deniedPermissions.add(item);
                }
            }
        }
        return deniedPermissions;
    }

    public static boolean isRuntimePermissionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 展示没有授予权限的提示UI
     */
    public static void showDeniedHint(Context context, String permissionName) {
        // The cancel callback here does nothing, so closing the dialog has no further effect.
        showDeniedDialog(context, permissionName, new CancelCallback() {

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 展示没有授权的提示
     */
    @SuppressWarnings("WeakerAccess")
    public static void showDeniedDialog(Context context, String permissionName, CancelCallback callback) {

        // permissionName must be a permission constant such as Manifest.permission.CAMERA, not a
        // label. Any permission not listed here shows no dialog, and the callback never runs.
        switch (permissionName) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                showSettingsDialog(context, "无法访问存储", "请在\"设置-应用程序管理-权限\"中允许访问存储", callback);
                break;
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                showSettingsDialog(context, "无法定位当前城市", "请在\"设置-应用程序管理-权限\"中允许使用定位", callback);
                break;
            case Manifest.permission.RECORD_AUDIO:
                showSettingsDialog(context, "获取录音失败", "请在\"设置-应用程序管理-权限\"中允许使用录音", callback);
                break;
            case Manifest.permission.CAMERA:
                showSettingsDialog(context, "无法使用相机", "请在\"设置-应用程序管理-权限\"中允许访问相机", callback);
                break;
            case Manifest.permission.READ_CONTACTS:
                showSettingsDialog(context, "无法使用通讯录", "请在\"设置-应用程序管理-权限\"中允许访问通讯录", callback);
                break;
            case Manifest.permission.REQUEST_INSTALL_PACKAGES:
                showSettingsDialog(context, "请同意应用安装权限", "请在\"设置-应用程序管理-权限\"中允许安装未知应用", callback);
                break;
        }
    }

    private static void showSettingsDialog(final Context context, String title, String content, CancelCallback callback) {
        // The negative button opens the app's details page and leaves the dialog showing. The
        // positive button, labelled as cancel below, runs the cancel callback and then dismisses
        // the dialog.
        CommonDialog dialog = new CommonDialog(context) {
            @Override
            public void onNegativeClick(int id) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                context.startActivity(intent);
            }

            @Override
            public void onPositiveClick(int id) {
                super.onPositiveClick(id);
                callback.onCancel();
                dismiss();
            }
        };
        dialog.setTitleText(title);
        dialog.setMessage(content);
        dialog.setPositiveText("取消");
        dialog.setNegativeText("前往设置");
        dialog.show();
    }

    /**
     * Result for request: true when no asked permission is left denied.
     */
    public interface ResultCallback {
        void onResult(boolean granted);
    }

    /**
     * Runs when the user closes a denied-permission dialog with its cancel button.
     */
    public interface CancelCallback {
        void onCancel();
    }
}
