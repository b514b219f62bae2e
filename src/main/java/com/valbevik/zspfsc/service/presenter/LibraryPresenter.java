/*
 * Loads stock valuation data for the shop given by the inherited appKey. It fetches the category
 * list, totals for the whole stock, totals for one category, and per-goods values within a
 * category. Results reach the view as code 1 for the category list and whole-stock totals, 2 for
 * one category's totals, and 11 for the per-goods list.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseEntity;
import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.bean.LibraryValueBean;
import com.valbevik.zspfsc.service.ui.goods.bean.BeSelectCategory;

public class LibraryPresenter extends BaseRepositoryPresenter {

    public LibraryPresenter(BaseView baseView) {
        super(baseView);
    }

    public void loadCategories() {
        view.showLoading();
        // Requests categories with "1" as the second argument and reports them as list code 1,
        // with a fixed 1 in place of a last-page flag.
        subscribe3(repository.listShopCategories(appKey, "1"), new BaseSubscriber<BaseList<BeSelectCategory>>(view) {
            @Override
            public void onSuccess(BaseList<BeSelectCategory> baseList) {
                view.showListResult(1, baseList.list, 1);
            }
        });
    }

    public void loadLibraryValue(String id) {
        view.showLoading();
        subscribe3(repository.getStockCategoryFinance(appKey, id), new BaseSubscriber<BaseEntity<LibraryValueBean>>(view) {
            @Override
            public void showErrorMessage(String errMsg) {
                // Runs the base error handling first, then also reports the message to the view as
                // code 2.
                super.showErrorMessage(errMsg);
                view.showError(2, errMsg);
            }

            @Override
            public void onSuccess(BaseEntity<LibraryValueBean> beMarket) {
                view.showResult(2, beMarket.entity);
            }
        });
    }

    public void loadLibraryValues(String categoryId) {
        // Shows no loading state. Results use list code 11 so the view can separate them from the
        // category list's code 1, while errors use code 1.
        subscribe3(repository.listGoodsFinance(appKey, categoryId), new BaseSubscriber<BaseList<LibraryValueBean>>(view) {
            @Override
            public void onSuccess(BaseList<LibraryValueBean> baseList) {
                view.showListResult(11, baseList.list, baseList.isLastPage);
            }

            @Override
            public void showErrorMessage(String errMsg) {
                view.showError(1, errMsg);
            }
        });
    }

    public void loadLibraryList() {
        view.showLoading();
        // Whole-stock totals arrive as result code 1. Errors fall to BaseSubscriber's default
        // handling, since showErrorMessage is not overridden here.
        subscribe3(repository.getStockFinance(appKey), new BaseSubscriber<BaseEntity<LibraryValueBean>>(view) {
            @Override
            public void onSuccess(BaseEntity<LibraryValueBean> beMarket) {
                view.showResult(1, beMarket.entity);
            }


        });
    }
}
