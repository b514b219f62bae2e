/*
 * Requests one page of shops for the session user from the repository. It hands the list and its
 * last-page flag to the view's showListResult with tag 1, which DriverDistributionListActivity
 * handles.
 */
package com.valbevik.zspfsc.service.ui.driver;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.driver.bean.BeMarketsShop;

/**
 * 司机-客户表現層
 */
public class DriverDistributionPresenter extends BaseRepositoryPresenter {
    /**
     * Read once when the presenter is created, so later session changes are not seen by this
     * instance.
     */
    private String userId = UserSession.getInstance().getUserId();

    public DriverDistributionPresenter(BaseView view) {
        super(view);
    }

    public void loadShops(int page) {
        subscribe3(repository.listManagerShops(userId, page), new BaseSubscriber<BaseList<BeMarketsShop>>(view) {
            @Override
            public void onSuccess(BaseList<BeMarketsShop> beMarketsShopBaseList) {
                view.showListResult(1, beMarketsShopBaseList.list, beMarketsShopBaseList.isLastPage);
            }
        });
    }
}
