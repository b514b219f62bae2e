/*
 * Submits company registration and sends profile-update codes, delegating the codes to an owned
 * ProfilePresenter that shares this view. register changes the store, serializes it to JSON, posts
 * it, and reports the returned url under tag 0.
 */
package com.valbevik.zspfsc.service.presenter.start;

import com.valbevik.zspfsc.service.base.BaseDefault;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.presenter.profile.ProfilePresenter;
import com.valbevik.zspfsc.service.ui.login.bean.BeRegistStore;
import com.valbevik.zspfsc.service.util.json.GsonHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 用户注册 个人信息补充修改
 */
public class RegisterPresenter extends BaseRepositoryPresenter {
    public ProfilePresenter profilePresenter;

    public RegisterPresenter(BaseView v) {
        super(v);
        // params is the inherited Repository, so both presenters use the same repository.
        profilePresenter = new ProfilePresenter(v, params);
    }

    @Override
    public void detachView() {
        profilePresenter.detachView();
        super.detachView();
    }


    public void updateUserInfo(String editable) {
        profilePresenter.submitCode(editable, profilePresenter.stateIdle);
    }

    public void register(BeRegistStore store) {
        view.showLoading();
        // Both fields are set before serialization so they end up in the JSON body. The store
        // object passed in is itself changed.
        store.setCompanyStart("1");
        store.applySource = "1";//来源android
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new GsonHelper().toJson(store).toString());
        // There is no showErrorMessage override, so failures are left to BaseSubscriber's own
        // handling.
        subscribe3(repository.saveCompanyEnter(body), new BaseSubscriber<BaseDefault>(view) {
            @Override
            public void onSuccess(BaseDefault baseDefault) {
                view.showResult(0, baseDefault.url);
            }
        });
    }
}
