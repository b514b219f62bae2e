/*
 * Drives an in-app update: startUpdate stores the update info and the download parameters, then
 * posts MSG_SHOW_DIALOG so the dialog is built on the handler's thread. The dialog's download
 * button asks for storage permissions and starts DownloadThread. That thread streams the file into
 * downloadDir and reports progress, completion and errors back as handler messages, because a
 * background thread may not touch the dialog. On MSG_DOWNLOAD_DONE the install permission is
 * requested; when it is granted, installApk launches the package installer and then kills the
 * current process. The progress, downloadDir and params fields are shared between the download
 * thread and the handler.
 */
package com.valbevik.zspfsc.service.updata;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.valbevik.zspfsc.service.dialog.UpdateDialog;
import com.valbevik.zspfsc.service.util.permission.XPermission;
import com.valbevik.zspfsc.service.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

/**
 * 版本更新
 */
public class UpdateManager {

    // 强制更新
    public boolean forceUpdate;
    protected String updateTitle;
    protected UpdateCallback listener;
    protected Activity activity;
    /**
     * Holds the saved file name under "Name" and the download URL under "Url". It is null until
     * startUpdate runs, so DownloadThread and installApk depend on that call having happened
     * first.
     */
    protected HashMap<String, String> params;

    /**
     * Current dialog; it is replaced each time MSG_SHOW_DIALOG is handled, and the previous one is
     * dismissed first.
     */
    private UpdateDialog updateDialog;
    private BeUpdate updateInfo;

    /**
     * Set by DownloadThread before it opens the connection, and read later by installApk to find
     * the file, so installApk relies on a download having run in this instance.
     */
    private String downloadDir;
    /**
     * Percentage written by the download thread. MSG_PROGRESS carries no value of its own, so the
     * handler shows whatever this field holds when the message is handled.
     */
    private int progress;

    /**
     * Message codes switched on in handleMessage; the values must stay distinct.
     */
    protected final int MSG_PROGRESS = 1;
    protected final int MSG_DOWNLOAD_DONE = 2;
    protected final int MSG_SHOW_DIALOG = 3;
    protected final int MSG_SHOW_TOAST = 4;
    protected final int MSG_ERROR = 5;

    /**
     * Loop flag for DownloadThread; it is reset before each read loop and set once a read returns
     * no data.
     */
    private boolean downloadFinished = false;
    private String latestVersionText = "已经是最新版本";

    /**
     * @param forceUpdate  是否是强制更新
     * @param activity     当前上下文
     * @param listener     回调
     */
    public UpdateManager(boolean forceUpdate, String updateTitle, Activity activity, UpdateCallback listener) {
        // Only stores the arguments; nothing is shown until startUpdate is called.
        this.forceUpdate = forceUpdate;
        this.updateTitle = updateTitle;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Created without a Looper, so it is bound to the thread that constructs this object; each UI
     * step below runs there even when the download thread posts it.
     */
    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 正在下载
                case MSG_PROGRESS:
                    updateDialog.updateProgress(progress);
                    break;
                // 下载完成
                case MSG_DOWNLOAD_DONE:
                    //安装权限
                    XPermission.request(activity, b -> onInstallPermissionResult(b), Manifest.permission.REQUEST_INSTALL_PACKAGES);
                    break;

                case MSG_SHOW_DIALOG:
                    showUpdateDialog();
                    break;
                case MSG_SHOW_TOAST:
                    // Skips the toast once the activity is finishing.
                    if (!activity.isFinishing())
                        ToastUtil.showShort(activity, latestVersionText);
                    break;
                case MSG_ERROR:
                    // msg.obj holds the String set by sendErrorMessage.
                    listener.onError(msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * A grant installs right away. On refusal, API 26 and above open the unknown-sources settings
     * screen for this package, while older versions only show a denial hint.
     */
    private void onInstallPermissionResult(boolean b) {
        if (b) {
            installApk();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                requestInstallPermission(activity);
            } else {
                XPermission.showDeniedHint(activity, Manifest.permission.REQUEST_INSTALL_PACKAGES);
            }
        }
    }

    /**
     * 监听下载错误
     *
     * @param errorMsg
     */
    private void sendErrorMessage(String errorMsg) {
        // Sending the text as msg.obj makes the listener's onError run on the handler thread, not
        // on the download thread.
        Message msg = handler.obtainMessage();
        msg.what = MSG_ERROR;
        msg.obj = errorMsg;
        handler.sendMessage(msg);
    }

    /**
     * 安装apk
     */
    private void installApk() {
        // Rebuilds the path DownloadThread wrote to, from downloadDir and params "Name". After
        // starting the installer it calls onInstall and then kills this process.
        File apkfile = new File(downloadDir, params.get("Name"));
        if (!apkfile.exists()) {
            listener.onError("安装文件不存在");
            return;
        }
        Intent i = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//android7.0以上
            Uri uri = FileProvider.getUriForFile(activity, "com.valbevik.zspfsc.service.provider", apkfile);
            i = new Intent(Intent.ACTION_VIEW);
            i.setDataAndType(uri, "application/vnd.android.package-archive");
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(i);
        } else {
            i = new Intent(Intent.ACTION_VIEW);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
            activity.startActivity(i);
        }
        // 回调
        listener.onInstall();
        // 退出程序
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 显示提示更新对话框
     */
    private void showUpdateDialog() {
        // Dismisses any earlier dialog so that repeated MSG_SHOW_DIALOG messages leave only one on
        // screen.
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        //提示对话框 重写 onCancelClick 和  onDownloadClick
        updateDialog = new UpdateDialog(activity) {
            @Override
            public void onCancelClick() {
                // Cancel reports 1 when forceUpdate is set and 2 otherwise; what each value means
                // is up to the listener.
                updateDialog.dismiss();
                if (forceUpdate) {
                    listener.onDialogChoice(1);
                } else {
                    listener.onDialogChoice(2);
                }
            }

            @Override
            public void onDownloadClick() {
                // Both storage permissions are requested together; the download starts only in the
                // result callback.
                XPermission.request(activity, b -> onStoragePermissionResult(b), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            private void onStoragePermissionResult(boolean b) {
                //存储权限
                if (b) {
                    // 下载文件
                    new DownloadThread().start();
                    updateDialog.showDownloadingState();
                } else {
                    XPermission.showDeniedHint(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        };
        // 传递数据
        updateDialog.bindUpdateInfo(updateInfo.versionCode,
                updateInfo.fileSize,
                updateInfo.content,
                updateInfo.forceUpdateFlag);
        // 显示
        updateDialog.show();
    }

    /**
     * 打开设置界面请求安装权限
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void requestInstallPermission(Context context) {
        // Returns for a null context. The cast below requires context to be an Activity, and that
        // activity receives request code 0x01 in onActivityResult.
        if (context == null) return;
        Uri packageUri = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        ((Activity) context).startActivityForResult(intent, 0x01);
    }

    /**
     * 开始更新
     */
    public void startUpdate(BeUpdate updateInfo) {
        // Fixes the saved file name and takes the URL from the update info. It then posts the
        // dialog rather than showing it directly, so the dialog is built on the handler's thread.
        this.updateInfo = updateInfo;
        params = new HashMap<>();
        params.put("Name", "zspfsc.apk");
        params.put("Url", this.updateInfo.downloadUrl);
        // 显示对话框
        handler.sendEmptyMessage(MSG_SHOW_DIALOG);
    }

    /**
     * Uses external storage when it is mounted and the app cache directory otherwise, creates the
     * download folder if it is missing, then copies the response body into the file in 1 KB
     * chunks.
     */
    private class DownloadThread extends Thread {

        @Override
        public void run() {
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                String sdPath;
                // 判断SD卡是否存在
                boolean sdCardExist = Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED);
                if (sdCardExist) {
                    sdPath = Environment.getExternalStorageDirectory() + "/";
                } else {
                    sdPath = activity.getCacheDir() + "/";
                }
                downloadDir = sdPath + "/zspfsc/download";
                int downloadCount = 0;
                int updateTotalSize = 0;
                URL url = new URL(params.get("Url"));
                conn = (HttpURLConnection) url
                        .openConnection();
                conn.connect();
                updateTotalSize = conn.getContentLength();
                is = conn.getInputStream();
                File ApkFile;
                File file = new File(downloadDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                ApkFile = new File(downloadDir, params.get("Name"));
                fos = new FileOutputStream(ApkFile);
                byte[] buf = new byte[1024];
                int ch = -1;// 读出的数据
                downloadFinished = false;
                do {
                    ch = is.read(buf);
                    downloadCount += ch;
                    //更新进度条
                    progress = (int) (((float) downloadCount / updateTotalSize) * 100);
                    handler.sendEmptyMessage(MSG_PROGRESS);
                    // A read that returns no data ends the loop and posts MSG_DOWNLOAD_DONE;
                    // nothing is written for that read.
                    if (ch <= 0) {// 读取完毕跳出循环
                        handler.sendEmptyMessage(MSG_DOWNLOAD_DONE);
                        downloadFinished = true;
                        break;
                    }
                    fos.write(buf, 0, ch);
                } while (!downloadFinished);// 下载结束
                fos.close();
                is.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                sendErrorMessage("存储路径错误");
            } catch (Exception e) {
                e.printStackTrace();
                sendErrorMessage("下载保存错误");
            } finally {
                // Closes again quietly in case the try block exited early. Each close is guarded
                // on its own so a failure in one does not skip the others.
                try {
                    if (fos != null) fos.close();
                } catch (Exception ignored) {
                }
                try {
                    if (is != null) is.close();
                } catch (Exception ignored) {
                }
                if (conn != null) conn.disconnect();
            }
        }
    }

}
