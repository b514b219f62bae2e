/*
 * Fetches one page of financial flow records for the current session user between two date
 * strings, and hands the items and the isLastPage flag to the view as list code 0.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.financial.bean.BeFinanicalFlow;

public class FinancialFlowPresenter extends BaseRepositoryPresenter {
    public FinancialFlowPresenter(BaseView mView) {
        super(mView);
    }

    public void loadFinancialFlow(String start,String end,int page){
        // The user id is read from UserSession on every call, so the next request picks up a
        // change of session user.
        subscribe3(repository.listFinancialReports(UserSession.getInstance().getUserId(),start,end,page), new BaseSubscriber<BaseList<BeFinanicalFlow>>(view) {
            @Override
            public void onSuccess(BaseList<BeFinanicalFlow> financialFlowBaseList) {
                view.showListResult(0, financialFlowBaseList.list, financialFlowBaseList.isLastPage);
            }
        });
    }
}
