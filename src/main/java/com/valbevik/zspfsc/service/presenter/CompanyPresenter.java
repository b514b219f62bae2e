/*
 * Binds the current user to a company and pages through company listings. Each request shows a
 * loading state and reports its outcome to the view by an integer code: binding uses code 2, and
 * list results and list errors use code 1.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseDefault;
import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.client.bean.BeCompany;

public class CompanyPresenter extends BaseRepositoryPresenter {

    public CompanyPresenter(BaseView baseView) {
        super(baseView);
    }

    public void bindCompany(String cid, String tag, String userName) {
        view.showLoading();
        // Sends the session user id, company id, tag, second shop id and user name. The server
        // message reaches the view through showError with code 2 even inside onSuccess, so the
        // view must tell outcomes apart by code.
        subscribe3(repository.sendFrequentToCompany(UserSession.getInstance().getUserId(), cid, tag,
                UserSession.getInstance().getShopId2(), userName), new BaseSubscriber<BaseDefault>(view) {

            @Override
            public void onSuccess(BaseDefault baseDefault) {
                view.showError(2, baseDefault.msg);
            }
        });
    }

    public void loadCompanies(int index, String keyword) {
        view.showLoading();
        subscribe3(repository.listCompanies(index, keyword), new BaseSubscriber<BaseList<BeCompany>>(view) {

            @Override
            public void onSuccess(BaseList<BeCompany> baseList) {
                view.showListResult(1, baseList.list, baseList.isLastPage);
            }

            // List-load failures go to the view as code 1. Because super is not called,
            // BaseSubscriber's own showErrorMessage body does not run.
            @Override
            public void showErrorMessage(String errMsg) {
                view.showError(1, errMsg);
            }
        });
    }


}
