/*
 * Loads one page of warning details for a goods item in a shop, using the inherited appKey. It
 * passes the rows to list code 2 with the response's last-page flag.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.bean.AdventWarningDetailsBean;

public class WarningDetailApi extends BaseRepositoryPresenter {
    public WarningDetailApi(BaseView view) {
        super(view);
    }

    public void loadWarningDetails(String goodsId, String shopId, int pageNum) {
        subscribe3(repository.listTemporaryWarningDetails(appKey, goodsId, shopId, pageNum), new BaseSubscriber<BaseList<AdventWarningDetailsBean>>(view) {
            @Override
            public void showErrorMessage(String message) {
                // Errors go to code 1 while rows go to code 2, so the view receives the error and
                // the list under different codes.
                view.showError(1, message);
            }

            @Override
            public void onSuccess(BaseList<AdventWarningDetailsBean> t) {
                view.showListResult(2, t.list, t.isLastPage);
            }
        });
    }
}
