/*
 * Passes a caller-built TreeMap of query parameters straight to listSortedPurchaseOrders and
 * reports the returned page to the view as list code 1 with its isLastPage flag.
 */
package com.valbevik.zspfsc.service.f.batch;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.ui.print.bean.BeBatchGoods;

import java.util.TreeMap;

public class BatchGoodsApi extends BaseRepositoryPresenter {
    public BatchGoodsApi(BaseView view) {
        super(view);
    }

    /**
     * Raw TreeMap, so keys and values are not type-checked here; iteration follows sorted key
     * order.
     */
    public void fetchBatchGoods(TreeMap params) {
        subscribe3(repository.listSortedPurchaseOrders(params), new BaseSubscriber<BaseList<BeBatchGoods>>(view) {
            @Override
            public void onSuccess(BaseList<BeBatchGoods> subscriber) {
                view.showListResult(1, subscriber.list, subscriber.isLastPage);
            }
        });
    }
}
