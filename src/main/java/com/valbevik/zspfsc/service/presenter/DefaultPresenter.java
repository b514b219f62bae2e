/*
 * Adds no behaviour to BaseRepositoryPresenter, so only the inherited view and repository access
 * are available.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseView;

public class DefaultPresenter extends BaseRepositoryPresenter {


    public DefaultPresenter(BaseView view) {
        super(view);
    }
}
