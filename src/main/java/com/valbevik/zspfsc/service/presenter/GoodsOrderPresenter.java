/*
 * Drives a goods ordering screen. It loads shop categories and paged goods searches, and builds
 * JSON requests that add goods to an existing order id. submitOrder takes its line items from the
 * ShoppingCart store, while submitCustomerOrder sends an empty goods list together with a customer
 * id and type. Both order paths wrap the JSON in an okhttp3 RequestBody and post it through
 * addOrderGoods.
 */
package com.valbevik.zspfsc.service.presenter;

import android.content.Context;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.callback.GoodsView;
import com.valbevik.zspfsc.service.contants.ShoppingCart;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.ui.goods.bean.BeSelectCategory;
import com.valbevik.zspfsc.service.ui.shopping.bean.BeTempOrderGoods;
import com.valbevik.zspfsc.service.util.json.GsonHelper;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Categories, goods and order messages go to the GoodsView listener. Only loading and goods-list
 * errors go through view.
 */
public class GoodsOrderPresenter extends BaseRepositoryPresenter {
    /**
     * Receives category lists, goods pages and the order success message.
     */
    private GoodsView listener;
    /**
     * Used only to reach the ShoppingCart singleton in submitOrder.
     */
    private Context context;

    public GoodsOrderPresenter(BaseView baseView, GoodsView listener, Context context) {
        super(baseView);
        this.listener = listener;
        this.context = context;
    }

    public void loadCategories() {
        view.showLoading();
        // Passes "0" as the second argument; LibraryPresenter calls the same endpoint with "1".
        subscribe3(repository.listShopCategories(UserSession.getInstance().getShopId2(),"0"),
                new BaseSubscriber<BaseList<BeSelectCategory>>(view) {
                    @Override
                    public void onSuccess(BaseList<BeSelectCategory> baseList) {
                        listener.showCategories(baseList.list);
                    }
                });
    }

    public void submitCustomerOrder(int oid, String type, String id) {
        view.showLoading();
        JsonObject body = new JsonObject();
        body.addProperty("userId", UserSession.getInstance().getUserId());
        body.addProperty("orderId", oid);
        body.addProperty("customerId", id);
        // The goods list stays empty, so this request carries only user, order, customer id and
        // customer type, and the cart is not read.
        List<BeTempOrderGoods> list = new ArrayList<>();
        body.add("goodsList", new GsonHelper().toJsonTree(list));

        body.addProperty("customerType", type);
        // The body is sent as JSON; RequestBody.create(MediaType, String) encodes the string using
        // the charset named in the media type.
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(
                okhttp3.MediaType.parse("application/json; charset=utf-8"),
                body.toString()
        );
        subscribe3(repository.addOrderGoods(requestBody),
                new BaseSubscriber<BaseModel>(view) {
                    @Override
                    public void onSuccess(BaseModel baseModel) {

                    }
                });
    }

    public void submitOrder(int oid) {
        view.showLoading();
        JsonObject body = new JsonObject();
        // The cart is read at call time, so the request holds whatever the store contains now. A
        // null list here would throw in the loop below.
        List<BeGoods> goodsList = ShoppingCart.getInstance(context).getStore().getGoodsList();
        body.addProperty("userId", UserSession.getInstance().getUserId());
        body.addProperty("orderId", oid);
        List<BeTempOrderGoods> list = new ArrayList<>();
        // Each cart item becomes one id/quantity pair. For example, a cart holding goods 7 with
        // quantity 2 and goods 9 with quantity 1 yields two BeTempOrderGoods entries, (7,2) and
        // (9,1).
        for (BeGoods goods : goodsList) {
            list.add(new BeTempOrderGoods(goods.getId(), goods.getGoodsNumber()));
        }
        body.add("goodsList", new GsonHelper().toJsonTree(list));
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(
                okhttp3.MediaType.parse("application/json; charset=utf-8"),
                body.toString()
        );
        subscribe3(repository.addOrderGoods(requestBody),
                new BaseSubscriber<BaseModel>(view) {
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        // The success message goes to the GoodsView listener, not to the view.
                        listener.showGoodsMessage(baseModel.msg);
                    }
                });
    }

    public void loadGoods(int index, String kw, String cateId, String labId) {
        // Searches the session shop by keyword, page index, category and label; the "", "1" and
        // null arguments are the same on every call.
        subscribe3(repository.searchShopGoods(UserSession.getInstance().getShopId2(),
                kw, index, "", "1", null, cateId, labId),
                new BaseSubscriber<BaseList<BeGoods>>(view) {
                    @Override
                    public void onSuccess(BaseList<BeGoods> baseList) {
                        listener.showGoods(baseList.list, baseList.isLastPage);
                    }

                    // Errors become view code 1, and BaseSubscriber's own handler does not run.
                    @Override
                    public void showErrorMessage(String errMsg) {
                        view.showError(1, errMsg);
                    }
                });
    }
}
