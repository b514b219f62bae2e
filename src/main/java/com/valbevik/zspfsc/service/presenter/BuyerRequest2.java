/*
 * Loads one page of buyers for a shop, filtered by search text. Each reply goes to the view as
 * list code 10 together with the page's isLastPage flag.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.bean.BuyerBean;
import com.valbevik.zspfsc.service.contants.UserSession;

/**
 * 买家查询 第二个
 */
public class BuyerRequest2 extends BaseRepositoryPresenter {

    /**
     * Read from the session once, in the constructor, so a later change of shop in the session is
     * not seen by this instance.
     */
    private String shopId ;
    public BuyerRequest2(BaseView baseView) {
        super(baseView);
        shopId= UserSession.getInstance().getShopId2();

    }

    //加载买家列表
    public void loadBuyers( String serchText,int pageIndex) {
        // serchText and pageIndex are passed through as given. Paging state lives with the caller.
        subscribe3(repository.listPurchaseUsers(shopId, serchText, pageIndex), new BaseSubscriber<BaseList<BuyerBean>>(view) {
            @Override
            public void onSuccess(BaseList<BuyerBean> baseList) {
                view.showListResult(10,baseList.list,baseList.isLastPage);
            }
        });
    }
}
