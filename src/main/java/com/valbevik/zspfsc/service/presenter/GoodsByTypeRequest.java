/*
 * Loads the goods list for a given tag and keyword and sends it to the view as list code 0.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;

/**
 * 按类型查询商品
 */
public class GoodsByTypeRequest extends BaseRepositoryPresenter {
    public GoodsByTypeRequest(BaseView baseView) {
        super(baseView);
    }
    //根据type加载相应商品列表
    public void loadGoodsByType( int tag,String keyword) {
        // Loading is shown before the request. tag and keyword go to listStockGoods unchanged, in
        // that order.
        view.showLoading();
        subscribe3(repository.listStockGoods(tag, keyword), new BaseSubscriber<BaseList<BeGoods>>(view) {
            @Override
            public void onSuccess(BaseList<BeGoods> baseList) {
                view.showListResult(0, baseList.list,baseList.isLastPage);
            }
        });
    }
}
