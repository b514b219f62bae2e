/*
 * Loads the settlement statistics list for a shop using the inherited appKey. Results go to list
 * code 10 and failures to showError code 1.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.bean.SettleAccountsStatisticsBean;

/**
 * 待结算
 */
public class SettleAccountsRequest extends BaseRepositoryPresenter {
    public SettleAccountsRequest(BaseView baseView) {
        super(baseView);
    }

    //加载待结算列表
    public void loadSettleAccountsStatistics(String shopId,String giturls) {
        // shopId and giturls are forwarded after appKey without changes.
        subscribe3(repository.listSettlementStatistics(appKey,shopId,giturls), new BaseSubscriber<BaseList<SettleAccountsStatisticsBean>>(view) {
            @Override
            public void onSuccess(BaseList<SettleAccountsStatisticsBean> baseList) {
                view.showListResult(10, baseList.list, baseList.isLastPage);
            }
            @Override
            public void showErrorMessage(String message) {
                view.showError(1, message);
            }
        });
    }
}
