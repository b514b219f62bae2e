/*
 * Fetches client statement data and reports it to the view by tag: summaries as result 0 or 1,
 * rows as list result 10, and printer orders as list 2. The paged loaders pass the server's
 * isLastPage flag along with the rows. Only loadPrinterOrders shows a loading indicator.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.print.bean.BePrinterOrder;
import com.valbevik.zspfsc.service.ui.statements.bean.BeSunStsClient;

public class StatementPresenter extends BaseRepositoryPresenter {
    /**
     * List tag of loadPrinterOrders.
     */
    public static final int REQUEST_CLIENT_PRINTER_ORDER = 2;

    public StatementPresenter(BaseView view) {
        super(view);
    }

    public void loadClientStatements(String s, String end, final int type, String q, String sortBy, String sortType) {
        subscribe3(repository.listEachGoodOrders(s, end, UserSession.getInstance().getShopId2(), type, q, sortBy, sortType), new BaseSubscriber<BeSunStsClient>(view) {
            @Override
            public void onSuccess(BeSunStsClient value) {
                // Only type 1 also gets a summary built from the reply's amount, count and order
                // ids, posted as result 1 before the rows. For other types only the list is shown.
                if (type == 1) {
                    BeSunStsClient m = new BeSunStsClient(value.getOrderAmount()
                            , value.getOrderCount(), value.getOrderIds());
                    view.showResult(1, m);
                }
                view.showListResult(10, value.list, value.isLastPage);
            }
        });
    }

    public void loadClientSummary(String start, String end, int q, String query, String sortBy, String sortType) {
        // start and end are each passed twice, with the inherited appKey and a fixed 31 before the
        // sort fields.
        subscribe3(repository.listMonthEachDayOrders(start, end, start, end, appKey, q, query, 31
                , sortBy, sortType), new BaseSubscriber<BeSunStsClient>(view) {
            @Override
            public void onSuccess(BeSunStsClient value) {
                view.showResult(0, value);
                view.showListResult(10, value.list, value.isLastPage);
            }
        });
    }

    public void loadClientDetail(String startDate, String endDate, int page, String query) {
        subscribe3(repository.getMonthOrderInfos(appKey, startDate, endDate, startDate, endDate, page,
                query), new BaseSubscriber<BeSunStsClient>(view) {
            @Override
            public void onSuccess(BeSunStsClient value) {
                // The detail reports only the whole bean as result 0, with no list result.
                view.showResult(0, value);
            }
        });
    }

    public void loadPrinterOrders(String id) {
        view.showLoading();
        subscribe3(repository.getPrintListInfo(id), new BaseSubscriber<BaseList<BePrinterOrder>>(view) {
            @Override
            public void onSuccess(BaseList<BePrinterOrder> v) {
                // Tag 2 matches REQUEST_CLIENT_PRINTER_ORDER. A constant 1 is passed where the
                // other loaders pass the last-page flag.
                view.showListResult(2, v.list, 1);
            }
        });
    }
}
