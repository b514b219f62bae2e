/*
 * Fetches the session user's attention QR code from the repository and hands the resulting
 * BeCollCode entity to the view as result code 0.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseEntity;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.BeUser;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.mine.bean.BeCollCode;

public class CollectionCodePresenter extends BaseRepositoryPresenter {

    public CollectionCodePresenter(BaseView baseView) {
        super(baseView);
    }

    public void loadCollectionCode() {
        BeUser user = UserSession.getInstance().getUser();
        // Shop id and user id come from the session user, so getUser() must return non-null here
        // or a NullPointerException is thrown before any request starts.
        subscribe3(repository.getAttentionQrCode(user.getShopId(), user.getId()),
                new BaseSubscriber<BaseEntity<BeCollCode>>(view) {
                    @Override
                    public void onSuccess(BaseEntity<BeCollCode> baseEntity) {
                        view.showResult(0, baseEntity.entity);
                    }
                });
    }
}
