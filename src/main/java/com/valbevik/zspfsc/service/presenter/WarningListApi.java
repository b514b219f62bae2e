/*
 * Loads one page of warnings with the inherited appKey and passes its rows to list code 2 with the
 * response's last-page flag. When the subscriber's tag is 1, it first sends the goods count as
 * result 2.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.bean.AdventListBean;
import com.valbevik.zspfsc.service.bean.AdventWarningBean;

public class WarningListApi extends BaseRepositoryPresenter {
    public WarningListApi(BaseView view) {
        super(view);
    }

    public void loadWarningList(int pageNum) {
        // pageNum is given to the subscriber as a second constructor argument, and the callback
        // reads tag rather than the captured pageNum.
        subscribe3(repository.listTemporaryWarnings(appKey, pageNum), new BaseSubscriber<AdventListBean<AdventWarningBean>>(view, pageNum) {
            @Override
            public void showErrorMessage(String message) {
                view.showError(1, message);
            }

            @Override
            public void onSuccess(AdventListBean<AdventWarningBean> beAdventWarningList) {
                // The goods count is sent only when tag is 1, and it is sent before the list rows.
                if ((int) tag == 1)
                    view.showResult(2, beAdventWarningList.getGoodsCount());
                view.showListResult(2, beAdventWarningList.list, beAdventWarningList.isLastPage);
            }
        });
    }
}
