/*
 * Camera scanning activity base that opens the camera on a SurfaceView, runs decoding through a
 * ScanResultHandler and returns the decoded text to its caller. onResume opens the camera directly
 * when the surface survived a pause; otherwise surfaceCreated opens it later. initCamera then
 * creates the decode handler once, and onPause quits and drops that handler and closes the camera.
 * handleDecode receives a result, vibrates, sets RESULT_OK with the text under "_str" unless the
 * text is empty, and finishes. Subclasses must set surfaceView and viewfinderView before onResume
 * runs.
 */
package com.valbevik.zspfsc.service.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.scan.camera.CameraController;
import com.valbevik.zspfsc.service.scan.decode.CaptureHandler;
import com.valbevik.zspfsc.service.scan.decode.ScanResultHandler;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.zxing.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.IOException;
import java.util.Vector;

public abstract class CaptureActivity extends FxActivity implements SurfaceHolder.Callback {
  public ScanResultHandler decodeHandler;
  /**
   * Tracks whether the preview surface exists; it decides whether onResume opens the camera itself
   * or waits for surfaceCreated.
   */
  public boolean hasSurface;
  public Vector<BarcodeFormat> decodeFormats;
  public String characterSet;
  public boolean vibrateEnabled;
  public CommonDialog dialog;
  public ViewfinderView viewfinderView;
  public SurfaceView surfaceView;
  public CameraController cameraManager;
  public CaptureHandler inactivityTimer;

  @Override
  public void onCreate(Bundle icicle) {
    super.onCreate(icicle);
  }

  @Override
  protected void initViews() {
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    hasSurface = false;
    // Created once per activity and shut down in onDestroy; handleDecode reports each result to
    // it.
    inactivityTimer = new CaptureHandler(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
      // 扫码界面固定为纵向
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    // A new controller is created on every resume, because onPause closed the camera of the
    // previous one.
    cameraManager = new CameraController(this);
    viewfinderView.setCameraManager(cameraManager);

    SurfaceHolder surfaceHolder = surfaceView.getHolder();
    if (hasSurface) {
      // The activity was paused but not stopped, so the surface still
      // exists. Therefore
      // surfaceCreated() won't be called, so init the camera here.
      initCamera(surfaceHolder);
    } else {
      // Install the callback and wait for surfaceCreated() to init the
      // camera.
      surfaceHolder.addCallback((SurfaceHolder.Callback) this);
      surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }
    decodeFormats = null;
    characterSet = null;

    vibrateEnabled = true;
  }

  @Override
  public void onPause() {
    super.onPause();
    if (decodeHandler != null) {
      decodeHandler.quit();
      // Clearing the reference lets the next initCamera build a new handler instead of keeping the
      // one that has quit.
      decodeHandler = null;
    }
    cameraManager.closeCamera();
  }

  @Override
  protected void onDestroy() {
    inactivityTimer.shutdown();
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // 0 is RESULT_CANCELED, so a back press returns no scan text.
      setResult(0);
      finish();
      return true;
    } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
      // Focus and camera buttons are consumed, so they do nothing on this screen.
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    if (!hasSurface) {
      hasSurface = true;
      initCamera(holder);
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    // Reset so that the next onResume waits for a fresh surfaceCreated instead of opening the
    // camera on a destroyed surface.
    hasSurface = false;
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
  }


  /**
   * 处理扫码结果
   */
  public void handleDecode(Result rawResult, Bitmap barcode) {
    inactivityTimer.onResult();

    vibrate2();
    String res = rawResult.getText();
    // An empty decode shows a short toast and sets no result, so the caller gets the default
    // cancelled result unless one was set earlier.
    if (res.equals("")) ToastUtil.showShort(context, "\u626b\u63cf\u5931\u8d25");
    else {
      Intent resultIntent = new Intent();
      resultIntent.putExtra("_str", res);
      setResult(RESULT_OK, resultIntent);
    }
    finishActivity();
  }

  /**
   * Vibration length in milliseconds for each decoded result.
   */
  private static final long VIBRATE_DURATION_MS = 200;

  private void vibrate2() {
    if (vibrateEnabled) {
      Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
      vibrator.vibrate(VIBRATE_DURATION_MS);
    }
  }

  private void initCamera(SurfaceHolder surfaceHolder) {
    try {
      cameraManager.openCamera(surfaceHolder);
    } catch (IOException | RuntimeException ioe) {
      // If opening the camera fails, no decode handler is created. Without the camera permission the
      // request's result handles it (onResume opens the camera again); otherwise the user is told.
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
        ToastUtil.showShort(context, "相机打开失败");
      return;
    }
    // Created only when none exists, so repeated initCamera calls while resumed reuse one handler.
    if (decodeHandler == null)
      decodeHandler = new ScanResultHandler(this, decodeFormats, characterSet);
  }

  /**
   * 刷新摄像头预览界面
   */
  public void refreshViewfinder() {
    viewfinderView.refresh();
  }

  public CameraController getCameraManager() {
    return cameraManager;
  }

  /**
   * Returns null before the camera has opened successfully and after onPause.
   */
  public Handler getDecodeHandler() {
    return decodeHandler;
  }

  public ViewfinderView getViewfinderView() {
    return viewfinderView;
  }

  @Override
  public void finishActivity() {
    // Quitting here stops decoding before the activity closes; unlike onPause, this leaves the
    // field set.
    if (decodeHandler != null) decodeHandler.quit();
    super.finishActivity();
  }

}
