/*
 * Fetches the pay code for the current shop and user and returns the whole reply to the view under
 * code 0.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseDefault;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.BeUser;
import com.valbevik.zspfsc.service.contants.UserSession;

public class ShopApi extends BaseRepositoryPresenter {

    public ShopApi(BaseView view) {
        super(view);
    }

    /**
     * 获取 门店 信息
     */
    public void loadShopInfo() {
        view.showLoading();
        // The user is read at call time, and the shop id comes from the user's getShopId, not
        // getShopId2 as the other presenters use.
        BeUser entity = UserSession.getInstance().getUser();
        subscribe3(repository.getPayCode(entity.getShopId(), entity.getId()), new BaseSubscriber<BaseDefault>(view) {
            @Override
            public void onSuccess(BaseDefault t) {
                view.showResult(0, t);
            }
        });
    }
}
