/*
 * Presenter for goods management. It has two paged searches over searchShopGoods and a single-item
 * removal. The searches differ by list code and filters: loadGoodsByStatus uses list code 1,
 * filters by state, classifyId and curType, and passes no search text. getGoodsList uses list code
 * 0 and filters by search text and state. Both searches report failures under showError code 1.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;

/**
 * 商品管理
 */

public class GoodsManageRequest extends BaseRepositoryPresenter {
    public GoodsManageRequest(BaseView baseView) {
        super(baseView);
    }
    public void loadGoodsByStatus( int page,String state,String classifyId,String curType) {
        String shopId = UserSession.getInstance().getShopId2();
        // The search text is an empty string, not null. state, classifyId and curType fill the
        // fourth, fifth and seventh slots.
        subscribe3(repository.searchShopGoods(shopId,  "", page, state, classifyId, null, curType, null), new BaseSubscriber<BaseList<BeGoods>>(view) {
            @Override
            public void onSuccess(BaseList<BeGoods> baseList) {
                view.showListResult(1,baseList.list,baseList.isLastPage);
            }
            @Override
            public void showErrorMessage(String message) {
                view.showError(1,message);
            }
        });
    }

    public void getGoodsList( int page,String state,String searchText) {
        String shopId = UserSession.getInstance().getShopId2();
        // classifyId and curType are left null, so only the text, page and state narrow the
        // results.
        subscribe3(repository.searchShopGoods(shopId,  searchText, page, state, null, null, null, null), new BaseSubscriber<BaseList<BeGoods>>(view) {
            @Override
            public void onSuccess(BaseList<BeGoods> baseList) {
                view.showListResult(0,baseList.list,baseList.isLastPage);
            }
            @Override
            public void showErrorMessage(String message) {
                view.showError(1,message);
            }
        });
    }


    /**
     * 下架物品
     */
    public void cancelGoods(String goodsId) {
        view.showLoading();
        // Calls repository.deleteGoods with the goods id. Success goes through showResult code 0,
        // which is separate from the list code 0 sent by getGoodsList's showListResult.
        subscribe3(repository.deleteGoods(goodsId), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                view.showResult(0, baseModel.msg);
            }
        });
    }


}
