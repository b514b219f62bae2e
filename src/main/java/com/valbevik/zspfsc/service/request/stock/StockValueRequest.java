package com.valbevik.zspfsc.service.request.stock;

import com.valbevik.zspfsc.service.base.BaseDefault;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.UserSession;

/**
 * Submits one shop goods entry to dealShopGoodsInventory and shows the response's stock field.
 * Loading is shown first; the shop id comes from the caller rather than the session, the user id
 * comes from the session, and success calls showResult with tag 0.
 */
public class StockValueRequest extends BaseRepositoryPresenter {
    public StockValueRequest(BaseView callback) {
        super(callback);
    }

    public void queryStockValue(String stockGoodsMapId, String shopGoodsId, int stockType, String shopId) {
        view.showLoading();
        subscribe3(repository.dealShopGoodsInventory(shopId, stockType, UserSession.getInstance().getUserId(), stockGoodsMapId, shopGoodsId),new BaseSubscriber<BaseDefault>(view) {
            @Override
            public void onSuccess(BaseDefault value) {
                view.showResult(0,value.stock);
            }
        });
    }
}
