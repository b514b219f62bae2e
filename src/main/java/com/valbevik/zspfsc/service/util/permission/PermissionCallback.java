/*
 * Reports the result of one permission request as granted or denied.
 */
package com.valbevik.zspfsc.service.util.permission;

public interface PermissionCallback {
    void onGranted();
    void onDenied();
}
