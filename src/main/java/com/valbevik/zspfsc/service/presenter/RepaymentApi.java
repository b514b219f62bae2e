/*
 * Loads a customer's outstanding debt orders and submits a batch repayment for them, both as JSON
 * bodies. Results go to the RefundView given at construction rather than to the base view. Loaded
 * orders arrive through showRefund and the batch reply message through showRefundError. The load
 * uses the session's shop id, while batchRepay takes the shop id from its caller.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.callback.RefundView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.credit.bean.RefundBean;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RepaymentApi extends BaseRepositoryPresenter {
    /**
     * Receives the outcome of both requests; it is set once in the constructor.
     */
    private RefundView callback;
    public RepaymentApi(BaseView view, RefundView callback) {
        super(view);
        this.callback=callback;
    }

    public void loadDebtRefunds(String customerId, String type) {
        // debtStatus "1", repaymentStatus "0" and isPage "0" are fixed; only shop, customer and
        // customer type vary between calls.
        JsonObject params = new JsonObject();
        String shopId = UserSession.getInstance().getShopId2();
        params.addProperty("shopId", shopId);
        params.addProperty("customerUserId", customerId);
        params.addProperty("customerType", type);
        params.addProperty("debtStatus", "1");
        params.addProperty("repaymentStatus", "0");
        params.addProperty("isPage", "0");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        // Only success is overridden, so a failed load never reaches the callback and falls to
        // BaseSubscriber's inherited handling.
        subscribe3(repository.searchOrders(body), new BaseSubscriber<RefundBean>(view) {
            @Override
            public void onSuccess(RefundBean t) {
                callback.showRefund(t);
            }
        });
    }

    public void batchRepay(String customerId, String orderSns, String payment, String surplusSettlementType, String repaymentSurplus, String password, String shopId, String customerType) {
        JsonObject params = new JsonObject();
        // batchPayType is fixed at "0", and orderSns goes into batchOrderSns as one string,
        // exactly as given.
        params.addProperty("batchUserId", customerId);
        params.addProperty("batchPayType", "0");
        params.addProperty("batchPayMoney", repaymentSurplus);
        params.addProperty("batchEraseAmount", payment);
        params.addProperty("batchEraseReason", surplusSettlementType);
        params.addProperty("batchOrderSns", orderSns);
        params.addProperty("password", password);
        params.addProperty("shopId", shopId);
        params.addProperty("customerType", customerType);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        subscribe3(repository.dealDebtOrders(body), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel t) {
                // The server message is passed to showRefundError on success.
                callback.showRefundError(t.msg);
            }
        });
    }
}
