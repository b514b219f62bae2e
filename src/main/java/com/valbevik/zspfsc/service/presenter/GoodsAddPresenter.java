/*
 * Submits a new goods entry through the repository and passes refresh requests to an inner
 * ProfilePresenter that shares the same view. The inner presenter is created in the constructor
 * and detached together with this one.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.BeUser;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.presenter.profile.ProfilePresenter;

public class GoodsAddPresenter extends BaseRepositoryPresenter {

    private ProfilePresenter listPresenter;

    public GoodsAddPresenter(BaseView view) {
        super(view);
        listPresenter = new ProfilePresenter(view, params);
    }

    @Override
    public void detachView() {
        // Detaching the inner presenter here ties its lifetime to this presenter, so callers only
        // detach the outer one.
        listPresenter.detachView();
        super.detachView();
    }

    public void refresh(String shopId) {
        listPresenter.submitCode(shopId, listPresenter.stateSuccess);
    }

    public void addGoods(final String goodsName, final String goodsNumber, String shopId, String goodsType, String costPrice, String sellPrice) {
        view.showLoading();
        // The current user comes from UserSession; user.getShopId() is sent alongside the shopId
        // argument, so the repository receives two shop ids.
        BeUser user = UserSession.getInstance().getUser();
        subscribe3(repository.saveBankCard(user.getUserId(), goodsName, goodsNumber, shopId, goodsType, costPrice, sellPrice, user.getShopId()), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel entity) {
                // Result code 2 with the server message signals a completed add.
                view.showResult(2, entity.msg);
            }
        });
    }
}
