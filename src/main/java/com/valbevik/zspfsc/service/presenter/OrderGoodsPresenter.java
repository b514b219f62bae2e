/*
 * Loads an order's goods, saves edited goods back as a JSON body, and searches goods by sound
 * text. saveOrder maps each BeOrderGoods to a BeTempGoods and sends them together with the ids of
 * goods to delete. loadAiGoods keeps one JsonObject across calls, so later page requests reuse the
 * shop and user fields set on the first call.
 */
package com.valbevik.zspfsc.service.presenter;

import android.util.Log;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.aishoping.bean.BeAiGoods;
import com.valbevik.zspfsc.service.ui.order.bean.BeTempGoods;
import com.valbevik.zspfsc.service.ui.order.bean.detail.BeOrderGoods;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.json.GsonHelper;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsPresenter extends BaseRepositoryPresenter {

    /**
     * Built on the first loadAiGoods call. shopId, addUserId and goodsType are fixed at that
     * point, and later calls only change the customer, the page and the filters.
     */
    private JsonObject orderParams;

    public OrderGoodsPresenter(BaseView view) {
        super(view);
    }


    //提交订单
    public void saveOrder(String orderId, String delOrderGoods, List<BeOrderGoods> beOrders) {
        view.showLoading();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserSession.getInstance().getUserId());
        jsonObject.addProperty("orderId", orderId);
        jsonObject.addProperty("delOrderGoodIds", delOrderGoods);

        List<BeTempGoods> goods = new ArrayList<>();
        for (BeOrderGoods order : beOrders) {
            // Only the id, current number, current price, goods id and dzc number of each item are
            // sent.
            goods.add(new BeTempGoods(order.getId(), order.getNowGoodsNumber(), order.getNowGoodsPrice(), order.getGoodsId(), order.getDzcNumber()));
        }

        jsonObject.add("goodsList", new GsonHelper().toJsonTree(goods));

        // Logs the full request body under the tag orderSave before it is sent.
        Log.i("orderSave", jsonObject.toString());

        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        subscribe3(repository.editOrderGoods(body), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel entity) {
                view.showResult(2, entity.msg);
            }
        });
    }


    public void loadOrderGoods(String orderId) {
        view.showLoading();
        subscribe3(repository.listOrderGoods(orderId), new BaseSubscriber<BaseList<BeOrderGoods>>(view) {
            @Override
            public void onSuccess(BaseList<BeOrderGoods> entity) {
                view.showListResult(3, entity.list, 1);
            }
        });
    }

    public void loadAiGoods(String shopId, String addUser, String customerType, String addGoodsPage, String customerId, String aiGoodsValue) {
        if (orderParams == null) {
            orderParams = new JsonObject();
            orderParams.addProperty("shopId", shopId);
            orderParams.addProperty("addUserId", addUser);
            // goodsType is always 10 for this search.
            orderParams.addProperty("goodsType", "10");
        }
        orderParams.addProperty("customerUserId", customerId);
        // A customer id of "-1" gives customerUserType 2; any other value, including null, gives
        // 3.
        orderParams.addProperty("customerUserType", "-1".equals(customerId) ? "2" : "3");
        orderParams.addProperty("pageNum", addGoodsPage);

        // An empty filter is removed rather than sent blank, so a goodsName from an earlier call
        // cannot carry over into this one.
        if (!StringUtils.isEmpty(customerType)) {
            orderParams.addProperty("goodsName", customerType);
        } else {
            orderParams.remove("goodsName");
        }

        // Same rule as goodsName: an empty aiGoodsValue drops goodsNumber from the shared object.
        if (!StringUtils.isEmpty(aiGoodsValue)) {
            orderParams.addProperty("goodsNumber", aiGoodsValue);
        } else {
            orderParams.remove("goodsNumber");
        }

        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), orderParams.toString());
        subscribe3(repository.searchGoodsBySound(body), new BaseSubscriber<BaseList<BeAiGoods>>(view) {

            @Override
            public void showErrorMessage(String msg) {
                // Errors and results both use code 4, and on success the whole BaseList is passed
                // rather than only its list.
                view.showError(4, msg);
            }

            @Override
            public void onSuccess(BaseList<BeAiGoods> entity) {
                view.showResult(4, entity);
            }
        });
    }

}
