/*
 * Loads one page of purchase reconciliations filtered by time range, keyword and id. Page 1 also
 * sends the order count and price totals to the view as result 1. Every page sends its rows to
 * list code 10 with the response's last-page flag.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.bean.PurchaseBean;
import com.valbevik.zspfsc.service.bean.PurchaseOutsideBean;

public class PurchaseOrderApi extends BaseRepositoryPresenter {
    public PurchaseOrderApi(BaseView view) {
        super(view);
    }

    public void loadPurchaseOrders(String beginTime, String endTime, String stringKeyWord, String integerId, int pageNum) {
        // pageNum is read inside the callback, which Java allows because the parameter is
        // effectively final.
        subscribe3(repository.listPurchaseReconciliations(appKey, beginTime, endTime, stringKeyWord, integerId, pageNum), new BaseSubscriber<PurchaseOutsideBean<PurchaseBean>>(view) {
            @Override
            public void onSuccess(PurchaseOutsideBean<PurchaseBean> purchaseBeanPurchaseOutsideBean) {
                if (pageNum ==1){
                    // Only the two totals are copied into the new object, so the view's result 1
                    // carries no list rows.
                    PurchaseOutsideBean<PurchaseBean> purchaseOutsideBean=new PurchaseOutsideBean<>(purchaseBeanPurchaseOutsideBean.totalPurchaseOrderCount,purchaseBeanPurchaseOutsideBean.totalPurchaseOrderPrice);
                    view.showResult(1, purchaseOutsideBean);
                }
                view.showListResult(10, purchaseBeanPurchaseOutsideBean.list, purchaseBeanPurchaseOutsideBean.isLastPage);
            }
        });
    }
}
