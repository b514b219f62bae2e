/*
 * Declares the image upload call, which posts one multipart file part and returns an observable
 * BaseEntity that holds the BeUploadImg result.
 */
package com.valbevik.zspfsc.service.api;

import com.valbevik.zspfsc.service.base.BaseEntity;
import com.valbevik.zspfsc.service.base.BeUploadImg;

import okhttp3.MultipartBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/**
 * 图片上传
 */
public interface PicUploadApi {
    @Multipart
    @POST("v1/upload/uploadPic.json")
    Observable<BaseEntity<BeUploadImg>> uploadPic(@Part MultipartBody.Part file);
}
