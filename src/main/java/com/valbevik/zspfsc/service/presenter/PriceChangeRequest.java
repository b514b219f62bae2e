/*
 * Submits a single password-guarded goods price change and pages through the price change history.
 * The change is sent as JSON built from the session user and shop plus the item's old and new
 * prices. History pages go to the HistoryCallback given at construction. Errors, and the server
 * message after a submit, go to the view through showError.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.order.bean.BeHistoryMoney;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 网络请求：改价
 */
public class PriceChangeRequest extends BaseRepositoryPresenter {

    private HistoryCallback callback;

    public interface HistoryCallback {
        void onHistoryLoaded(List<BeHistoryMoney> list, int isLastPage);
    }

    public PriceChangeRequest(BaseView view, HistoryCallback callback) {
        super(view);
        this.callback = callback;
    }

    /*
     * 提交改价
     */
    public void submitPriceChange(String pwd, BeHistoryMoney item) {
        // The body is sent even when item is null, in which case the JSON carries no goods array.
        String json = buildPriceChangeJson(pwd, item);
        okhttp3.RequestBody body = okhttp3.RequestBody.create(
                okhttp3.MediaType.parse("application/json; charset=utf-8"), json);
        view.showLoading();
        subscribe3(repository.updateGoodsPrice(body), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel data) {
                // The success message is delivered through showError with code 2, so the view must
                // treat code 2 as the outcome of a submit rather than as a failure.
                view.showError(2, data.msg);
            }
        });
    }

    /*
     * 历史改价
     */
    public void loadHistory(int page, String freFrom, String freTo) {
        subscribe3(repository.listHistoryPrices(freFrom, freTo, page), new BaseSubscriber<BaseList<BeHistoryMoney>>(view) {
            @Override
            public void showErrorMessage(String error) {
                view.showError(1, error);
            }

            @Override
            public void onSuccess(BaseList<BeHistoryMoney> data) {
                // The page list and last-page flag go to the callback, not to the view.
                callback.onHistoryLoaded(data.list, data.isLastPage);
            }
        });
    }

    /**
     * Produces {userId, shopId, password, goods:[{goodsId, oldPrice, newPrice}]} with one goods
     * entry. The old price comes from the item's goods price and the new price from its now goods
     * price. Unlike GoodsSubmitRequest.buildPriceJson, the password is added without an empty
     * check.
     */
    public String buildPriceChangeJson(String paymentPassword, BeHistoryMoney item) {
        JsonObject json = new JsonObject();
        String userId = UserSession.getInstance().getUserId();
        json.addProperty("userId", userId);
        json.addProperty("shopId", UserSession.getInstance().getShopId2());
        json.addProperty("password", paymentPassword);
        if (item != null) {
            JsonArray goodsArray = new JsonArray();
            JsonObject goodsItem = new JsonObject();
            goodsItem.addProperty("goodsId", item.getGoodsId());
            goodsItem.addProperty("oldPrice", item.getGoodsPrice());
            goodsItem.addProperty("newPrice", item.getNowGoodsPrice());
            goodsArray.add(goodsItem);
            json.add("goods", goodsArray);
        }
        return json.toString();
    }
}
