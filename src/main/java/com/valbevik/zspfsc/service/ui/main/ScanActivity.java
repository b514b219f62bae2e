/*
 * Scans QR codes either on a camera capture screen or from a picture chosen in the gallery, and
 * returns the decoded text to the caller in the "_str" result extra. onCreate requests the camera
 * permission, wires the surface, finder view and handler, and turns the right-hand title text into
 * a gallery button. onActivityResult resolves the picked image to a file path and decodes it with
 * decodeQrFromPath.
 */
package com.valbevik.zspfsc.service.ui.main;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.CaptureActivity;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.qrcode.BitmapLuminanceSource;
import com.valbevik.zspfsc.service.scan.decode.CaptureHandler;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.util.image.BitmapDecoder;
import com.valbevik.zspfsc.service.zxing.view.ViewfinderView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Hashtable;

public class ScanActivity extends CaptureActivity implements SurfaceHolder.Callback {

    /* ZXING 解析出二维码位图*/
    public Result decodeQrFromPath(String picPath) {
        if (TextUtils.isEmpty(picPath)) {
            return null;
        }
        Result result = null;

        Hashtable<DecodeHintType, String> hints = new Hashtable<>();
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8"); //设置二维码内容的编码
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picPath, opts);
        // Truncating divide: a 1000-pixel-high image gives 5, while any image under 200 pixels
        // gives 0, which is raised to 1 so the full image is used.
        int sampleSize = (int) (opts.outHeight / (float) 200);
        if (sampleSize <= 0)
            sampleSize = 1;
        opts.inSampleSize = sampleSize;
        opts.inJustDecodeBounds = false;
        Bitmap bm = BitmapFactory.decodeFile(picPath, opts);
        BitmapLuminanceSource source = new BitmapLuminanceSource(bm);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        // The three ZXing failures are printed and swallowed, leaving result null.
        try {
            result = reader.decode(binaryBitmap, hints);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_capture);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAllGranted is empty; the showPermissionDialog override at the bottom ends the screen
        // instead of showing a dialog.
        requestPermission(Manifest.permission.CAMERA, new FxActivity.PermissionCallback() {
            @Override
            public void onAllGranted() {

            }
        });
        surfaceView = (SurfaceView) findViewCached(R.id.surfaceview);
        viewfinderView = (ViewfinderView) findViewCached(R.id.viewfinderview);
        hasSurface = false;
        inactivityTimer = new CaptureHandler(this);
        TextView tv = (TextView) findViewCached(R.id.right_tv);
        findViewCached(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        tv.setVisibility(View.VISIBLE);
        tv.setText("扫描图片");

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the gallery picker for images with request code 1; the answer comes back
                // in onActivityResult.
                Intent innerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                String IMAGE_UNSPECIFIED = "image/*";
                innerIntent.setType(IMAGE_UNSPECIFIED);
                innerIntent.putExtra("return-data", true);
                startActivityForResult(innerIntent, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any OK result is treated as a picked image; a cancelled
        // pick does nothing.
        if (resultCode == RESULT_OK) {
            String str = BitmapDecoder.getPath(context, data.getData());
            if (str != null && !"".equals(str)) {
                Result result = decodeQrFromPath(str);
                // An undecodable image shows a failure toast and keeps the scanner open.
                if (result == null) {
                    hideLoading();
                    ToastUtil.showShort(context, "扫描失败");
                    return;
                }
                String s = result.getText();
                // A decoded but empty text also counts as a failure; otherwise the text is handed
                // back with RESULT_OK and the screen closes.
                if (s.equals("")) {
                    ToastUtil.showShort(context, "扫描失败");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("_str", s);
                    setResult(RESULT_OK, intent);
                    finishActivity();
                }
            }
        }
    }

    @Override
    protected void showPermissionDialog() {
        // Called instead of showing the base permission dialog; no result is set, so the caller
        // receives no _str extra.
        ToastUtil.showShort(this, "相机权限未获取");
        finishActivity();
    }
}
