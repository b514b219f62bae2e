/*
 * Fetches the data needed to print goods, orders and purchase slips, and reports a finished print
 * back to the server. Shop and user ids are read from UserSession at each call. Every loader calls
 * view.showLoading and then sends its result under a code: 1 for the goods base and the print
 * stock settings alike, 2 for an order, 3 for purchase goods and 4 for the sale goods list
 * filtered by a key.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseEntity;
import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.print.bean.BePrinterGoods;
import com.valbevik.zspfsc.service.ui.print.bean.BePrinterGoodsBase;
import com.valbevik.zspfsc.service.ui.print.bean.BePrinterOrder;
import com.valbevik.zspfsc.service.ui.print.bean.BePrinterPurchaseGoods;

public class PrinterPresenter extends BaseRepositoryPresenter {


    public PrinterPresenter(BaseView mView) {
        super(mView);
    }


    public void loadPrinterGoodsBase(){
        view.showLoading();
        subscribe3(repository.getPrinterGoods(UserSession.getInstance().getShopId2()), new BaseSubscriber<BaseEntity<BePrinterGoodsBase>>(view) {
            @Override
            public void onSuccess(BaseEntity<BePrinterGoodsBase> printerGoodsBaseBaseEntity) {
                view.showResult(1, printerGoodsBaseBaseEntity.entity);
            }
        });
    }

    public void loadPrinterGoodsList(String key){
        view.showLoading();
        subscribe3(repository.listAllSaleGoods(key), new BaseSubscriber<BaseList<BePrinterGoods>>(view) {
            @Override
            public void onSuccess(BaseList<BePrinterGoods> printerGoodsList) {
                // Unlike the other list loaders, this passes the whole BaseList wrapper through
                // showResult, not its list and isLastPage through showListResult.
                view.showResult(4, printerGoodsList);
            }
        });
    }

    public void loadPrinterSettings(){
        view.showLoading();
        subscribe3(repository.getPrintGoodsStocks(UserSession.getInstance().getShopId2()), new BaseSubscriber<BaseEntity<BePrinterGoodsBase>>(view) {
            @Override
            public void onSuccess(BaseEntity<BePrinterGoodsBase> printerGoodsBaseBaseEntity) {
                // Uses code 1 like loadPrinterGoodsBase, so the view handles this stock response
                // through the same BePrinterGoodsBase path.
                view.showResult(1, printerGoodsBaseBaseEntity.entity);
            }
        });
    }



    /**
     * No loading call is made and onSuccess is empty, so a successful report changes nothing in
     * the view.
     */
    public void reportPrint(String orderId){

        subscribe3(repository.setPrintSendFlag(UserSession.getInstance().getShopId2(),UserSession.getInstance().getUserId(),orderId), new BaseSubscriber<BaseEntity<BePrinterGoodsBase>>(view) {
            @Override
            public void onSuccess(BaseEntity<BePrinterGoodsBase> printerGoodsBaseBaseEntity) {
            }
        });
    }


    public void loadPrinterOrder(String orderNo,int printType){
        view.showLoading();
        // printType 3 is sent as "1" and every other value as "2"; for example, 3 gives "1", while
        // 1 or 2 give "2".
        subscribe3(repository.getPrintInfo(orderNo,(printType==3?"1":"2")), new BaseSubscriber<BaseEntity<BePrinterOrder>>(view) {
            @Override
            public void onSuccess(BaseEntity<BePrinterOrder> bePrinterOrderBaseEntity) {
                view.showResult(2, bePrinterOrderBaseEntity.entity);
            }
        });
    }


    public void loadPurchaseGoodsForPrint(String id,String purchaseId){
        view.showLoading();
        subscribe3(repository.getPurchasePrint(id,purchaseId), new BaseSubscriber<BePrinterPurchaseGoods>(view) {
            @Override
            public void onSuccess(BePrinterPurchaseGoods bePrinterPurchaseGoods) {
                view.showResult(3, bePrinterPurchaseGoods);
            }
        });
    }
}
