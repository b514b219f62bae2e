/*
 * Fetches order statistics and account statistics for a start and end time, sending appKey from
 * the base presenter. Both report to the view as list results under code 10, with errors shown as
 * code 1.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.bean.OrderStatisticsBean;

public class OrderStatisticsApi extends BaseRepositoryPresenter{
    public OrderStatisticsApi(BaseView view) {
        super(view);
    }

    public void loadOrderStatistics(String start_time,String end_time) {
        subscribe3(repository.listOrderStatistics(appKey,start_time,end_time), new BaseSubscriber<BaseList<OrderStatisticsBean>>(view) {
            @Override
            public void showErrorMessage(String msg) {
                view.showError(1,msg);
            }
            @Override
            public void onSuccess(BaseList<OrderStatisticsBean> t) {
                // Both methods share code 10 and the same bean type, so the view gets both lists
                // through one path and must track which request it made.
                view.showListResult(10, t.list, t.isLastPage);
            }
        });
    }

    public void loadAccountStatistics(String start_time,String end_time) {
        subscribe3(repository.listFinanceOrders(appKey,start_time,end_time), new BaseSubscriber<BaseList<OrderStatisticsBean>>(view) {
            @Override
            public void showErrorMessage(String msg) {
                view.showError(1,msg);
            }
            @Override
            public void onSuccess(BaseList<OrderStatisticsBean> t) {
                view.showListResult(10, t.list, t.isLastPage);
            }
        });
    }

}
