/*
 * Requests customer type totals with the inherited appKey and passes the returned entity to the
 * view as result 1.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseEntity;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.bean.OperationAnalysisBean;

public class OperationAnalysisApi extends BaseRepositoryPresenter {
    public OperationAnalysisApi(BaseView view) {
        super(view);
    }

    public void loadOperationAnalysis() {
        // No loading state is shown, and only success is overridden, so errors use
        // BaseSubscriber's inherited handling.
        subscribe3(repository.getCustomerTypeTotal(appKey), new BaseSubscriber<BaseEntity<OperationAnalysisBean>>(view) {

            @Override
            public void onSuccess(BaseEntity<OperationAnalysisBean> t) {
                view.showResult(1, t.entity);
            }

        });
    }
}
