/*
 * Fetches credit (debt) info for the session's shop over a date range and a page, and hands the
 * whole response bean to the view as result 0.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.credit.bean.BeCreditMsg;

public class CreditPresenter extends BaseRepositoryPresenter {

    public CreditPresenter(BaseView v) {
        super(v);
    }

    public void loadCreditMsg(String start, String end, int page) {
        // The shop id is read from the session at call time, so each call uses the current shop.
        // The second repository argument is always null.
        String id = UserSession.getInstance().getShopId2();
        subscribe3(repository.getFrequentDebtInfo(id, null, start, end, page), new BaseSubscriber<BeCreditMsg>(view) {
            @Override
            public void onSuccess(BeCreditMsg value) {
                view.showResult(0, value);
            }
        });
    }
}
