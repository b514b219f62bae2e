/*
 * Gets an image from the gallery or the camera, optionally passes it through the system crop app,
 * then decodes it and saves a new JPEG into resultFile. photoDialog's choices go through
 * permission requests to a gallery pick or startCamera, and onActivityResult routes each result by
 * request code. cameraUri carries the current source image between steps, pickSource records where
 * the image came from, and the temp files and URIs are saved across re-creation and deleted when
 * the screen is finally destroyed.
 */
package com.valbevik.zspfsc.service.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.valbevik.zspfsc.service.dialog.PhotoDialog;
import com.valbevik.zspfsc.service.presenter.ImageUploadPresenter;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.permission.XPermission;
import com.valbevik.zspfsc.service.util.image.BitmapDecoder;
import com.valbevik.zspfsc.service.util.image.picker.PhotoPickListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

/**
 * 拍照、选择图片的Activity
 */
public abstract class PhotoActivity extends LocationActivity {

    /**
     * Request codes that onActivityResult uses to tell gallery, camera and crop results apart;
     * they must stay distinct.
     */
    private final int REQUEST_PICK = 1007;

    private final int REQUEST_CAMERA = 1008;

    private final int REQUEST_CROP = 1009;

    private BeUploadImg uploadImage;

    private ImageUploadPresenter uploadHelper;

    public String resultPath;

    /**
     * Camera output file; startCamera reuses it when already set, it survives re-creation and
     * onDestroy deletes it.
     */
    public File photoFile;

    /**
     * Final saved JPEG from handleImageUri; null when saving failed.
     */
    public File resultFile;

    /**
     * Current source image: the gallery URI after a pick or the camera output URI, and the input
     * handed to the crop app.
     */
    private Uri cameraUri;

    /**
     * Crop output file, reused and cleaned up like photoFile.
     */
    public File cropFile;

    private Uri cropUri;

    protected PhotoDialog photoDialog;

    //图片来源
    //0 相册，1 拍照，2裁剪
    protected int pickSource;

    /**
     * When true, both gallery and camera results go through startCrop before handleImageUri.
     */
    public boolean cropEnabled = true;

    /**
     * Used both as the crop box ratio and as the output size, 800 by 800 by default.
     */
    private int aspectX = 800;

    private int aspectY = 800;


    /**
     * From Android Q the folder is Media inside the app's external files dir, earlier it is
     * DCIM/Camera on shared storage; the folder is created when missing.
     */
    public static String getMediaDir(Context context) {
        String dir;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dir = context.getExternalFilesDir("") + File.separator + "Media" + File.separator;
        } else {
            dir = Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera" + File.separator;
        }
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }

    public static String getSaveDir(Context context) {
        // Example: on API 29, Q but not R, this takes the else branch and returns the CSYP folder
        // on shared storage, not the Media folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return getMediaDir(context) + File.separator;
        } else {
            return Environment.getExternalStorageDirectory() + "/CSYP/";
        }
    }


    /**
     * 创建临时图片文件
     */
    private File createPhotoFile(String name) {
        File cacheDir;
        // Without mounted external storage the files go to the app's cache dir.
        if (StringUtils.isEquals(Environment.getExternalStorageState(), "mounted")) {
            cacheDir = new File(getSaveDir(context));
        } else {
            cacheDir = context.getCacheDir();
        }

        File f = new File(cacheDir, "/photo/");
        // A plain file standing in the way of the photo folder is deleted so the folder can be
        // made.
        if (f.exists() && f.isFile()) {
            f.delete();
        }

        if (!f.exists()) {
            //不存在就创建这个文件
            f.mkdirs();
        }
        try {
            if (name == null) {
                // With no name, every caller would share the one file temp.jpg.
                name = "temp.jpg";
            }
            File outputImage = new File(f, name);
            if (!outputImage.exists()) {
                outputImage.createNewFile();
            }
            return outputImage;
        } catch (Exception ex) {
        }
        // Any exception, such as a failed createNewFile, returns null, which callers treat as a
        // storage error.
        return null;
    }

    public void requestCameraPermission() {
        // Asks for camera and storage permission; once granted, onCameraPermissionResult opens the
        // gallery picker, not the camera.
        XPermission.request(this, (granted) -> onCameraPermissionResult(granted), Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void onCameraPermissionResult(boolean granted) {
        if (granted) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            intent.putExtra("return-data", true);
            startActivityForResult(intent, REQUEST_PICK);
        } else {
            XPermission.showDeniedHint(context, Manifest.permission.CAMERA);
        }
    }

    private void startCamera() {
        // A file restored from saved state is reused; otherwise a new UUID-named file is made.
        photoFile = photoFile != null ? photoFile : createPhotoFile(UUID.randomUUID().toString() + ".jpg");
        if (photoFile == null) {
            ToastUtil.show(this, "存储设备错误", Toast.LENGTH_SHORT);
        } else if (Build.VERSION.SDK_INT >= 24) {
            cameraUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Each app that can take the capture intent gets read and write access to the URI so
            // it can write the photo.
            List<ResolveInfo> resInfoList = getPackageManager()
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, cameraUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            // Older versions pass the file URI directly.
            cameraUri = Uri.fromFile(photoFile);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    /**
     * 通过读取EXIF信息，获取图片的旋转方向
     *
     * @return 图片的旋转角度
     */
    public static int readExifRotation(String path) {
        // Only the three rotation values map to angles; normal, flipped or unreadable files give
        // 0.
        int digree = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
            exif = null;
        }
        if (exif != null) {
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    digree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    digree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    digree = 270;
                    break;
            }
        }
        return digree;
    }


    public static Bitmap rotateBitmap(int digree, Bitmap bitmap) {
        Matrix m = new Matrix();
        m.postRotate((float) digree);
        // Example: a 4000x3000 bitmap rotated 90 comes back as 3000x4000, with filtering on.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        return bitmap;
    }

    public static Bitmap rotateBitmapCopy(int digree, Bitmap bitmap) {
        Matrix m = new Matrix();
        m.postRotate((float) digree);
        // Same steps and result as rotateBitmap.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        return bitmap;
    }

    /**
     * 将图片保存为文件，失败时返回null
     */
    public File saveBitmapToFile(Bitmap bm) {
        bm = BitmapDecoder.scaleBitmap(bm, 2048);
        // Each save writes to a fresh UUID-named file in the photo folder.
        File file = createPhotoFile(UUID.randomUUID().toString() + ".jpg");
        BufferedOutputStream bos = null;
        try {
            // A null file from createPhotoFile also ends in the catch, so the method returns null.
            bos = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100 keeps the JPEG at the highest setting.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }


    /**
     * The crop reads from cameraUri, so a pick or a camera shot must have set it first.
     */
    protected void startCrop() {
        //裁剪
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        //设置要裁剪的图片
        cropIntent.setDataAndType(cameraUri, "image/*");
        //设置裁剪
        cropIntent.putExtra("crop", "true");
        // 裁剪框的比例
        cropIntent.putExtra("aspectX", aspectX);//裁剪框的长宽
        cropIntent.putExtra("aspectY", aspectY);//裁剪框的长宽
        // 裁剪后输出图片的尺寸大小
        cropIntent.putExtra("outputX", aspectX);
        // Output size equals the ratio values, so setCropSize(600, 400) yields a 3:2 box and a
        // 600x400 image.
        cropIntent.putExtra("outputY", aspectY);
        cropIntent.putExtra("scale", true);

        //裁剪输出的文件
        cropFile = cropFile != null ? cropFile : createPhotoFile(UUID.randomUUID().toString() + ".jpg");
        //图片输出路径
        if (cropFile == null) {
            // Without a crop file no crop app is started and no REQUEST_CROP result arrives.
            ToastUtil.showShort(context, "存储设备读取错误");
        } else {
            // The crop app writes here; the REQUEST_CROP branch reads this URI back.
            cropUri = Uri.fromFile(cropFile);

            // The branches differ only in granting read access, which lets the crop app open a
            // FileProvider content URI from the camera step.
            if (Build.VERSION.SDK_INT >= 24) {
                cropIntent.setDataAndType(cameraUri, "image/*");
                cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
                //如果发送影响的数据是一个文件，那么我们允许该Intent的接收者对该文件具有读取权限
                cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                //return-data=true传递的为压缩图片,不适合 取原图
                cropIntent.putExtra("return-data", false);
                cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                cropIntent.putExtra("noFaceDetection", true); // no face detection
                startActivityForResult(cropIntent, REQUEST_CROP);
            } else {
                cropIntent.setDataAndType(cameraUri, "image/*");
                cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
                cropIntent.putExtra("return-data", false);
                cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                cropIntent.putExtra("noFaceDetection", true); // no face detection
                startActivityForResult(cropIntent, REQUEST_CROP);
            }
        }
    }

    public void handleImageUri(Uri uri) {
        // A null bitmap means the URI could not be decoded; only a toast follows and resultFile is
        // left as it was.
        Bitmap bm = BitmapDecoder.decodeUri(uri, context);

        if (bm == null) {
            ToastUtil.showShort(context, "图片获取失败");
        } else {//2 裁剪 1 拍照需要旋转
            // Only uncropped camera shots arrive with pickSource 1; after a crop pickSource is 2,
            // so no rotation is applied.
            if (pickSource == 1) {
                //拍摄的照片有可能是旋转的，需要获取图片信息中的旋转信息，并把照片回旋转
                int digree = readExifRotation(photoFile.getAbsolutePath());
                bm = rotateBitmapCopy(digree, bm);
            }
            // resultFile is null when saving fails, and the toast then shows null.
            resultFile = saveBitmapToFile(bm);
            ToastUtil.showShort(activity, "图片地址" + resultFile);
        }
    }

    /**
     * Setting a size also turns cropping back on.
     */
    public void setCropSize(int x, int y) {
        this.aspectX = x;
        this.aspectY = y;
        this.cropEnabled = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave files and URIs as they are.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_PICK:
                // A null data intent makes getData throw, and a crop that no app can start throws
                // too. The catch logs it and tells the user that no image came.
                try {
                    pickSource = 0;
                    cameraUri = data.getData();
                    if (cropEnabled) {
                        startCrop();
                    } else {
                        handleImageUri(cameraUri);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ToastUtil.showShort(context, "图片获取失败");
                }
                break;
            case REQUEST_CAMERA:
                try {
                    pickSource = 1;
                    if (cropEnabled) {
                        startCrop();
                    } else {
                        // Without cropping, a crop file left from an earlier pass is deleted
                        // before the photo is used.
                        if (cropFile != null) {
                            cropFile.delete();
                        }
                        handleImageUri(cameraUri);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort(context, "图片获取失败");
                }
                break;
            case REQUEST_CROP:
                try {
                    // Errors in this branch are only logged, with no toast.
                    pickSource = 2;
                    // Nothing happens if no crop output was ever set up.
                    if (cropUri != null) {
                        handleImageUri(cropUri);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen re-created while the camera or crop app was open gets its files and URIs back.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("_cameraUri");
            cropUri = savedInstanceState.getParcelable("_cropUri");
            photoFile = (File) savedInstanceState.getSerializable("_photoFile");
            cropFile = (File) savedInstanceState.getSerializable("_cropFile");
        }
        uploadHelper = new ImageUploadPresenter(activity, null);
        // permissionCallback2 is a field initializer, so it is already set when the dialog
        // receives it here.
        photoDialog=new PhotoDialog(this,permissionCallback2);
    }

    /**
     * onPhoto leads to the gallery through requestCameraPermission; onCamera asks for camera and
     * storage permission and starts the camera once granted; cancel does nothing.
     */
    protected PhotoPickListener permissionCallback2 = new PhotoPickListener() {
        @Override
        public void onPhoto() {
            requestCameraPermission();
        }

        @Override
        public void onCamera() {
            XPermission.request(activity, (granted) -> onPermissionResult(granted), Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        @Override
        public void onCancel() {

        }

        private void onPermissionResult(boolean granted) {
            if (granted) {
                startCamera();
            } else {
                XPermission.showDeniedHint(context, Manifest.permission.CAMERA);
            }
        }
    };


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match those read back in onCreate.
        outState.putParcelable("_cameraUri", cameraUri);
        outState.putParcelable("_cropUri", cropUri);
        outState.putSerializable("_photoFile", photoFile);
        outState.putSerializable("_cropFile", cropFile);
    }

    @Override
    protected void onDestroy() {

        // Both temp files are removed on destroy, unless the screen is only re-created for a
        // configuration change and still awaits them. resultFile is kept.
        if (cropFile != null && !isChangingConfigurations()) {
            cropFile.delete();
        }
        if (photoFile != null && !isChangingConfigurations()) {
            photoFile.delete();
        }
        super.onDestroy();
    }
}
