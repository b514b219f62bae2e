/*
 * Wraps two common-goods calls for the shop id held by UserSession: saveCommonGoodsToShop for one
 * goods id, and a paged listCommonGoods search whose single reply feeds three view lists.
 */
package com.valbevik.zspfsc.service.f.batch;

import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.goods.bean.BeSelectGoods;

public class GoodsApi extends BaseRepositoryPresenter {
    public GoodsApi(BaseView view) {
        super(view);
    }

    public void removeGoods(String id) {
        // removeGoods shows the loading state first and, on success, reports code 0 with no
        // payload.
        view.showLoading();
        subscribe3(repository.saveCommonGoodsToShop(UserSession.getInstance().getShopId2(), id), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel subscriber) {
                view.showResult(0, null);
            }
        });
    }

    /**
     * 搜索、选择商品
     */
    public void searchGoods(int page, String goodsNumber, String classification, String storeNumber) {
        subscribe3(repository.listCommonGoods(UserSession.getInstance().getShopId2(), page, goodsNumber, classification, storeNumber), new BaseSubscriber<BeSelectGoods>(view) {
            @Override
            public void onSuccess(BeSelectGoods subscriber) {
                // One reply fans out to list codes 1, 2 and 3 (goods, standards, categories), all
                // sharing the goods page's isLastPage flag.
                view.showListResult(1, subscriber.list, subscriber.isLastPage);
                view.showListResult(2, subscriber.getGoodsStandards(), subscriber.isLastPage);
                view.showListResult(3, subscriber.getGoodsCategories(), subscriber.isLastPage);
            }
        });
    }
}
