/*
 * Edits the signed-in user's profile. The avatar is uploaded through an ImageUploadPresenter that
 * stores the returned URL, and the nickname comes from its setter. saveProfile then sends the
 * nickname and, on success, writes both nickname and avatarUrl into UserSession, so either value
 * must be set before that success.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.base.BeUploadImg;
import com.valbevik.zspfsc.service.contants.UserSession;

import java.io.File;
import java.util.ArrayList;

public class ProfileApi extends BaseRepositoryPresenter {
    private String nickname;
    ImageUploadPresenter uploader;
    private String avatarUrl;

    public ProfileApi(BaseView view) {
        super(view);
    }

    @Override
    public void detachView() {
        // The current uploader is detached before this presenter's own detachView.
        if (uploader != null) uploader.detachView();
        super.detachView();
    }

    public void saveProfile(String userId) {
        view.showLoading();
        // Two ids are sent, the session user id and the userId argument; avatarUrl is not sent,
        // only stored in the session after success.
        subscribe3(repository.saveUserInfo(UserSession.getInstance().getUserId(), userId, nickname), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel t) {
                view.showResult(1, t.msg);
                UserSession.getInstance().updateProfile(avatarUrl, nickname);
            }
        });
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void uploadAvatar(File file) {
        // Each call replaces uploader, which is detached first, so only the latest upload answers.
        if (uploader != null) {
            uploader.detachView();
        }
        uploader = new ImageUploadPresenter(view, new ImageUploadPresenter.UploadCallback() {
            @Override
            public void onUploaded(ArrayList<BeUploadImg> successFiles) {
                // An empty result is reported as error code 0; otherwise only the first uploaded
                // file is used.
                if (successFiles.size() > 0) {
                    BeUploadImg entity = successFiles.get(0);
                    view.showResult(2, entity);
                    avatarUrl = entity.getFileUrl();
                } else {
                    view.showError(0, "未知错误");
                }
            }
        });
        uploader.uploadSingle(file.getPath());
    }
}
