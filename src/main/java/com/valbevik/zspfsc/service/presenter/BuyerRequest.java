/*
 * Issues buyer-centre requests for bought and not-bought counts, the purchased goods list and each
 * goods item's purchase order history. Successful results go to the BuyerCallback given at
 * construction rather than to the view. The view still receives errors, through BaseSubscriber or
 * through showError with code 1. The load methods are independent of each other and share no state
 * apart from the callback.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.ui.buyer.bean.BeBuyerHistory;
import com.valbevik.zspfsc.service.ui.buyer.bean.BeBuyerList;

import java.util.List;

/**
 * 网络请求：买手中心
 */
public class BuyerRequest extends BaseRepositoryPresenter {
    /**
     * Set once in the constructor and called with no null check, so it must be non-null before any
     * load succeeds.
     */
    BuyerCallback callback;

    public interface BuyerCallback {
        void onBuyerHistory(List<BeBuyerHistory> orders, int isLastPage);

        void onBuyerList(BeBuyerList list, int type);

        void onPurchaseCount(String hasBought, String notBought);
    }

    public BuyerRequest(BaseView view, BuyerCallback callback) {
        super(view);
        this.callback = callback;
    }

    /*
     * 已买/未买
     */
    public void loadPurchaseStats(String shopId, String dateFrom, String dateTo, String classifyId, String sortBy) {
        // The second argument is fixed to "1". Only the purchaseNum and unPurchaseNum counts of
        // the response are used. With no showErrorMessage override and no showLoading call,
        // failures fall to BaseSubscriber's default handling.
        subscribe3(repository.changePurchaseStatus(shopId, "1", dateFrom, dateTo, sortBy, classifyId), new BaseSubscriber<BeBuyerList>(view) {
            @Override
            public void onSuccess(BeBuyerList data) {
                callback.onPurchaseCount(data.purchaseNum, data.unPurchaseNum);
            }
        });
    }

    /**
     * 已买--显示
     */
    public void loadBuyerList(String shopId, String startDate, String endDate, String purchaseState) {
        subscribe3(repository.listPurchaseGoods(shopId, startDate, endDate, purchaseState), new BaseSubscriber<BeBuyerList>(view) {
            @Override
            public void showErrorMessage(String error) {
                view.showError(1, error);
            }

            @Override
            public void onSuccess(BeBuyerList data) {
                // The whole response goes to the callback with a fixed type of 1.
                callback.onBuyerList(data, 1);
            }
        });
    }

    public void loadBuyerHistory(int pageIndex, String goodsId) {
        // Page size is fixed at 15 and sent as a string, so pageIndex alone selects which slice of
        // orders comes back.
        String pageSize = "15";
        subscribe3(repository.listPurchaseOrders(pageIndex, pageSize, goodsId),
                new BaseSubscriber<BaseList<BeBuyerHistory>>(view) {
            @Override
            public void showErrorMessage(String error) {
                view.showError(1, error);
            }

            @Override
            public void onSuccess(BaseList<BeBuyerHistory> data) {
                callback.onBuyerHistory(data.list, data.isLastPage);
            }
        });
    }

}
