/*
 * Loads markets for a given id and type and delivers the list through MarketCallback rather than
 * the view. Only errors go to the view, as code 1.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.ui.login.bean.BeMarkets;

import java.util.List;

public class MarketPresenter extends BaseRepositoryPresenter {
    /**
     * Receives loaded markets; it must be non-null by the time a load succeeds.
     */
    private MarketCallback listener;

    public MarketPresenter(BaseView baseView, MarketCallback listener) {
        super(baseView);
        this.listener = listener;
    }

    public void loadMarkets(String id, String type) {
        subscribe3(repository.listMarkets(id, type), new BaseSubscriber<BaseList<BeMarkets>>(view) {

            @Override
            public void onSuccess(BaseList<BeMarkets> baseList) {
                // Passes a fixed 1 as the index rather than anything taken from the response.
                listener.onMarketsLoaded(baseList.list, 1);
            }

            @Override
            public void showErrorMessage(String errMsg) {
                view.showError(1, errMsg);
            }
        });
    }

    public interface MarketCallback {
        void onMarketsLoaded(List<BeMarkets> list, int index);
    }
}
