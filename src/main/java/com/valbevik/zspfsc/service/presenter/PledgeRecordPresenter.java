/*
 * Saves a debt and deposit record as a JSON body and loads paged order records and pay records for
 * a customer. Each path has its own code: 1 for the save result, 2 for order-record errors and 3
 * for pay-record errors.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.callback.PledgeRecordView;
import com.valbevik.zspfsc.service.ui.pledge.bean.BeOrderRecordList;
import com.valbevik.zspfsc.service.ui.pledge.bean.BePayRecorditem;
import com.valbevik.zspfsc.service.ui.pledge.bean.BeRecordItem;
import com.google.gson.JsonObject;

/**
 * Errors and save results go to the base view by code. Fetched record pages go to recordView.
 */
public class PledgeRecordPresenter extends BaseRepositoryPresenter {

    private PledgeRecordView recordView;

    public PledgeRecordPresenter(BaseView view, PledgeRecordView recordView) {
        super(view);
        this.recordView = recordView;
    }

    public void saveDebtRecord(String shopId, String goodsId, String customerId, String customerType, String debtAmount, String debtNum, String depositAmount, String depositNum, String addUserId) {
        // Every value goes into the JSON as a string, amounts and counts included, and none is
        // parsed or checked here.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shopId", shopId);
        jsonObject.addProperty("goodsId", goodsId);
        jsonObject.addProperty("customerUserId", customerId);
        jsonObject.addProperty("customerType", customerType);
        jsonObject.addProperty("debtAmount", debtAmount);
        jsonObject.addProperty("debtNum", debtNum);
        jsonObject.addProperty("depositAmount", depositAmount);
        jsonObject.addProperty("depositNum", depositNum);
        jsonObject.addProperty("addUserId", addUserId);

        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        subscribe3(repository.createUserDepositPay(body), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel entity) {
                // Success is reported through showError with code 1; since showErrorMessage is not
                // overridden, failures are left to BaseSubscriber.
                view.showError(1, entity.msg);
            }
        });
    }

    public void loadDebtRecords(String customerId, int loadPage, String startDate, String endDate, String keyword, String goodsId) {
        // Null is passed as the second repository argument; loadPayRecords passes the same
        // parameters to the pay-record call.
        subscribe3(repository.listDepositOrderRecords(customerId, null, loadPage, startDate, endDate, keyword, goodsId), new BaseSubscriber<BeOrderRecordList<BeRecordItem>>(view) {

            @Override
            public void showErrorMessage(String msg) {
                view.showError(2, msg);
            }

            @Override
            public void onSuccess(BeOrderRecordList<BeRecordItem> entity) {
                // Order records go to showPledgeRecordDetail, while pay records go to
                // showPledgeRecords.
                recordView.showPledgeRecordDetail(entity);
            }
        });
    }

    public void loadPayRecords(String customerId, int loadPage, String startDate, String endDate, String keyword, String goodsId) {
        subscribe3(repository.listDepositPayRecords(customerId, null, loadPage, startDate, endDate, keyword, goodsId), new BaseSubscriber<BeOrderRecordList<BePayRecorditem>>(view) {
            @Override
            public void showErrorMessage(String msg) {
                view.showError(3, msg);
            }

            @Override
            public void onSuccess(BeOrderRecordList<BePayRecorditem> entity) {
                recordView.showPledgeRecords(entity);
            }
        });
    }
}
