/*
 * Wraps a ProfilePresenter built on the same view and the inherited params, and forwards order
 * search and status paging to it; detachView detaches that delegate before this presenter, so both
 * let go of the view together.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.presenter.profile.ProfilePresenter;

public class BuyerHistoryRequest extends BaseRepositoryPresenter {
    ProfilePresenter delegate;

    public BuyerHistoryRequest(BaseView view) {
        super(view);

        delegate = new ProfilePresenter(view, params);
    }

    @Override
    public void detachView() {
        delegate.detachView();
        super.detachView();
    }

    public void search(String orderId) {
        delegate.submitCodeWithText(null, delegate.stateFailed, orderId);
    }

    public void loadPage(String status) {
        delegate.updateStatus(status, delegate.stateFailed);
    }
}
