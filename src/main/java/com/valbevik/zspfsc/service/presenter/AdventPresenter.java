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
     * The filter bean is flattened into request parameters, and matching goods go to the view as
     * list code 3.
     */
    public void loadAdventGoods(AdventBean bean){
        subscribe3(ApiRequests.getAdventGoods(new GsonHelper().toMap(bean)), new BaseSubscriber<BaseList<BeGoods>>(view) {
            @Override
            public void onSuccess(BaseList<BeGoods> adventGoodsBaseList) {
                view.showListResult(3, adventGoodsBaseList.list, adventGoodsBaseList.isLastPage);
            }
        });
    }

    public void loadAdventDetail(String id){
        subscribe3(ApiRequests.getAdventDetail(id), new BaseSubscriber<BaseEntity<AdventBean>>(view) {
            @Override
            public void onSuccess(BaseEntity<AdventBean> adventBaseEntity) {
                view.showResult(4, adventBaseEntity.entity);
            }
        });
    }

    /**
     * Uses the same map conversion as loadAdventGoods and reports the server message under code 3.
     */
    public void saveAdvent(AdventBean bean){
        subscribe3(ApiRequests.saveAdvent(new GsonHelper().toMap(bean)), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                view.showResult(3, baseModel.msg);
            }
        });
    }

    public void cancelAdvent(String id){
        // This is the same deleteRecord request that AccountPresenter uses, keyed by token. It
        // reports under code 1.
        subscribe3(ApiRequests.deleteRecord(token,id), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                view.showResult(1, baseModel.msg);
            }
        });
    }
}
