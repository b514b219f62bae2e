/*
 * Fetches order counts for the session shop and hands the BeOrderNum entity to the view as result
 * code 0, without showing a loading state.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseEntity;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.main.bean.BeOrderNum;

public class OrderNumPresenter extends BaseRepositoryPresenter {

    public OrderNumPresenter(BaseView baseView) {
        super(baseView);
    }

    public void loadOrderNum() {
        // The second argument is an empty string. Errors go to BaseSubscriber's default handler,
        // since none is overridden.
        subscribe3(repository.getOrderCount(UserSession.getInstance().getShopId2(), ""),
                new BaseSubscriber<BaseEntity<BeOrderNum>>(view) {
                    @Override
                    public void onSuccess(BaseEntity<BeOrderNum> beOrderNum) {
                        view.showResult(0, beOrderNum.entity);
                    }
                });

    }

}
