/*
 * Checks a shop password and loads shop auth info through the repository, reporting success to the
 * AuthView callback while BaseSubscriber gets the base view. The shop id is read from UserSession
 * once, when the presenter is built, and both requests reuse it.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.callback.AuthView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.security.bean.BeAuthInfo;

public class AuthPresenter extends BaseRepositoryPresenter {

    AuthView shopView;
    private String shopId;

    public AuthPresenter(BaseView view, AuthView shopView) {
        super(view);
        this.shopView = shopView;
        // Because the id is read only once here, a later shop change in the session is not seen by
        // this presenter.
        shopId = UserSession.getInstance().getShopId2();
    }

    public void updateAuth(String authMessage) {
        // On success only onAuthDone is signalled, and the response body is not read.
        subscribe3(repository.checkShopPassword(shopId, authMessage), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel entity) {
                shopView.onAuthDone();
            }
        });
    }

    public void loadAuthInfo() {
        subscribe3(repository.getShopAuthInfo(shopId), new BaseSubscriber<BeAuthInfo>(view) {

            @Override
            public void showErrorMessage(String msg) {
                // Overrides the subscriber's error handling so that load errors reach the base
                // view under code 2.
                view.showError(2, msg);
            }

            @Override
            public void onSuccess(BeAuthInfo entity) {
                shopView.showAuthInfo(entity);
            }
        });
    }
}
