/*
 * Issues three batch requests through the inherited repository: deleteBatches for a user and shop,
 * a paged listShopBatches, and saveOrUpdateShopBatch with a JSON body. Each subscribes a
 * BaseSubscriber that routes its outcome to the shared view, using result codes 3 and 2 and list
 * code 1 so the view can tell the replies apart.
 */
package com.valbevik.zspfsc.service.f.batch;

import com.valbevik.zspfsc.service.base.BaseDefault;
import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.ui.batch.bean.BeBatchItem;
import com.google.gson.JsonObject;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class BatchApi extends BaseRepositoryPresenter {
    public BatchApi(BaseView view) {
        super(view);
    }

    public void submitBatch(String userId, String shopId) {
        subscribe3(repository.deleteBatches(userId, shopId), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel subscriber) {
                view.showResult(3, subscriber.msg);
            }
        });
    }

    public void fetchBatchItemList(String orderId, int page) {
        // Uses the inherited appKey as the first argument and requests pages of 15, sent as a
        // string.
        subscribe3(repository.listShopBatches(appKey, orderId, page, "15"), new BaseSubscriber<BaseList<BeBatchItem>>(view) {
            @Override
            public void showErrorMessage(String msg) {
                view.showError(1, msg);
            }

            @Override
            public void onSuccess(BaseList<BeBatchItem> subscriber) {
                view.showListResult(1, subscriber.list, subscriber.isLastPage);
            }
        });

    }

    public void renameBatchOrder(String name, String orderId) {
        // The body pairs shopId with appKey and addUserId with the inherited token, then name and
        // batchId from the arguments, e.g.
        // {"shopId":appKey,"addUserId":token,"name":"A1","batchId":"7"}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shopId", appKey);
        jsonObject.addProperty("addUserId", token);
        jsonObject.addProperty("name", name);
        jsonObject.addProperty("batchId", orderId);


        // Serialised as a UTF-8 JSON request body for saveOrUpdateShopBatch.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        subscribe3(repository.saveOrUpdateShopBatch(body), new BaseSubscriber<BaseDefault>(view) {
            @Override
            public void onSuccess(BaseDefault subscriber) {
                view.showResult(2, subscriber.msg);
            }
        });
    }
}
