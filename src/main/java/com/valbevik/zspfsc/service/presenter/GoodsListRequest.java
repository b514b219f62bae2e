/*
 * Loads the category picker list and pages of searchable goods for a shop, and sends the results
 * to the view. Categories use list code 1, goods pages use code 2, and errors from either goods
 * search use showError code 1. Category loading uses the session shop id and shows a loading
 * state. The two goods searches take the shop id from the caller and show no loading state.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.ui.goods.bean.BeSelectCategory;

/**
 * 商品列表请求（搜索商品）
 */
public class GoodsListRequest extends BaseRepositoryPresenter {

    public GoodsListRequest(BaseView view) {
        super(view);
    }

    /**
     * 获取选择分类的列表
     */
    public void loadCategories() {
        view.showLoading();
        String shopId = UserSession.getInstance().getShopId2();
        // "1" is a fixed flag. The list is reported with a literal last-page value of 1, unlike
        // the goods searches, which pass on the server's isLastPage.
        subscribe3(repository.listShopCategories(shopId, "1"), new BaseSubscriber<BaseList<BeSelectCategory>>(view) {
            @Override
            public void onSuccess(BaseList<BeSelectCategory> data) {
                view.showListResult(1, data.list, 1);
            }
        });
    }

    /**
     * 获取商品显示列表
     */
    public void loadSearchGoods(int pageIndex, String goodsName, String goodsCat, String shopId) {
        // Sends the inherited appKey along with the caller's shop id, page, name and category
        // filters.
        subscribe3(repository.searchTemporaryWarningGoods(appKey, shopId, pageIndex, goodsName, goodsCat), new BaseSubscriber<BaseList<BeGoods>>(view) {
            @Override
            public void showErrorMessage(String error) {
                view.showError(1, error);
            }

            @Override
            public void onSuccess(BaseList<BeGoods> data) {
                view.showListResult(2, data.list, data.isLastPage);
            }
        });
    }

    public void loadSearchGoodsByCode(int pageIndex, String goodsName, String goodsCat, String shopId) {
        // Differs from loadSearchGoods only in the repository endpoint. Both report under code 2,
        // so the view cannot tell which search produced a page.
        subscribe3(repository.searchWarningGoods(appKey, shopId, pageIndex, goodsName, goodsCat), new BaseSubscriber<BaseList<BeGoods>>(view) {
            @Override
            public void showErrorMessage(String error) {
                view.showError(1, error);
            }

            @Override
            public void onSuccess(BaseList<BeGoods> data) {
                view.showListResult(2, data.list, data.isLastPage);
            }
        });
    }
}
