/*
 * Performs login and fetches the support contact phone, reporting both to the view. login tags
 * errors 0 and success 1, and copies the entered password onto the returned user. loadContactPhone
 * reports the phone under tag 2 and ignores failures.
 */
package com.valbevik.zspfsc.service.presenter.start;

import com.valbevik.zspfsc.service.base.BaseDefault;
import com.valbevik.zspfsc.service.base.BaseEntity;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.BeUser;

/**
 * 登录
 */
public class LoginPresenter extends BaseRepositoryPresenter {
    public LoginPresenter(BaseView v) {
        super(v);
    }

    public void loadContactPhone() {
        subscribe3(repository.getContactPhone(), new BaseSubscriber<BaseDefault>(view) {
            @Override
            public void onSuccess(BaseDefault baseDefault) {
                view.showResult(2, baseDefault.contactPhone);
            }

            // Left empty, so a failed phone lookup produces no showError call.
            @Override
            public void showErrorMessage(String errorMsg) {
            }
        });
    }

    public void login(final String userName, final String password) {
        subscribe3(repository.login(userName, password),
                new BaseSubscriber<BaseEntity<BeUser>>(view) {
                    @Override
                    public void showErrorMessage(String msg) {
                        view.showError(0, msg);
                    }

                    @Override
                    public void hideLoading() {
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(BaseEntity<BeUser> baseEntity) {
                        view.hideLoading();
                        BeUser beUser = baseEntity.entity;
                        // The user from the response is given the password that was typed in, so
                        // the BeUser the view receives carries it. StartPresenter.checkLogin needs
                        // a non-empty password from AppPreferences before it logs in
                        // automatically.
                        beUser.setPassword(password);
                        view.showResult(1, beUser);
                    }
                });
    }
}
