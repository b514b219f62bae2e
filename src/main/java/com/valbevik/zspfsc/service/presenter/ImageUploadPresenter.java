/*
 * Uploads a list of image files one at a time, optionally compressing each with Luban first, and
 * gives the collected results to UploadCallback when the list is done. index, successCount and
 * failCount track the current run. Each finished file, whether uploaded or failed, calls
 * uploadNext, which either moves to the next path or ends the run. setCompressOptions must supply
 * a Context before compression can work, and setCancelled stops any further steps.
 */
package com.valbevik.zspfsc.service.presenter;

import android.content.Context;

import com.valbevik.zspfsc.service.api.ApiFactory;
import com.valbevik.zspfsc.service.api.PicUploadApi;
import com.valbevik.zspfsc.service.base.BaseEntity;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.base.BeUploadImg;
import com.valbevik.zspfsc.service.util.StringUtils;

import java.io.File;
import java.util.ArrayList;

public class ImageUploadPresenter extends BaseRepositoryPresenter {


    /**
     * Position in imagePaths of the file being handled; every run resets it to 0.
     */
    private int index = 0;
    private boolean compress = false;
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Neither uploadSingle nor uploadAll clears this list, so images from earlier runs stay in the
     * list passed to onUploaded.
     */
    private ArrayList<BeUploadImg> uploadedImages = new ArrayList<>();
    private Context context;
    private boolean cancelled;

    UploadCallback callback;

    private PicUploadApi uploadApi;
    private int successCount;
    private int failCount;


    public ImageUploadPresenter(BaseView view, UploadCallback callback) {
        super(view);
        this.callback = callback;

        uploadApi = ApiFactory.createUploadApi();

    }


    private void uploadFile(File file) {
        if (cancelled) return;

        okhttp3.RequestBody mFile = okhttp3.RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), file);//表单类型
        okhttp3.MultipartBody.Part part = okhttp3.MultipartBody.Part.createFormData("file", file.getName(), mFile);
        // The subscriber is built with a null view; the overrides below count each outcome and
        // move the run on.
        subscribe3(uploadApi.uploadPic(part), new BaseSubscriber<BaseEntity<BeUploadImg>>(null) {

            @Override
            public void showErrorMessage(String msg) {
                // A failed file does not stop the run: it is counted, and the next path is tried.
                failCount++;
                uploadNext();

            }

            @Override
            public void onSuccess(BaseEntity<BeUploadImg> entity) {
                uploadedImages.add(entity.entity);

                successCount++;
                uploadNext();
            }
        });

    }


    //压缩文件
    private void compressFile(final File originalFile) {
        if (cancelled) return;

        if (originalFile.isFile()) {
            // Luban's ignoreBy(200) leaves files of about 200 KB or less uncompressed; the result
            // file arrives in onSuccess below.
            top.zibin.luban.Luban.with(context)
                    .load(originalFile)
                    .ignoreBy(200)
                    .setCompressListener(new top.zibin.luban.OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // The flag is checked again because cancellation can happen while
                            // compression is still running.
                            if (cancelled) return;
                            uploadFile(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (cancelled) return;
                            view.showError(0, originalFile.getName() + "图片错误，无法处理，请重新选择或拍照");
                            failCount++;
                            uploadNext();
                        }
                    }).launch();

        } else {
            if (cancelled) return;
            // A path that is not a regular file is reported and counted as a failure without
            // calling Luban.
            view.showError(0, originalFile.getName() + "图片错误，无法处理，请重新选择或拍照");
            failCount++;
            uploadNext();
        }
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setCompressOptions(boolean isImage, Context context) {
        this.compress = isImage;
        this.context = context;
    }

    public void uploadSingle(String imagePath) {
        this.index = 0;
        failCount = 0;
        successCount = 0;
        // An empty path only shows an error: loading is not shown and the callback is not called.
        if (StringUtils.isEmpty(imagePath)) {
            view.showError(0, "文件路径错误");
        } else {
            ArrayList<String> singleFile = new ArrayList<>();
            singleFile.add(imagePath);
            uploadAll(singleFile);
        }
    }

    public void uploadAll(ArrayList<String> imagePaths) {
        this.index = 0;
        failCount = 0;
        successCount = 0;
        // The caller's list is kept by reference, so changing it during a run changes what
        // uploadNext sees.
        this.imagePaths = imagePaths;
        view.showLoading();

        // A null or empty list ends at once: the callback gets the current uploadedImages and
        // loading is hidden.
        if (this.imagePaths == null || this.imagePaths.size() == 0) {
            callback.onUploaded(uploadedImages);
            view.hideLoading();
        } else {
            if (compress) {
                compressFile(new File(this.imagePaths.get(index)));
            } else {
                uploadFile(new File(this.imagePaths.get(index)));
            }
        }
    }


    /**
     * index advances first, then the method decides what to do. When cancelled it only hides
     * loading. When index equals the size, the run ends; for example, 3 paths finish when index
     * reaches 3. A smaller index starts the next file, and anything larger shows an error.
     */
    public void uploadNext() {
        index++;
        if (cancelled) {

            view.hideLoading();

        } else if (index == imagePaths.size()) {
            callback.onUploaded(uploadedImages);
            view.hideLoading();
        } else if (index < imagePaths.size()) {
            if (compress) {
                compressFile(new File(this.imagePaths.get(index)));
            } else {
                uploadFile(new File(this.imagePaths.get(index)));
            }
        } else {
            view.showError(0, "上传异常");
        }
    }

    /**
     * Receives the accumulated upload results once a run reaches the end of its list.
     */
    public interface UploadCallback {
        void onUploaded(ArrayList<BeUploadImg> uploadedImages);
    }
}
