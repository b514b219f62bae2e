/*
 * Queries, loads, saves and deletes temporary warnings through the repository and reports each
 * outcome to the view under its own code. Bean arguments are serialized with a new GsonHelper and
 * wrapped as a UTF-8 JSON request body, while the detail and delete calls pass only an id. Code 3
 * is used twice: it carries a goods list through showListResult and the save message through
 * showResult, so the view must tell them apart by callback and not by code alone.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseEntity;
import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.bean.AdventBean;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.util.json.GsonHelper;

public class AdventPresenter extends BaseRepositoryPresenter {

    public AdventPresenter(BaseView mView) {
        super(mView);
    }

    /**
     * The filter bean is sent as a JSON body, and matching goods go to the view as list code 3.
     */
    public void loadAdventGoods(AdventBean bean){
        subscribe3(repository.listTemporaryWarningGoods(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), new GsonHelper().toJson(bean))), new BaseSubscriber<BaseList<BeGoods>>(view) {
            @Override
            public void onSuccess(BaseList<BeGoods> adventGoodsBaseList) {
                view.showListResult(3, adventGoodsBaseList.list, adventGoodsBaseList.isLastPage);
            }
        });
    }

    public void loadAdventDetail(String id){
        subscribe3(repository.queryShopStockTemporaryWarning(id), new BaseSubscriber<BaseEntity<AdventBean>>(view) {
            @Override
            public void onSuccess(BaseEntity<AdventBean> adventBaseEntity) {
                // Only the entity inside the wrapper reaches the view, under code 4.
                view.showResult(4, adventBaseEntity.entity);
            }
        });
    }

    /**
     * Sends the bean as loadAdventGoods does and reports the server message under code 3.
     */
    public void saveAdvent(AdventBean bean){
        subscribe3(repository.saveTemporaryWarning(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), new GsonHelper().toJson(bean))), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                view.showResult(3, baseModel.msg);
            }
        });
    }

    /**
     * Uses the same repository call and code 1 as AccountPresenter.deleteRecord, with the
     * inherited token.
     */
    public void cancelAdvent(String id){
        subscribe3(repository.deleteTemporaryWarning(token,id), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                view.showResult(1, baseModel.msg);
            }
        });
    }
}
