/*
 * Loads per-day goods sales between two dates, filtered by a query string, one page at a time.
 * Each page goes to the view as list result 0 with its last-page flag.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.ui.count.bean.BeDaySales;

public class DaySalesPresenter extends BaseRepositoryPresenter {
    public DaySalesPresenter(BaseView view) {
        super(view);
    }

    public void loadDaySales(String start, String end, String query, int page) {
        // No loading indicator is shown before this request. The fixed 15 follows the page number
        // in every call.
        subscribe3(repository.listGoodsDaySales(start, end, query, page, 15), new BaseSubscriber<BaseList<BeDaySales>>(view) {
            @Override
            public void onSuccess(BaseList<BeDaySales> v) {
                view.showListResult(0, v.list, v.isLastPage);
            }
        });
    }
}
