/*
 * Fetches first-level classifies, either all of them or only those matching a name, and hands each
 * list to the base view with a result code: 1 for the full list and 2 for a search.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.ui.goods.bean.BeFirstClassify;

public class ClassifyPresenter extends BaseRepositoryPresenter {

    public ClassifyPresenter(BaseView view) {
        super(view);
        // Construction starts the full load at once, so callers need no separate call to fill the
        // first list.
        loadClassify();
    }

    public void loadClassify() {
        subscribe3(repository.listAllFirstClassifies(1), new BaseSubscriber<BaseList<BeFirstClassify>>(view) {
            @Override
            public void onSuccess(BaseList<BeFirstClassify> entity2) {
                view.showListResult(1, entity2.list, 0);
            }
        });
    }

    public void searchClassify(String name) {
        // Only the search shows a loading indicator; the initial load does not.
        view.showLoading();
        subscribe3(repository.listFirstClassifies(name), new BaseSubscriber<BaseList<BeFirstClassify>>(view) {
            @Override
            public void onSuccess(BaseList<BeFirstClassify> entity) {
                view.showListResult(2, entity.list, 0);
            }
        });
    }

}
