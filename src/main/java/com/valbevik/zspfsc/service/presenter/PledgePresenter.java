/*
 * Loads one page of pledge goods for a shop, filtered by date range and customer name, and passes
 * the list with its last-page flag to the base view.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.ui.pledge.bean.BePledgeList;

public class PledgePresenter extends BaseRepositoryPresenter {

    public PledgePresenter(BaseView view) {
        super(view);
    }

    public void loadPledgeList(String shopId, int loadPage, String startDate, String endDate, String customerName) {
        // The second repository argument is always null here.
        subscribe3(repository.listPledgeGoods(shopId, null, loadPage, startDate, endDate, customerName), new BaseSubscriber<BaseList<BePledgeList>>(view) {
            @Override
            public void showErrorMessage(String msg) {
                // Errors use code 1 on the base view, and results use list code 0.
                view.showError(1, msg);
            }

            @Override
            public void onSuccess(BaseList<BePledgeList> respState) {
                view.showListResult(0, respState.list, respState.isLastPage);
            }
        });
    }
}
