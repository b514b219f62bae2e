/*
 * Sends three requests: addBatchOrder with the token, an order id and a remark;
 * saveOrUpdateShopBatch with a JSON body built from a name; and a filtered, paged
 * listNoBatchOrders. Replies reach the shared view as result codes 2 and 3 and list code 1.
 */
package com.valbevik.zspfsc.service.f.batch;

import com.valbevik.zspfsc.service.base.BaseDefault;
import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.ui.batch.bean.BeNoBatchOrder;
import com.google.gson.JsonObject;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class BatchOrderApi extends BaseRepositoryPresenter {
    public BatchOrderApi(BaseView view) {
        super(view);
    }

    public void changeOrderRemark(String orderId, String remark) {
        // Calls repository.addBatchOrder with the inherited token ahead of the order id and
        // remark.
        subscribe3(repository.addBatchOrder(token, orderId, remark), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel subscriber) {
                view.showResult(2, subscriber.msg);
            }
        });
    }

    public void addBatchOrder(String name) {
        // Unlike the rename bodies in BatchApi and BatchItemApi, this one carries no batchId, only
        // shopId, addUserId and name.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shopId", appKey);
        jsonObject.addProperty("addUserId", token);
        jsonObject.addProperty("name", name);


        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        subscribe3(repository.saveOrUpdateShopBatch(body), new BaseSubscriber<BaseDefault>(view) {
            @Override
            public void onSuccess(BaseDefault subscriber) {
                // Hands the whole BaseDefault to the view, not just its msg as the rename paths
                // do.
                view.showResult(3, subscriber);
            }
        });
    }


    public void fetchBatchOrders(String merchantId, int page, String uid, String studentOrderNo, String recordCode, String bdate, String edate) {
        // Page size is fixed at 15; all filter strings are passed through unchecked.
        subscribe3(repository.listNoBatchOrders(merchantId, page, "15", uid, studentOrderNo, recordCode, bdate, edate), new BaseSubscriber<BeNoBatchOrder>(view) {
            @Override
            public void showErrorMessage(String msg) {
                view.showError(1, msg);
            }

            @Override
            public void onSuccess(BeNoBatchOrder subscriber) {
                view.showListResult(1, subscriber.getList(), subscriber.getIsLastPage());
            }
        });
    }
}
