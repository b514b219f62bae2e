/*
 * Dialog shown after a permission is refused. Its positive button opens this app's system settings
 * page, and callers can retitle it and name the missing permissions in its message.
 */
package com.valbevik.zspfsc.service.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限被拒绝时的提示：去设置页打开权限
 */
public class PermissionDialog extends CommonDialog {

    /**
     * A list rather than a set, so names appear in the order they were first added.
     */
    private final List<String> permissionNames = new ArrayList<>();

    public PermissionDialog(Context context) {
        super(context);
        setTitleText("权限申请");
        setMessage("缺少必要的权限，请到“设置-应用-权限”中打开");
        setPositiveText("去设置");
        setNegativeText("取消");
    }

    @Override
    public void onPositiveClick(int actionCode) {
        // The package: URI points the details screen at this app rather than at the list of all
        // apps.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getContext().getPackageName()));
        getContext().startActivity(intent);
    }

    public void setPageTitle(String title) {
        setTitleText(title);
    }

    /**
     * Names the permission in the message; each name is listed once.
     */
    public void addPermissionName(String name) {
        // The whole message is rebuilt on each call; adding 相机, then 存储, then 相机 again shows
        // 相机、存储.
        if (!permissionNames.contains(name)) permissionNames.add(name);
        setMessage("缺少必要的权限（" + TextUtils.join("、", permissionNames) + "），请到“设置-应用-权限”中打开");
    }
}
