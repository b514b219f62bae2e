/*
 * Loads one page of shop goods matching a search text, with state fixed to "1". The page goes to
 * the view as list code 0 with the isLastPage flag.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;

/**
 * 商品列表 第二个
 */

public class GoodsListRequest2 extends BaseRepositoryPresenter {
    public GoodsListRequest2(BaseView baseView) {
        super(baseView);
    }

    public void loadGoods( int page,String searchText) {
        String shopId = UserSession.getInstance().getShopId2();
        // Here the "1" fills the fifth searchShopGoods slot. GoodsManageRequest passes state in
        // the fourth slot and classifyId in the fifth.
        String state="1";
        // Only shop id, search text, page and the fifth slot are set. Every other filter is null.
        subscribe3(repository.searchShopGoods(shopId,  searchText, page, null, state, null, null, null), new BaseSubscriber<BaseList<BeGoods>>(view) {
            @Override
            public void onSuccess(BaseList<BeGoods> baseList) {
                view.showListResult(0,baseList.list,baseList.isLastPage);
            }

        });
    }
}
