/*
 * Searches goods, adds a goods item from just a name and a price, and deletes goods; each action
 * passes a repository call and a BaseSubscriber to subscribe3. Search failures go to
 * view.showError with code 1 so the list can react to them. Add and delete call view.showLoading
 * first and report under codes 2 and 3. The add request is a JSON object built by hand, with fixed
 * defaults for every field except the name, the price and the session's shop and user ids.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.find.bean.BeAddFind;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FindPresenter extends BaseRepositoryPresenter {
    public FindPresenter(BaseView mView) {
        super(mView);
    }

    public void loadFindGoods(String name,String filter,String sort,int page,String offShelfId){
        // The fourth search argument is always null here.
        subscribe3(repository.searchGoods(name,filter,sort,null,page,offShelfId), new BaseSubscriber<BaseList<BeGoods>>(view) {
            @Override
            public void showErrorMessage(String msg) {
                view.showError(1,msg);
            }

            @Override
            public void onSuccess(BaseList<BeGoods> goodsBaseList) {
                view.showListResult(1, goodsBaseList.list, goodsBaseList.isLastPage);
            }
        });
    }

    public void addFindGoods(String name,String price){
        view.showLoading();
        JsonObject obj=new JsonObject();
        obj.addProperty("shopId",UserSession.getInstance().getShopId2());
        obj.addProperty("userId",UserSession.getInstance().getUserId());
        obj.addProperty("shopPrice",price);
        obj.addProperty("goodsName",name);
        // Every goods item added here gets goodsType, saleFlag and numByDzc set to "1", a deposit
        // of "0" and the same fixed unit string.
        obj.addProperty("goodsType","1");
        obj.addProperty("saleFlag","1");
        obj.addProperty("numByDzc","1");
        obj.addProperty("depositAmount","0");
        obj.addProperty("unit","件");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                obj.toString());

        subscribe3(repository.saveGoods(body), new BaseSubscriber<BeAddFind>(view) {
            @Override
            public void onSuccess(BeAddFind beAddFind) {
                // The whole response bean goes to the view, not just a message.
                view.showResult(2, beAddFind);
            }
        });
    }

    public void deleteFind(String id){
        view.showLoading();
        subscribe3(repository.deleteGoods(id), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                view.showResult(3, baseModel.msg);
            }
        });
    }

}
