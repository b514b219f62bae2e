/*
 * Loads one page of purchase reconciliation details filtered by id, time range, supplier and bar
 * code. On page 1 the view also receives the order count and price totals as result 1. Every page
 * sends its rows to list code 10 with the response's last-page flag.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.bean.PurchaseDetailsBean;
import com.valbevik.zspfsc.service.bean.PurchaseOutsideBean;

public class PurchaseDetailApi extends BaseRepositoryPresenter {

    public PurchaseDetailApi(BaseView view) {
        super(view);
    }

    public void loadPurchaseDetails(String id, String startTime, String endTime, String supplierName, String barCode, int pageNum) {
        // barCode is passed before supplierName here, the reverse of this method's own parameter
        // order.
        subscribe3(repository.getPurchaseReconciliationDetail(appKey, id, startTime, endTime, barCode, supplierName, pageNum), new BaseSubscriber<PurchaseOutsideBean<PurchaseDetailsBean>>(view) {
            @Override
            public void onSuccess(PurchaseOutsideBean<PurchaseDetailsBean> purchaseDetailsBeanPurchaseOutsideBean) {
                // Totals are sent only for page 1, so later pages do not repeat them. A new object
                // holding just the two totals is built from the response, so result 1 carries no
                // rows.
                if (pageNum ==1){
                    PurchaseOutsideBean<PurchaseDetailsBean> purchaseOutsideBean=new PurchaseOutsideBean<>(purchaseDetailsBeanPurchaseOutsideBean.totalPurchaseOrderCount,purchaseDetailsBeanPurchaseOutsideBean.totalPurchaseOrderPrice);
                    view.showResult(1, purchaseOutsideBean);
                }
                view.showListResult(10, purchaseDetailsBeanPurchaseOutsideBean.list, purchaseDetailsBeanPurchaseOutsideBean.isLastPage);
            }
        });
    }
}
