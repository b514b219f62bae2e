/*
 * Handles the orders inside one batch: two paged listings, removal of an order, renaming the
 * batch, and saving an order with a code and weight. Every request routes its outcome to the
 * shared view; both listings override error handling to report code 1, while removal and rename
 * share result code 2 and the save uses code 3.
 */
package com.valbevik.zspfsc.service.f.batch;

import com.valbevik.zspfsc.service.base.BaseDefault;
import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.ui.batch.bean.BeBatchOrderItem;
import com.google.gson.JsonObject;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class BatchItemApi extends BaseRepositoryPresenter {
    public BatchItemApi(BaseView view) {
        super(view);
    }

    public void fetchBatchOrderItems(String id, int page) {
        // Pages by id and the inherited appKey with no page size argument, unlike fetchBatchItems
        // below which asks for 15.
        subscribe3(repository.listShopBatchOrders(id, appKey, page), new BaseSubscriber<BaseList<BeBatchOrderItem>>(view) {
            @Override
            public void showErrorMessage(String msg) {
                view.showError(1, msg);
            }

            @Override
            public void onSuccess(BaseList<BeBatchOrderItem> subscriber) {
                view.showListResult(1, subscriber.list, subscriber.isLastPage);
            }
        });

    }

    public void removeBatchOrder(String orderId, String batchId) {
        subscribe3(repository.removeBatchOrder(orderId, batchId), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel subscriber) {
                view.showResult(2, subscriber.msg);
            }
        });

    }

    public void renameBatch(String name, String batchId) {
        // Same body as BatchApi.renameBatchOrder: shopId from appKey, addUserId from token, plus
        // name and batchId.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shopId", appKey);
        jsonObject.addProperty("addUserId", token);
        jsonObject.addProperty("name", name);
        jsonObject.addProperty("batchId", batchId);


        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        subscribe3(repository.saveOrUpdateShopBatch(body), new BaseSubscriber<BaseDefault>(view) {
            @Override
            public void onSuccess(BaseDefault subscriber) {
                // Shares code 2 with removeBatchOrder, so the view cannot tell a rename reply from
                // a removal reply by code alone.
                view.showResult(2, subscriber.msg);
            }
        });
    }

    public void submitBatchOrder(String id, String code, String weight) {
        // Sends the inherited token and appKey ahead of the batch id, code and weight strings;
        // weight is passed as given, not parsed.
        subscribe3(repository.saveShopBatchOrder(token, appKey, id, code, weight), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel subscriber) {
                view.showResult(3, subscriber.msg);
            }
        });

    }

    public void fetchBatchItems(String batchId, int page) {
        // Lists by batch id alone, with page size 15 as a string.
        subscribe3(repository.listBatchOrders(batchId, page, "15"), new BaseSubscriber<BaseList<BeBatchOrderItem>>(view) {
            @Override
            public void showErrorMessage(String msg) {
                view.showError(1, msg);
            }

            @Override
            public void onSuccess(BaseList<BeBatchOrderItem> subscriber) {
                view.showListResult(1, subscriber.list, subscriber.isLastPage);
            }
        });

    }
}
