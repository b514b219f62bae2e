/*
 * Presenter for shop goods categories: list, create, and three more category operations. Write
 * operations show loading first and report the server message through showError with a code per
 * operation: 1 for add, 2 for rename, 3 for deleteCategory, 4 for editCategory. The view must
 * therefore tell them apart by code. Only loadCategories uses the cached shopId; the other methods
 * take the shop from their arguments or read the session on each call.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.goods.bean.BeCategoryTempObj;
import com.valbevik.zspfsc.service.ui.goods.bean.BeSelectCategory;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.json.GsonHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 商品分类 逻辑
 */

public class GoodsCategoryRequest extends BaseRepositoryPresenter {
    /**
     * Captured once in the constructor from UserSession and used only by loadCategories.
     */
    private String shopId;
    public GoodsCategoryRequest(BaseView baseView) {
        super(baseView);
        shopId = UserSession.getInstance().getShopId2();
    }
    public void loadCategories(){
        // The literal "1" goes to listShopCategories as its second argument. The third
        // showListResult argument is always 1 and does not depend on any paging flag in the reply.
        subscribe3(repository.listShopCategories(shopId,"1"), new BaseSubscriber<BaseList<BeSelectCategory>>(view) {
            @Override
            public void onSuccess(BaseList<BeSelectCategory> baseList) {
                view.showListResult(0, baseList.list, 1);
            }
        });
    }
    public void addCategory(String shopId,String userId,String classifyName,String classifyId){
        view.showLoading();
        BeCategoryTempObj tempObj=new BeCategoryTempObj();
        tempObj.addUserId=userId;
        // Uses the shopId argument, not the cached field, so callers may create a category for any
        // shop id they pass.
        tempObj.shopId=shopId;
        tempObj.name=classifyName;
        // An empty or null classifyId leaves goodsCategoryId at whatever BeCategoryTempObj starts
        // with, so the JSON body includes the id only when one is given.
        if (!StringUtils.isEmpty(classifyId)){
            tempObj.goodsCategoryId=classifyId;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new GsonHelper().toJsonObject(tempObj).toString());
        subscribe3(repository.createShopGoodsCategory(body), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                view.showError(1, baseModel.msg);
            }
        });
    }
    public void deleteCategory(String classifyId){
        view.showLoading();
        // Sends shop id, classifyId and user id, in that order, to updateCategoryOrderNums.
        // Success is reported under code 3.
        subscribe3(repository.updateCategoryOrderNums(UserSession.getInstance().getShopId2(), classifyId,
                UserSession.getInstance().getUserId()), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                view.showError(3, baseModel.msg);
            }
        });
    }
    public void editCategory(String classifyId) {
        view.showLoading();
        // Sends classifyId, user id and shop id, in that order, to deleteGoodsCategories. Success
        // is reported under code 4.
        subscribe3(repository.deleteGoodsCategories(classifyId,UserSession.getInstance().getUserId(),UserSession.getInstance().getShopId2()), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                view.showError(4, baseModel.msg);

            }
        });
    }
    public void updateCategoryName(String classifyName, String classifyId) {
        view.showLoading();
        // Argument order is shop id, new name, user id, classifyId. Success is reported under code
        // 2.
        subscribe3(repository.batchChangeGoodsCategory(UserSession.getInstance().getShopId2(), classifyName,
                UserSession.getInstance().getUserId(),classifyId), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                view.showError(2, baseModel.msg);
            }
        });
    }

}
