/*
 * Manages stock warnings: it lists warned goods, creates, updates, loads and deletes warning
 * rules, lists goods that can be attached, and adds or removes goods on a warning. shopId and
 * userId are copied from UserSession when the presenter is built and are used by most calls, so a
 * session change needs a new presenter; only deleteWarning reads the user id from the session at
 * call time. Every method pairs a repository call with a BaseSubscriber in subscribe3. Results
 * reach the view under numeric codes, and some codes are used by both showResult and
 * showListResult.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseEntity;
import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.perenter.base.BeFxDefaultList;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.ui.goods.bean.BePublicGoods;
import com.valbevik.zspfsc.service.ui.goods.bean.BeSpinnerData;
import com.valbevik.zspfsc.service.ui.goods.instock.bean.BeWarList;
import com.valbevik.zspfsc.service.ui.goods.instock.bean.BeWarning;
import com.valbevik.zspfsc.service.ui.goods.instock.bean.BeWarningGoods;
import com.valbevik.zspfsc.service.util.json.GsonHelper;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WarningPresenter extends BaseRepositoryPresenter {

    /**
     * Field initializers run after the super constructor, so these fields hold the session values
     * from construction time; they are public, so callers can reassign them.
     */
    public String shopId=UserSession.getInstance().getShopId2();
    public String userId= UserSession.getInstance().getUserId();
    public WarningPresenter(BaseView mView) {
        super(mView);
    }

    public void loadWarningGoods(int page){
        subscribe3(repository.listStockWarnings(shopId,page), new BaseSubscriber<BeFxDefaultList<BeWarningGoods>>(view) {
            @Override
            public void onSuccess(BeFxDefaultList<BeWarningGoods> warningGoodsBaseList) {
                // The whole BeFxDefaultList wrapper goes to the view through showResult, not its
                // items through showListResult.
                view.showResult(0, warningGoodsBaseList);
            }
        });
    }

    public void saveWarning(BeWarning warning,int type){
        JsonObject obj = new GsonHelper().toJsonObject(warning);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),obj.toString());
        BaseSubscriber<BaseModel> subscriber=new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                view.showResult(3, baseModel.msg);
            }
        };
        // type 1 updates an existing warning and any other value creates one. Both share one
        // subscriber, so the view sees code 3 either way, the same code saveWarningGoods uses.
        if (type==1){
            subscribe3(repository.updateStockWarning(body),subscriber);
        }else {
            subscribe3(repository.createStockWarning(body),subscriber);
        }
    }


    public void loadWarnings(String key){
        subscribe3(repository.listShopStockWarnings(shopId,key), new BaseSubscriber<BaseList<BeWarning>>(view) {
            @Override
            public void onSuccess(BaseList<BeWarning> warningGoodsBaseList) {
                view.showListResult(1, warningGoodsBaseList.list, warningGoodsBaseList.isLastPage);
            }
        });
    }




    /**
     * Calls addStockWarningGoods with the stored shop and user ids and reports the message under
     * code 9.
     */
    public void updateStockWarning(String id,String quantity){
        subscribe3(repository.addStockWarningGoods(shopId,id,quantity,userId), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                view.showResult(9, baseModel.msg);
            }
        });
    }


    public void deleteWarning(String id){
        // Reads the user id from UserSession at call time instead of using the userId field set at
        // construction.
        subscribe3(repository.deleteStockWarnings(UserSession.getInstance().getUserId(),id), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                view.showResult(6, baseModel.msg);
            }
        });
    }

    public void loadGoodsFilters(int page, String categoryId, String brandId,String keywords,String sort){
        // The page size is fixed at 15. One response feeds three lists, goods under code 6,
        // category maps under 7 and brand maps under 8, each paired with the same isLastPage flag.
        subscribe3(repository.listNoWarningGoods(shopId,page,15,categoryId,brandId,keywords,sort), new BaseSubscriber<BeWarList<BePublicGoods, BeSpinnerData>>(view) {
            @Override
            public void onSuccess(BeWarList<BePublicGoods, BeSpinnerData> warningGoodsBaseList) {
                view.showListResult(6, warningGoodsBaseList.list, warningGoodsBaseList.isLastPage);
                view.showListResult(7, warningGoodsBaseList.goodsCategorieMaps, warningGoodsBaseList.isLastPage);
                view.showListResult(8, warningGoodsBaseList.goodsBrandMaps, warningGoodsBaseList.isLastPage);
            }
        });

    }
    public void loadGoodsList(String key,int page,String goodsType){
        // Uses the same fixed page size of 15 as loadGoodsFilters; results arrive as list code 2.
        subscribe3(repository.listWarningGoods(shopId,key,page,15,goodsType), new BaseSubscriber<BaseList<BeGoods>>(view) {
            @Override
            public void onSuccess(BaseList<BeGoods> warningGoodsBaseList) {
                view.showListResult(2, warningGoodsBaseList.list, warningGoodsBaseList.isLastPage);
            }
        });
    }
    public void loadWarningDetail(String id){
        subscribe3(repository.getStockWarning(id), new BaseSubscriber<BaseEntity<BeWarning>>(view) {
            @Override
            public void onSuccess(BaseEntity<BeWarning> warningBaseEntity) {
                // Code 4 carries the unwrapped BeWarning.
                view.showResult(4, warningBaseEntity.entity);
            }
        });
    }
    /**
     * The warning bean is sent as a JSON body.
     */
    public void loadWarningGoodsOf(BeWarning warning){
        subscribe3(repository.listStockWarningGoods(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new GsonHelper().toJson(warning))), new BaseSubscriber<BaseList<BeGoods>>(view) {
            @Override
            public void onSuccess(BaseList<BeGoods> goodsListBase) {
                // List code 3 here comes through showListResult, separate from the showResult code
                // 3 sent after saves.
                view.showListResult(3, goodsListBase.list,goodsListBase.isLastPage);
            }
        });
    }

    public void deleteWarningGoods(String goodsId){
        // Removal uses the userId field captured at construction and reports under code 5.
        subscribe3(repository.removeStockWarningGoods(userId,goodsId), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel goodsBaseBaseModel) {
                view.showResult(5, goodsBaseBaseModel.msg);
            }
        });
    }

    public void saveWarningGoods(BeWarning warning){
        subscribe3(repository.saveStockWarning(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new GsonHelper().toJson(warning))), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                view.showResult(3, baseModel.msg);
            }
        });
    }
}
