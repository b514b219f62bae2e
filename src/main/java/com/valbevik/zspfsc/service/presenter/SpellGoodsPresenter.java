/*
 * Lists, publishes and deletes group-buying goods for the session shop, using user and shop ids
 * captured once at construction. The view receives list code 2 for listing, result code 1 for
 * publishing, and result code 3 with a fixed success text for deletion.
 */
package com.valbevik.zspfsc.service.presenter;

import android.util.Log;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.spellgroup.bean.BeSpellGoods;
import com.valbevik.zspfsc.service.util.json.GsonHelper;

public class SpellGoodsPresenter extends BaseRepositoryPresenter {
    /**
     * Copied from the session in the constructor and used by deleteSpellGoods.
     */
    private String userId;
    /**
     * Copied from the session in the constructor and used to scope the goods listing.
     */
    private String shopId;

    public SpellGoodsPresenter(BaseView baseView) {
        super(baseView);
        userId = UserSession.getInstance().getUserId();
        shopId = UserSession.getInstance().getShopId2();
    }

    //加载拼团商品
    public void loadSpellGoods(int index, String keyword) {
        // Page index and keyword pass straight to the repository; errors use BaseSubscriber's
        // default handler.
        subscribe3(repository.listGroupPurchases(shopId, index, keyword), new BaseSubscriber<BaseList<BeSpellGoods>>(view) {
            @Override
            public void onSuccess(BaseList<BeSpellGoods> baseList) {
                view.showListResult(2, baseList.list, baseList.isLastPage);
            }
        });
    }

    //发布拼团商品
    public void publishSpellGoods(BeSpellGoods beSpellGoods) {
        // Logs the same JSON that is sent below, so the object is serialised twice.
        Log.i("snn", new GsonHelper().toJsonTree(beSpellGoods).toString());
        okhttp3.RequestBody body = okhttp3.RequestBody.create(
                okhttp3.MediaType.parse("application/json; charset=utf-8"),
                new GsonHelper().toJsonTree(beSpellGoods).toString()

        );
        // A raw BaseSubscriber, so the response arrives as an untyped Object and is not read. The
        // view gets code 1 with a null payload.
        subscribe3(repository.saveOrUpdateGroupPurchase(body), new BaseSubscriber(view) {
            @Override
            public void onSuccess(Object o) {
                view.showResult(1, null);
            }
        });
    }

    public void deleteSpellGoods(String id) {
        // Deletes by the given id together with the cached user id, then reports code 3 with a
        // fixed message instead of the server's.
        subscribe3(repository.batchDeleteGroupPurchases(id, userId), new BaseSubscriber(view) {
            @Override
            public void onSuccess(Object o) {
                view.showResult(3, "拼团商品删除成功");
            }
        });
    }

}
