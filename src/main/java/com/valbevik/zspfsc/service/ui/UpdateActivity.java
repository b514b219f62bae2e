/*
 * Runs the app-update flow. onCreate reads a BeUpdate from the launching extras, and startUpdate
 * stores the APK name and URL in downloadParams, then posts a message that shows UpdateDialog.
 * When the user chooses to download and grants storage access, DownloadThread streams the URL into
 * getDownloadDirectory() and posts progress and completion messages to messageHandler, which
 * updates the dialog on the main thread. On completion the APK is installed at once; on Android 8+
 * without install permission, the user is first sent to the unknown-sources settings screen and
 * onActivityResult installs afterwards. Download errors become a toast and close the activity.
 */
package com.valbevik.zspfsc.service.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.base.m.HintDialog;
import com.valbevik.zspfsc.service.dialog.UpdateDialog;
import com.valbevik.zspfsc.service.updata.BeUpdate;
import com.valbevik.zspfsc.service.util.ActivityStack;
import com.valbevik.zspfsc.service.util.permission.XPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class UpdateActivity extends FxActivity {
    /**
     * The update shown in the dialog; startUpdate sets it before posting MSG_SHOW_DIALOG, because
     * showUpdateDialog reads its fields.
     */
    private BeUpdate pendingUpdate;
    private UpdateDialog updateDialog;
    /**
     * True when the update's flag equals 1; then cancelling the dialog closes every activity on
     * ActivityStack instead of only this one.
     */
    public boolean forceUpdate;
    protected String updateContent;
    public static final int REQUEST_INSTALL_PERMISSION = 1;// 安装未知应用请求权限
    /**
     * Holds the keys "Name" and "Url", filled in startUpdate; the download thread, the handler and
     * onActivityResult all rebuild the same APK path from "Name".
     */
    protected HashMap<String, String> downloadParams;// 下载地址必要参数
    /**
     * Written by DownloadThread and read on the main thread when MSG_PROGRESS is handled, so the
     * dialog shows whatever value is current at handling time.
     */
    private int downloadProgress;// 当前下载进度
    protected final int MSG_PROGRESS = 1;// 更新进度消息
    protected final int MSG_DOWNLOAD_DONE = 2;// 下载完成消息
    protected final int MSG_SHOW_DIALOG = 3;// 显示更新Dialog消息
    protected final int MSG_ERROR = 5;// 错误信息
    private BeUpdate updateInfo;// 从上个界面传过来的版本更新信息

    /**
     * On Android 10+ this uses the app-specific external files dir plus "Media", otherwise the
     * shared DCIM/Camera folder; it creates the folder if absent and returns the path with a
     * trailing separator so a file name can be appended.
     */
    public static String getMediaDirectory(Context context) {
        String path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {// Android 10
            // Android 10 及以上放到应用私有的 files/Media 目录
            path = context.getExternalFilesDir("") + File.separator + "Media" + File.separator;
        } else {
            path = Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera" + File.separator;
        }
        File directory = new File(path);
        if (!directory.exists()) directory.mkdirs();
        return path;
    }

    @SuppressLint("HandlerLeak")
    protected Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROGRESS:// 更新进度
                    updateDialog.updateProgress(downloadProgress);
                    break;
                case MSG_DOWNLOAD_DONE:// 下载完成
                    // The install permission is checked only once the file is complete; if it is
                    // missing, installation waits for onActivityResult.
                    if (!canInstallApks()) {
                        requestInstallPermission();// 先申请未知应用安装权限
                    } else {
                        // Rebuilds the same path DownloadThread wrote to: download directory plus
                        // the "Name" entry.
                        File file = new File(getDownloadDirectory(), downloadParams.get("Name"));
                        installApk(activity, file);
                    }
                    break;
                case MSG_ERROR:
                    // msg.obj is the String put there by sendErrorMessage.
                    showToastText(msg.obj.toString());
                    finishActivity();
                    break;
                case MSG_SHOW_DIALOG:
                    showUpdateDialog();
                    break;
            }
        }
    };

    private void sendErrorMessage(String message) {
        Message msg = messageHandler.obtainMessage();
        msg.what = MSG_ERROR;
        msg.obj = message;
        messageHandler.sendMessage(msg);
    }

    /**
     * File permissions are loosened for all users on a best-effort basis, with failures only
     * logged; a VIEW intent with the APK MIME type then hands the file to the system installer.
     */
    public static void installApk(Activity activity, File file) {
        try {
            file.setExecutable(true, false);
            file.setReadable(true, false);
            file.setWritable(true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent2 = new Intent();
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent2.setAction("android.intent.action.VIEW");
        Uri apk;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// 程序采用android 7.0之后，安装应用需要通过使用FileProvider封装Uri到content://xxx.xxx.xxxfileProvider，才可获得读写权限。
            apk = FileProvider.getUriForFile(activity, "com.valbevik.zspfsc.service.provider", file);
            intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// 给目标应用一个临时授权
            intent2.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);// 添加这一句表示对目标应用临时授权该Uri，有读取权限Flag_Grant_Read_Uri_Permission和写入权限FLAG_GRANT_WRITE_URI_PERMISSION
        } else {
            apk = Uri.fromFile(file);
        }
        intent2.setDataAndType(apk, "application/vnd.android.package-archive");
        activity.startActivity(intent2);
    }

    private void showUpdateDialog() {
        // Dismisses any earlier dialog so a repeated MSG_SHOW_DIALOG does not stack two dialogs.
        if (null != updateDialog) updateDialog.dismiss();
        updateDialog = new UpdateDialog(activity) {
            @Override
            public void onCancelClick() {
                updateDialog.dismiss();
                if (forceUpdate) {
                    // Forced update: cancelling closes every activity, so the app cannot be used
                    // without updating.
                    ActivityStack.getInstance().finishAll();
                } else {
                    Intent intent = new Intent();
                    // Optional update: returns RESULT_OK with an empty intent to the caller and
                    // closes.
                    setResult(RESULT_OK, intent);
                    finishActivity();
                }
            }

            private void startDownload(boolean isAccess) {
                // isAccess is the storage-permission result; the download starts only when it was
                // granted, otherwise a denial hint is shown.
                if (isAccess) {
                    new DownloadThread().start();
                    updateDialog.showDownloadingState();
                } else {
                    XPermission.showDeniedHint(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }

            @Override
            public void onDownloadClick() {
                XPermission.request(activity, isAccess -> startDownload(isAccess), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        };
        updateDialog.bindUpdateInfo(pendingUpdate.versionCode, pendingUpdate.fileSize, pendingUpdate.content, pendingUpdate.forceUpdateFlag);
        updateDialog.show();
    }

    public void startUpdate(BeUpdate info) {
        this.pendingUpdate = info;
        downloadParams = new HashMap<>();
        // The file name is fixed, so each download overwrites the previous APK at the same path.
        downloadParams.put("Name", "zspfsc.apk");
        downloadParams.put("Url", pendingUpdate.downloadUrl);// 下载地址
        // Posted rather than called, so the dialog appears only after onCreate has returned and
        // the message is handled.
        messageHandler.sendEmptyMessage(MSG_SHOW_DIALOG);
    }

    /**
     * With storage mounted this uses the app-specific DCIM dir on Android 11+ or the external
     * storage root before that; without it, the cache dir. It appends "zspfsc/download" with no
     * trailing separator, so callers pass it as a File parent, e.g. on Android 9 "<external
     * root>/zspfsc/download".
     */
    public String getDownloadDirectory() {
        String root;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // 30
                root = getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator;
            } else {
                root = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
            }
        } else {
            root = activity.getCacheDir() + "/";
        }
        return root + "zspfsc/download";
    }

    /**
     * Below Android 8 there is no per-app install permission, so this reports true.
     */
    public boolean canInstallApks() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return getPackageManager().canRequestPackageInstalls();
        } else {
            return true;
        }
    }

    /**
     * Does nothing below Android 8. The first button only warns that installation will fail; the
     * second opens the settings screen.
     */
    public void requestInstallPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            new HintDialog(context) {
                @Override
                public void onButtonOneClick(int val) {
                    super.onButtonOneClick(val);
                    showToastText("未授权安装权限，将无法正常安装");
                }

                @Override
                public void onButtonTwoClick(int val) {
                    super.onButtonTwoClick(val);
                    openInstallSettings();
                }
            }.setTitleAndMessageText("请同意应用安装权限", "请在\"设置-应用程序管理-权限\"中允许安装未知应用")
                    .show();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openInstallSettings() {
        // The package name is written out, so the settings screen opens for this app alone.
        Uri selfPackageUri = Uri.parse("package:" + "com.valbevik.zspfsc.service");
        startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, selfPackageUri), REQUEST_INSTALL_PERMISSION);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_lucency);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only a RESULT_OK return for this request code installs; any other result leaves the
            // downloaded file in place.
            if (requestCode == REQUEST_INSTALL_PERMISSION) {
                File file = new File(getDownloadDirectory(), downloadParams.get("Name"));
                installApk(activity, file);
            }
        }
    }

    private class DownloadThread extends Thread {
        @Override
        public void run() {
            try {
                String downloadDir = getDownloadDirectory();
                URL url = new URL(downloadParams.get("Url"));
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                int length = conn.getContentLength();
                InputStream is = conn.getInputStream();
                FileOutputStream fos = null;
                try {
                    File file = new File(downloadDir);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File apkFile = new File(downloadDir, downloadParams.get("Name"));
                    fos = new FileOutputStream(apkFile);
                    // Total bytes read so far, used for the percentage.
                    int count = 0;
                    byte[] buffer = new byte[1024];
                    do {
                        int numread = is.read(buffer);
                        count += numread;
                        // Percentage of the reported content length, e.g. 524288 of 2097152 bytes
                        // gives 0.25 × 100 = 25.
                        downloadProgress = (int) (((float) count / length) * 100);
                        messageHandler.sendEmptyMessage(MSG_PROGRESS);
                        // read returns -1 at end of stream; completion is posted and the loop ends
                        // before anything is written for that read.
                        if (numread <= 0) {
                            messageHandler.sendEmptyMessage(MSG_DOWNLOAD_DONE);
                            downloadFinished = true;
                            break;
                        }
                        fos.write(buffer, 0, numread);
                    } while (!downloadFinished);
                } finally {
                    // Closes the output first, and even if that throws, the input stream and
                    // connection are still closed.
                    try {
                        if (fos != null) fos.close();
                    } finally {
                        is.close();
                        conn.disconnect();
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                sendErrorMessage("存储路径错误");
            } catch (Exception e) {
                e.printStackTrace();
                sendErrorMessage("下载保存错误");
            }
        }
    }

    /**
     * Set by DownloadThread at end of stream to stop its loop.
     */
    private boolean downloadFinished = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "_object" extra must hold a serialized BeUpdate; if it is absent, the next line
        // throws NullPointerException.
        updateInfo = (BeUpdate) intentExtras.getSerializable("_object");
        forceUpdate = updateInfo.isForceUpdateFlag() == 1;
        this.updateContent = updateInfo.getContent();
        startUpdate(updateInfo);
    }
}
