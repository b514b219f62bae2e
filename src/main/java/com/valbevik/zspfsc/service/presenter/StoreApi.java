/*
 * Pairs a password reset request with a ProfilePresenter that loads debt info for the same view.
 * The inner presenter is created in the constructor with the inherited params, and it is detached
 * together with this one.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.presenter.profile.ProfilePresenter;

public class StoreApi extends BaseRepositoryPresenter {
    public ProfilePresenter presenter;

    public StoreApi(BaseView view) {
        super(view);
        // Built in the constructor, so it is ready before loadDebtInfo or detachView can be
        // called.
        presenter = new ProfilePresenter(view, params);
    }

    @Override
    public void detachView() {
        presenter.detachView();
        super.detachView();
    }

    public void updatePassword(String oldPass, String newPass, String confirmPass) {
        view.showLoading();
        // No user id is sent here; the confirmation is sent along with the old and new passwords,
        // and the reply message is shown as result 0.
        subscribe3(repository.resetPassword(oldPass, newPass, confirmPass), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                view.showResult(0, baseModel.msg);
            }
        });
    }

    public void loadDebtInfo(String shopId) {
        // Delegates to the inner presenter, passing that presenter's own stateLoading value with
        // the shop id.
        presenter.submitCode(shopId, presenter.stateLoading);
    }
}
