/*
 * Fetches the bank cards for a shop through the repository and hands the list to the view under
 * list code 0, after showing the loading state.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.ui.purse.bean.BeCard;

public class CardListApi extends BaseRepositoryPresenter {
    public CardListApi(BaseView view) {
        super(view);
    }

    public void loadCards(String shopId) {
        view.showLoading();
        subscribe3(repository.getBankByCardNo(shopId), new BaseSubscriber<BaseList<BeCard>>(view) {

            @Override
            public void onSuccess(BaseList<BeCard> beCardBaseList) {
                // The third argument is a fixed 1, so no paging value is read from the response.
                view.showListResult(0, beCardBaseList.list, 1);
            }
        });

    }
}
