/*
 * Asks the repository for the collection code of the shop in the user session and gives the single
 * entity to the view as result 0, after showing the loading state.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseEntity;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.mine.bean.BeCollCode;

public class CollectionCodeApi extends BaseRepositoryPresenter {
    public CollectionCodeApi(BaseView view) {
        super(view);
    }

    public void loadCollectionCode() {
        view.showLoading();
        // The shop id is read from the session when the method runs, not when the object is built.
        subscribe3(repository.getRecCode(UserSession.getInstance().getShopId2()), new BaseSubscriber<BaseEntity<BeCollCode>>(view) {

            @Override
            public void onSuccess(BaseEntity<BeCollCode> t) {
                view.showResult(0, t.entity);
            }

        });
    }
}
