/*
 * Presenter for personal verification. It submits album lists as JSON request bodies, uploads
 * local images, and loads the stored verification data for the current shop. Each public method
 * starts one repository call through subscribe3 and passes the reply to the shared view under a
 * numeric code, so the view tells outcomes apart by that code. Image uploads run through a
 * separate ImageUploadPresenter whose callback reports to the same view.
 */
package com.valbevik.zspfsc.service.presenter;

import android.content.Context;

import com.valbevik.zspfsc.service.base.BaseEntity;
import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.base.BeUploadImg;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.shop.bean.BeAuthAlbum;
import com.valbevik.zspfsc.service.ui.shop.bean.BeAuthentication;
import com.valbevik.zspfsc.service.ui.shop.bean.BeTempObj;
import com.valbevik.zspfsc.service.util.json.GsonHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 个人认证
 */

public class AuthenticationRequest extends BaseRepositoryPresenter {
    /**
     * Replaced on every uploadImages call, so it refers only to the latest upload batch.
     */
    ImageUploadPresenter imageUploader;

    public AuthenticationRequest(BaseView baseView) {
        super(baseView);
    }

    /**
     * 上传个人信息认证资料
     */
    public void submitAuthAlbum(BeAuthAlbum profilePhoto, List<BeAuthAlbum> listAlbum) {
        view.showLoading();
        BeTempObj tempObj = new BeTempObj();
        // Clearing first keeps the order exact: profile photo, then listAlbum. For example, one
        // photo and three albums give four entries with the photo at index 0.
        tempObj.albumList.clear();
        tempObj.albumList.add(profilePhoto);
        tempObj.albumList.addAll(listAlbum);
        // The whole wrapper is converted to Gson JSON and sent to applyShop as a UTF-8 JSON body.
        // On success the server message is shown under result code 4.
        subscribe3(repository.applyShop(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new GsonHelper().toJson(tempObj))), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                view.showResult(4,baseModel.msg);
            }
        });
    }
     //上传个人信息认证资料
    public void uploadAlbums(List<BeAuthAlbum> listAlbum){
        view.showLoading();
        BeTempObj tempObj = new BeTempObj();
        // No profile photo is put in front here, so only listAlbum is sent.
        tempObj.albumList.addAll(listAlbum);
        // Built through toJsonObject().toString() and sent to editCompanyShop. On success the
        // message is reported under code 2, the same code uploadImages uses for a single uploaded
        // image.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new GsonHelper().toJsonObject(tempObj).toString());
        subscribe3(repository.editCompanyShop(body), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                view.showResult(2,baseModel.msg);

            }
        });
    }

    //图片上传
    public void uploadImages(Context context, ArrayList<String> imageUrls, final int type) {
        // The output depends on type. Type 0 sends only the first uploaded image through
        // showResult code 2. Type 1 sends the whole list through showListResult code 10. Any other
        // type makes no view call. An empty list gives showError code 0 for every type.
        imageUploader = new ImageUploadPresenter(view, new ImageUploadPresenter.UploadCallback() {
            @Override
            public void onUploaded(ArrayList<BeUploadImg> list) {
                if (list.size() > 0) {
                    if (type==0){
                        view.showResult(2, list.get(0));

                    }else if (type==1){
                        view.showListResult(10,list,0);
                    }

                } else {
                    view.showError(0, "未知错误");
                }
            }
        });
            // Set before uploadAll, so the option is already in place when the images start
            // uploading.
            imageUploader.setCompressOptions(true, context);
        imageUploader.uploadAll(imageUrls);
    }

    /**
     * 个人信息认证_回显
     */
    public void loadAuthentication() {
        view.showLoading();
        // The shop id is read from the session at call time. Success and the overridden error
        // handler both report under code 1.
        subscribe3(repository.getAuthentication(UserSession.getInstance().getShopId2()), new BaseSubscriber<BaseEntity<BeAuthentication>>(view) {
            @Override
            public void onSuccess(BaseEntity<BeAuthentication> baseEntity) {
                view.showResult(1, baseEntity.entity);
            }

            @Override
            public void showErrorMessage(String message) {
                view.showError(1, message);
            }
        });
    }
}
