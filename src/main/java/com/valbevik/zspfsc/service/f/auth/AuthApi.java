/*
 * Wraps three shop-authorisation calls on the inherited repository and forwards each result to one
 * shared view under a numeric code. Only loadAuthInfo shows a loading state first and overrides
 * error handling; checkAuth and updateAuth leave failures to the BaseSubscriber default.
 */
package com.valbevik.zspfsc.service.f.auth;

import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.ui.security.bean.BeAuthInfo;

public class AuthApi extends BaseRepositoryPresenter {
    public AuthApi(BaseView view) {
        super(view);
    }

    public void loadAuthInfo(String type) {
        view.showLoading();
        subscribe3(repository.getShopAuthInfo(type), new BaseSubscriber<BeAuthInfo>(view) {
            @Override
            public void showErrorMessage(String msg) {
                // Failures of the info load reach the view as error code 1 rather than through the
                // default handler.
                view.showError(1, msg);
            }

            @Override
            public void onSuccess(BeAuthInfo subscriber) {
                view.showResult(1, subscriber);
            }
        });

    }

    public void checkAuth(String shopId, String type, String code) {
        subscribe3(repository.changeShopAuth(shopId, type, code), new BaseSubscriber<BeAuthInfo>(view) {
            @Override
            public void onSuccess(BeAuthInfo subscriber) {
                // A successful changeShopAuth reply is passed back through showError with code 0,
                // carrying only its msg.
                view.showError(0, subscriber.msg);
            }
        });
    }


    public void updateAuth(String id, String json) {
        subscribe3(repository.checkShopAuth(id, json), new BaseSubscriber<BeAuthInfo>(view) {
            @Override
            public void onSuccess(BeAuthInfo subscriber) {
                view.showResult(2, subscriber);
            }
        });
    }
}
