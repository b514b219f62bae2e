/*
 * Loads goods statistics lists, either by shop id and giturls or by flag and a start/end range.
 * Both calls send the inherited appKey first. Both also use list code 10 for results and showError
 * code 1 for failures, so the view cannot tell which query produced a given reply.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.bean.GoodsStatisticsBean;

/**
 * 销售商品统计逻辑
 */
public class GoodsStatisticsRequest extends BaseRepositoryPresenter {
    public GoodsStatisticsRequest(BaseView baseView) {
        super(baseView);
    }

    //加载商品统计列表
    public void loadGoodsStatistics(String shopId,String giturls) {
        // shopId and giturls are passed through unchanged after appKey.
        subscribe3(repository.listCategoryStatistics(appKey,shopId,giturls), new BaseSubscriber<BaseList<GoodsStatisticsBean>>(view) {
            @Override
            public void onSuccess(BaseList<GoodsStatisticsBean> baseList) {
                view.showListResult(10, baseList.list, baseList.isLastPage);
            }
            @Override
            public void showErrorMessage(String message) {
                view.showError(1, message);
            }
        });
    }

    /**
     * 按时间加载商品统计列表
     */
    public void loadGoodsStatisticsByDate(String flag,String start,String end){
        // flag, start and end go to listGoodsStatisticsByCategory as given. No check is made that
        // start precedes end.
        subscribe3(repository.listGoodsStatisticsByCategory(appKey,flag,start,end), new BaseSubscriber<BaseList<GoodsStatisticsBean>>(view) {
            @Override
            public void onSuccess(BaseList<GoodsStatisticsBean> baseList) {
                view.showListResult(10, baseList.list, baseList.isLastPage);
            }
            @Override
            public void showErrorMessage(String message) {
                view.showError(1, message);
            }
        });
    }
}
