/*
 * Fetches a page of batches for the UserSession shop id and passes the list with its isLastPage
 * flag to the view as list code 1.
 */
package com.valbevik.zspfsc.service.f.batch;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.order.bean.BeBatch;

public class BatchListApi extends BaseRepositoryPresenter {
    public BatchListApi(BaseView view) {
        super(view);
    }

    public void fetchBatches(int page) {
        // The shop id is read on every call, so it reflects whatever the session holds at request
        // time.
        subscribe3(repository.listBatches(UserSession.getInstance().getShopId2(), page), new BaseSubscriber<BaseList<BeBatch>>(view) {
            @Override
            public void onSuccess(BaseList<BeBatch> subscriber) {
                view.showListResult(1, subscriber.list, subscriber.isLastPage);
            }
        });
    }
}
