/*
 * Fetches one page of brands for the current shop and hands it to the attached view. loadBrands
 * shows a loading state and requests the page through the repository with the session's shop id.
 * Failures go to view.showError with code 0, and pages go to view.showListResult with code 1.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.goods.bean.BeBrand;

/**
 * 网络请求：品牌信息
 */
public class BrandRequest extends BaseRepositoryPresenter {

    public BrandRequest(BaseView view) {
        super(view);
    }

    public void loadBrands(int pageIndex) {
        view.showLoading();
        subscribe3(repository.listBrands(pageIndex, UserSession.getInstance().getShopId2()),
                new BaseSubscriber<BaseList<BeBrand>>(view) {
                    @Override
                    public void showErrorMessage(String error) {
                        view.showError(0, error);
                    }

                    @Override
                    public void onSuccess(BaseList<BeBrand> data) {
                        // Code 1 and the server's last-page flag are passed on unchanged, so the
                        // view can tell this list apart and know when paging ends.
                        view.showListResult(1, data.list, data.isLastPage);
                    }
                });
    }
}
