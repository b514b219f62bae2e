/*
 * Loads one page of stock-in history for a shop, user, time range and search codes, and passes the
 * rows to the view under list code 10 with the response's last-page flag.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.ui.goods.instock.bean.BeHisStock;

public class HisStockApi extends BaseRepositoryPresenter {
    public HisStockApi(BaseView view) {
        super(view);
    }

    public void loadHisStock(int pageNum, String shopId, String userId, String startTime, String endTime, String searchCodes) {
        // The inherited appKey sits between userId and startTime in the repository call; only
        // success is overridden, so errors use BaseSubscriber's inherited handling.
        subscribe3(repository.listHistoryStocksByPurchase(pageNum, shopId, userId, appKey, startTime, endTime, searchCodes), new BaseSubscriber<BaseList<BeHisStock>>(view) {
            @Override
            public void onSuccess(BaseList<BeHisStock> beHisStockBaseList) {
                view.showListResult(10, beHisStockBaseList.list, beHisStockBaseList.isLastPage);
            }
        });
    }
}
