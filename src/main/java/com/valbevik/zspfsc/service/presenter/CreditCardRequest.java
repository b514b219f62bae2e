/*
 * Loads the card list for the session's shop, filtered by curType. The result reaches the view as
 * list code 0 with the server's isLastPage flag.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.purse.bean.BeCreditCard;

/**
 * 信用卡
 */

public class CreditCardRequest extends BaseRepositoryPresenter {

    public CreditCardRequest(BaseView baseView) {
        super(baseView);
    }

    //加载信用卡列表
    public void loadCreditCards(String curType) {
        // The shop id is taken from UserSession on every call rather than cached, so the current
        // session value is always used.
        subscribe3(repository.listBankCards(UserSession.getInstance().getShopId2(),curType), new BaseSubscriber<BaseList<BeCreditCard>>(view) {
            @Override
            public void onSuccess(BaseList<BeCreditCard> baseList) {
                view.showListResult(0, baseList.list,baseList.isLastPage);
            }
        });
    }
}
