/*
 * Submits a finance apply for a goods item, taking the user id and shop id from UserSession, and
 * reports the server message to the base view with result code 0.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.UserSession;

public class SavePresenter extends BaseRepositoryPresenter {

    public SavePresenter(BaseView view) {
        super(view);
    }

    public void submit(String goodsId, String price, String goodsNum) {
        view.showLoading();
        // In the repository call goodsNum comes before goodsId, which is not the order of this
        // method's parameters.
        subscribe3(repository.createFinanceApply(UserSession.getInstance().getUserId(), goodsNum, goodsId, UserSession.getInstance().getShopId2(), price), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel beEntity) {
                view.showResult(0, beEntity.msg);
            }
        });
    }
}
