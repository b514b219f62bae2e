/*
 * Loads one page of pledge entries for a search text and type. Results are sent as list code 0
 * with isLastPage.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.ui.pledge.bean.BePledgeTab;

/**
 * 质押中
 */

public class PledgeRequest extends BaseRepositoryPresenter {
    public PledgeRequest(BaseView baseView) {
        super(baseView);
    }

    public void loadPledgeTabs(String searchText, int page, String type) {
        // The second listPledges argument is always null. searchText, page and type go through
        // unchanged.
        subscribe3(repository.listPledges(searchText,null,page,type), new BaseSubscriber<BaseList<BePledgeTab>>(view) {
            @Override
            public void onSuccess(BaseList<BePledgeTab> baseList) {
                view.showListResult(0, baseList.list,baseList.isLastPage);
            }
        });
    }
}
