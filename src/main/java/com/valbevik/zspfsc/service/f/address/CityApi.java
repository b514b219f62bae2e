/*
 * Loads the child cities under a parent id from the repository and hands the returned list to the
 * attached view, after first showing its loading state.
 */
package com.valbevik.zspfsc.service.f.address;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.ui.addr.bean.BeCity;

public class CityApi extends BaseRepositoryPresenter {
    public CityApi(BaseView view) {
        super(view);
    }

    public void loadCities(String parentId) {
        view.showLoading();
        subscribe3(repository.listCities(parentId), new BaseSubscriber<BaseList<BeCity>>(view) {
            @Override
            public void onSuccess(BaseList<BeCity> subscriber) {
                // Reports on channel 0 with a fixed 1 as the third argument instead of a value
                // read from the response.
                view.showListResult(0, subscriber.list, 1);
            }
        });
    }
}
