/*
 * Sends an approve or reject decision for one application and reports the returned BeApply to the
 * view, under code 1 for approval and code 2 for rejection.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseEntity;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.ui.purse.bean.BeApply;

public class ApplyApi extends BaseRepositoryPresenter {

    public ApplyApi(BaseView view) {
        super(view);
    }

    /**
     * 提交审核
     */
    public void submitApply(String applyId, boolean success) {
        view.showLoading();
        // The boolean is sent as "1" or "2" and is also given to the subscriber, read back as tag
        // in onSuccess to pick the result code.
        subscribe3(repository.getFinanceDetail((success ? "1" : "2"), applyId), new BaseSubscriber<BaseEntity<BeApply>>(view, success) {
            @Override
            public void onSuccess(BaseEntity<BeApply> t) {
                if ((boolean) tag) {
                    view.showResult(1, t.entity);
                } else {
                    view.showResult(2, t.entity);
                }
            }
        });
    }
}
