/*
 * Activity base that holds a presenter of a chosen type and detaches it from its view on destroy.
 */
package com.valbevik.zspfsc.service.base;

public abstract class FxPresenterActivity<T extends BaseRepositoryPresenter> extends FxActivity {

    public T presenter;

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

}
