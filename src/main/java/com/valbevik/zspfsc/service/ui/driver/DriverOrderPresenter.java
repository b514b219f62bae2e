/*
 * Requests one page of a shop's orders for the session user, with an optional date, keyword and
 * type. It passes the list and its last-page flag to showListResult with tag 1.
 */
package com.valbevik.zspfsc.service.ui.driver;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.order.bean.BeOrderList;

public class DriverOrderPresenter extends BaseRepositoryPresenter {
    /**
     * Taken from the session once, when the presenter is built.
     */
    private String userId = UserSession.getInstance().getUserId();

    public DriverOrderPresenter(BaseView view) {
        super(view);
    }

    /**
     * DriverOrderActivity passes a null date and type "1". Every reply reaches the view with the
     * same tag, so the view cannot tell which request a reply answers.
     */
    public void loadOrders(String shopId, String date, String keyWord, int page, String type) {
        subscribe3(repository.listManagerOrderList(shopId, userId, date, keyWord, page, type), new BaseSubscriber<BaseList<BeOrderList>>(view) {
            @Override
            public void onSuccess(BaseList<BeOrderList> beOrderListBaseList) {
                view.showListResult(1, beOrderListBaseList.list, beOrderListBaseList.isLastPage);
            }
        });
    }
}
