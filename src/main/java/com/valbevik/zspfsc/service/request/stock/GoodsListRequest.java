/*
 * Fetches one page of goods inventory matching keywords through the inherited repository and hands
 * the list and its last-page flag to the view under tag 0.
 */
package com.valbevik.zspfsc.service.request.stock;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoodsList;

public class GoodsListRequest extends BaseRepositoryPresenter {
    public GoodsListRequest(BaseView callback) {
        super(callback);
    }

    public void queryGoodsList(String keywords, int pageNum) {
        // The page number is sent as a string, so 3 becomes "3"; errors go to BaseSubscriber's own
        // handling because only onSuccess is overridden.
        subscribe3(repository.listGoodsInventory(keywords, pageNum + ""),new BaseSubscriber<BaseList<BeGoodsList>>(view) {
            @Override
            public void onSuccess(BaseList<BeGoodsList> value) {
                view.showListResult(0, value.list, value.isLastPage);
            }
        });
    }
}
