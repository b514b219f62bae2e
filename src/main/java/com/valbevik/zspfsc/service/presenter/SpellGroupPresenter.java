/*
 * Pages through group-buying orders that match a keyword, fifteen per page. Results go to the view
 * as list code 0 and errors as code 1.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.ui.spellgroup.bean.BeSpellGroup;

public class SpellGroupPresenter extends BaseRepositoryPresenter {

    /**
     * Built from an FxActivity, which the base constructor takes as its view.
     */
    public SpellGroupPresenter(FxActivity fxActivity) {
        super(fxActivity);
    }

    public void loadSpellGroups(String keyword, int index) {
        // The page size is fixed at 15, and no loading state is shown.
        subscribe3(repository.listGroupPurchaseOrders(index,
        15,
        keyword
                ), new BaseSubscriber<BaseList<BeSpellGroup>>(view) {
            @Override
            public void showErrorMessage(String errMsg) {
                view.showError(1, errMsg);
            }

            @Override
            public void onSuccess(BaseList<BeSpellGroup> baseList) {
                view.showListResult(0, baseList.list, baseList.isLastPage);
            }
        });

    }
}
