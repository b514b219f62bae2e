/*
 * Requests profit statistics for a start and an end string scoped by the inherited appKey, and
 * passes only the unwrapped ProfitStatisticsBean to the view under code 1.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseEntity;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.bean.ProfitStatisticsBean;

public class ProfitPresenter extends BaseRepositoryPresenter {

    public ProfitPresenter(BaseView mView) {
        super(mView);
    }

    public void loadProfitStatistics(String start,String end){
        // No loading indicator is requested before this call.
        subscribe3(repository.getProfitStatistics(appKey,start,end), new BaseSubscriber<BaseEntity<ProfitStatisticsBean>>(view) {
            @Override
            public void onSuccess(BaseEntity<ProfitStatisticsBean> profitStatisticsBeanBaseEntity) {
                view.showResult(1,profitStatisticsBeanBaseEntity.entity);
            }
        });
    }
}
