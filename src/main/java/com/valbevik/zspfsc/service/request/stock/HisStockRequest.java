/*
 * Loads history stock records for the session's shop (getShopId2) by order stage, either within a
 * date range or without one. Both queries use the inherited repository and subscribe3 and report
 * to the same view with different tags, 2 for the ranged query and 1 for the stage-only query,
 * which lets the view tell which call answered.
 */
package com.valbevik.zspfsc.service.request.stock;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.goods.instock.bean.BeHisStock;
import com.valbevik.zspfsc.service.util.DateUtil;

public class HisStockRequest extends BaseRepositoryPresenter {
    public HisStockRequest(BaseView baseView) {
        super(baseView);
    }

    public void queryHisStockByRange(int orderStage, String startTime, String endTime) {
        // Both bounds go through DateUtil.formatMillisString with DATE_FORMAT before being sent.
        subscribe3(repository.listHistoryStocks(orderStage,
                DateUtil.formatMillisString(startTime, DateUtil.DATE_FORMAT),
                DateUtil.formatMillisString(endTime, DateUtil.DATE_FORMAT), UserSession.getInstance().getShopId2()),new BaseSubscriber<BaseList<BeHisStock>>(view) {
            @Override
            public void onSuccess(BaseList<BeHisStock> value) {
                view.showListResult(2, value.list, value.isLastPage);
            }
        });

    }

    public void queryHisStockByType(int orderStage) {
        // Both date arguments are sent as empty strings.
        subscribe3(repository.listHistoryStocks(orderStage,"","",UserSession.getInstance().getShopId2()),new BaseSubscriber<BaseList<BeHisStock>>(view) {
            @Override
            public void onSuccess(BaseList<BeHisStock> value) {
                view.showListResult(1, value.list, value.isLastPage);
            }
        });
    }
}
