/*
 * Loads the valuation list filtered by search text, using the inherited appKey. Results go to list
 * code 11 and failures to showError code 1.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.bean.LibraryValueBean;

/**
 * 质押库 估值
 */
public class LibraryValueRequest extends BaseRepositoryPresenter {
    public LibraryValueRequest(BaseView baseView) {
        super(baseView);
    }

    public void loadLibraryValues(String searchText) {
        // searchText is passed after appKey exactly as received.
        subscribe3(repository.listGoodsFinance(appKey,searchText), new BaseSubscriber<BaseList<LibraryValueBean>>(view) {
            @Override
            public void onSuccess(BaseList<LibraryValueBean> baseList) {
                view.showListResult(11, baseList.list, baseList.isLastPage);
            }

            @Override
            public void showErrorMessage(String message) {
                view.showError(1, message);
            }
        });
    }
}
