/*
 * Loads one page of goods sales figures for the session's shop over a time range, optionally
 * filtered by goods name. Each page goes to the view with list code 0 and the server's last-page
 * flag. No loading state is shown, and errors fall to BaseSubscriber's default handling.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.count.bean.BeSalesGoods;

/**
 * 网络请求-> 商品销售统计
 */
public class SalesGoodsRequest extends BaseRepositoryPresenter {

    public SalesGoodsRequest(BaseView view) {
        super(view);
    }

    public void loadSalesGoods(String timeFrom, String timeTo, String goodsName, int pageIndex) {
        String shopId = UserSession.getInstance().getShopId2();
        subscribe3(repository.listGoodsSales(shopId, timeFrom, timeTo, goodsName, pageIndex),
                new BaseSubscriber<BaseList<BeSalesGoods>>(view) {
                    @Override
                    public void onSuccess(BaseList<BeSalesGoods> data) {
                        view.showListResult(0, data.list, data.isLastPage);
                    }
                });
    }
}
