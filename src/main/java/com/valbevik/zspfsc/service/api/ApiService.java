/*
 * Declares the app's backend calls as a Retrofit interface. Each method maps one relative path and
 * its arguments to an HTTP request and returns an RxJava 1 Observable of a response bean. Most
 * methods are form posts: each @Field argument becomes a form entry under the annotation's name,
 * and a null String argument is left out of the form. The methods marked with @Headers instead
 * take a caller-built RequestBody and send it as JSON. Retrofit generates the implementation, so
 * the interface holds no state. Paths have no leading slash and resolve beneath the configured
 * base URL; the request goes out when the returned Observable is subscribed.
 */
package com.valbevik.zspfsc.service.api;

import com.valbevik.zspfsc.service.base.BaseDefault;
import com.valbevik.zspfsc.service.base.BaseEntity;
import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.bean.AdventBean;
import com.valbevik.zspfsc.service.bean.AdventItemBean;
import com.valbevik.zspfsc.service.bean.AdventListBean;
import com.valbevik.zspfsc.service.bean.AdventWarningBean;
import com.valbevik.zspfsc.service.bean.AdventWarningDetailsBean;
import com.valbevik.zspfsc.service.bean.BuyerBean;
import com.valbevik.zspfsc.service.bean.FirstClassifyValueBean;
import com.valbevik.zspfsc.service.bean.GoodsStatisticsBean;
import com.valbevik.zspfsc.service.bean.LibraryValueBean;
import com.valbevik.zspfsc.service.bean.OperationAnalysisBean;
import com.valbevik.zspfsc.service.bean.OrderStatisticsBean;
import com.valbevik.zspfsc.service.bean.ProfitStatisticsBean;
import com.valbevik.zspfsc.service.bean.PurchaseBean;
import com.valbevik.zspfsc.service.bean.PurchaseDetailsBean;
import com.valbevik.zspfsc.service.bean.PurchaseOutsideBean;
import com.valbevik.zspfsc.service.bean.SettleAccountsStatisticsBean;
import com.valbevik.zspfsc.service.bean.SupplierBean;
import com.valbevik.zspfsc.service.contants.BeUser;
import com.valbevik.zspfsc.service.perenter.base.BeFxDefaultList;
import com.valbevik.zspfsc.service.ui.addr.bean.BeCity;
import com.valbevik.zspfsc.service.ui.aishoping.bean.BeAiGoods;
import com.valbevik.zspfsc.service.ui.aishoping.bean.BeGoodsTag;
import com.valbevik.zspfsc.service.ui.assets.bean.BeAccount;
import com.valbevik.zspfsc.service.ui.assets.bean.BeOrderCz;
import com.valbevik.zspfsc.service.ui.assets.bean.BeOrderXF;
import com.valbevik.zspfsc.service.ui.assets.bean.BeRefillPackage;
import com.valbevik.zspfsc.service.ui.batch.bean.BeBatchItem;
import com.valbevik.zspfsc.service.ui.batch.bean.BeBatchOrderItem;
import com.valbevik.zspfsc.service.ui.batch.bean.BeNoBatchOrder;
import com.valbevik.zspfsc.service.ui.buyer.bean.BeBuyerHistory;
import com.valbevik.zspfsc.service.ui.buyer.bean.BeBuyerList;
import com.valbevik.zspfsc.service.ui.client.bean.BeCompany;
import com.valbevik.zspfsc.service.ui.client.bean.BeFocus;
import com.valbevik.zspfsc.service.ui.client.bean.BeFriendGroup;
import com.valbevik.zspfsc.service.ui.count.bean.BeDaySales;
import com.valbevik.zspfsc.service.ui.count.bean.BeSalesGoods;
import com.valbevik.zspfsc.service.ui.credit.bean.BeCreditMsg;
import com.valbevik.zspfsc.service.ui.credit.bean.RefundBean;
import com.valbevik.zspfsc.service.ui.driver.bean.BeMarketsShop;
import com.valbevik.zspfsc.service.ui.financial.bean.BeFinanicalFlow;
import com.valbevik.zspfsc.service.ui.find.bean.BeAddFind;
import com.valbevik.zspfsc.service.ui.goods.bean.BeBrand;
import com.valbevik.zspfsc.service.ui.goods.bean.BeFirstClassify;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoodsList;
import com.valbevik.zspfsc.service.ui.goods.bean.BePublicGoods;
import com.valbevik.zspfsc.service.ui.goods.bean.BeSelectCategory;
import com.valbevik.zspfsc.service.ui.goods.bean.BeSelectGoods;
import com.valbevik.zspfsc.service.ui.goods.bean.BeSpinnerData;
import com.valbevik.zspfsc.service.ui.goods.instock.bean.BeHisStock;
import com.valbevik.zspfsc.service.ui.goods.instock.bean.BeWarList;
import com.valbevik.zspfsc.service.ui.goods.instock.bean.BeWarning;
import com.valbevik.zspfsc.service.ui.goods.instock.bean.BeWarningGoods;
import com.valbevik.zspfsc.service.ui.login.bean.BeMarkets;
import com.valbevik.zspfsc.service.ui.main.bean.BeOrderNum;
import com.valbevik.zspfsc.service.ui.main.bean.BeVoiceLexicon;
import com.valbevik.zspfsc.service.ui.mine.bean.BeCollCode;
import com.valbevik.zspfsc.service.ui.order.bean.BeBatch;
import com.valbevik.zspfsc.service.ui.order.bean.BeFinancialAmount;
import com.valbevik.zspfsc.service.ui.order.bean.BeHistoryMoney;
import com.valbevik.zspfsc.service.ui.order.bean.BeOrderCustomer;
import com.valbevik.zspfsc.service.ui.order.bean.BeOrderList;
import com.valbevik.zspfsc.service.ui.order.bean.detail.BeOrderDetail;
import com.valbevik.zspfsc.service.ui.order.bean.detail.BeOrderGoods;
import com.valbevik.zspfsc.service.ui.pledge.bean.BeOrderRecordList;
import com.valbevik.zspfsc.service.ui.pledge.bean.BePayRecorditem;
import com.valbevik.zspfsc.service.ui.pledge.bean.BePledgeList;
import com.valbevik.zspfsc.service.ui.pledge.bean.BePledgeTab;
import com.valbevik.zspfsc.service.ui.pledge.bean.BeRecordItem;
import com.valbevik.zspfsc.service.ui.print.bean.BeBatchGoods;
import com.valbevik.zspfsc.service.ui.print.bean.BePrinterGoods;
import com.valbevik.zspfsc.service.ui.print.bean.BePrinterGoodsBase;
import com.valbevik.zspfsc.service.ui.print.bean.BePrinterOrder;
import com.valbevik.zspfsc.service.ui.print.bean.BePrinterPurchaseGoods;
import com.valbevik.zspfsc.service.ui.purse.bean.BeApply;
import com.valbevik.zspfsc.service.ui.purse.bean.BeBackCard;
import com.valbevik.zspfsc.service.ui.purse.bean.BeCard;
import com.valbevik.zspfsc.service.ui.purse.bean.BeCreditCard;
import com.valbevik.zspfsc.service.ui.security.bean.BeAuthInfo;
import com.valbevik.zspfsc.service.ui.shop.bean.BeAuthentication;
import com.valbevik.zspfsc.service.ui.shop.bean.BeShopBusiness;
import com.valbevik.zspfsc.service.ui.shop.bean.BeStoreMana;
import com.valbevik.zspfsc.service.ui.spellgroup.bean.BeSpellGoods;
import com.valbevik.zspfsc.service.ui.spellgroup.bean.BeSpellGroup;
import com.valbevik.zspfsc.service.ui.statements.bean.BeSunStsClient;
import com.valbevik.zspfsc.service.ui.stock.bean.BeGoodsLoc;
import com.valbevik.zspfsc.service.ui.stock.bean.BeStockGoods;
import com.valbevik.zspfsc.service.ui.stock.bean.BeStockPage;
import com.valbevik.zspfsc.service.ui.stock.bean.BeStorageRoom;
import com.valbevik.zspfsc.service.ui.stock.bean.BeanStockInfoList;
import com.valbevik.zspfsc.service.ui.stock.bean.StorageRoomLocListBeanX;
import com.valbevik.zspfsc.service.updata.BeUpdate;
import com.valbevik.zspfsc.service.util.pay.wx.BeWxAuth;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Api
 */
public interface ApiService {

    /**
     * Posts the login form. The phone argument is sent under the userName field and pwd under
     * password, and the reply is decoded into BeUser inside BaseEntity.
     */
    @FormUrlEncoded
    @POST("v1/adminUser/doAdminLogin.json")
    Observable<BaseEntity<BeUser>> login(@Field("userName") String phone, @Field("password") String pwd);

    /**
     * Pages one shop's orders that are not in a batch. pageNum is an int, so it is always sent;
     * any null String filter, such as one end of a time range, is omitted from the form rather
     * than sent empty.
     */
    @FormUrlEncoded
    @POST("v1/batchOrder/shopNoBatchOrderPage.json")
    Observable<BeNoBatchOrder> listNoBatchOrders(@Field("shopId") String shopId, @Field("pageNum") int page, @Field("pageSize") String pageSize,
                                                 @Field("customerName") String customerName, @Field("enterBeginTime") String enterBeginTime, @Field("enterEndTime") String enterEndTime, @Field("sendBeginTime") String sendBeginTime, @Field("sendEndTime") String sendEndTime);


    /**
     * Lists the refill packages offered to a shop; shopId is the only form field.
     */
    @FormUrlEncoded
    @POST("v1/rechargeAccount/cardList.json")
    Observable<BaseList<BeRefillPackage>> listRefillPackages(@Field("shopId") String shopId);


    /**
     * Asks the server to update the shop's goods search codes. Only a BaseModel result comes back,
     * with no goods data.
     */
    @FormUrlEncoded
    @POST("v1/goods/admin/updateShopGoodsSearchCode.json")
    Observable<BaseModel> updateGoodsSearchCode(@Field("shopId") String shopId);

    @GET("v1/configApp/contactPhone.json")
    Observable<BaseDefault> getContactPhone();

    /**
     * Update check keyed by type, source and appKey. All three are Strings, so any of them that is
     * null is dropped from the form.
     */
    @FormUrlEncoded
    @POST("v1/version/update.json")
    Observable<BaseEntity<BeUpdate>> checkUpdate(@Field("type") String type, @Field("source") String source, @Field("appKey") String appKey);

    /**
     * Pages a shop's stock history between addBeginTime and addEndTime.
     * listHistoryStocksByPurchase posts to the same path with extra supplier, purchase and goods
     * filters.
     */
    @FormUrlEncoded
    @POST("v1/stock/list.json")
    Observable<BaseList<BeHisStock>> listHistoryStocks(@Field("pageNum") int page, @Field("addBeginTime") String addBeginTime, @Field("addEndTime") String addEndTime, @Field("shopId") String shopId);

    /**
     * Pages the goods of one stock record, chosen by stockId, and decodes them as BeGoods.
     */
    @FormUrlEncoded
    @POST("v1/stock/stockInfo.json")
    Observable<BaseList<BeGoods>> listStockGoods(@Field("pageNum") int page, @Field("stockId") String stockId);

    /**
     * The response is declared as a plain String rather than a bean, so the caller receives the
     * body text and does its own parsing.
     */
    @FormUrlEncoded
    @POST("v1/finance/list.json")
    Observable<String> listFinances(@Field("shopId") String shopId, @Field("pageNum") int page, @Field("type") String type);

    /**
     * Creates a finance apply. amount is a String, so the caller decides its number format before
     * the call.
     */
    @FormUrlEncoded
    @POST("v1/finance/createApply.json")
    Observable<BaseModel> createFinanceApply(@Field("userId") String userId, @Field("remark") String remark, @Field("cardId") String cardId, @Field("shopId") String shopId, @Field("amount") String amount);

    /**
     * Fetches one finance record by financeId; type is sent alongside it.
     */
    @FormUrlEncoded
    @POST("v1/finance/detail.json")
    Observable<BaseEntity<BeApply>> getFinanceDetail(@Field("type") String type, @Field("financeId") String financeId);

    /**
     * Lists a shop's bank cards. The type argument is sent under the form name cartStatus.
     */
    @FormUrlEncoded
    @POST("v1/bank/list.json")
    Observable<BaseList<BeCreditCard>> listBankCards(@Field("shopId") String shopId, @Field("cartStatus") String type);

    /**
     * Saves a bank card along with the smsCode the user received. sendSmsCode is the call that
     * asks for a code, so it has to run earlier for the code to exist.
     */
    @FormUrlEncoded
    @POST("v1/bank/saveBankCard.json")
    Observable<BaseModel> saveBankCard(@Field("userId") String userId, @Field("bankId") String bankId,
                                       @Field("bankNo") String bankNo, @Field("mobile") String mobile, @Field("accountName") String accountName,
                                       @Field("smsCode") String smsCode, @Field("openBank") String openBank, @Field("shopId") String shopId);

    /**
     * Loads one bank card by bankCardId into BeBackCard.
     */
    @FormUrlEncoded
    @POST("v1/bank/bankCard.json")
    Observable<BaseEntity<BeBackCard>> getBankCard(@Field("bankCardId") String bankCardId);

    /**
     * Removes a card. The acting userId travels with bankCardId.
     */
    @FormUrlEncoded
    @POST("v1/bank/deleteBankCard.json")
    Observable<BaseModel> deleteBankCard(@Field("userId") String userId, @Field("bankCardId") String bankCardId);

    /**
     * Activates a card by sending an amount and a validNo together with the card id. Both values
     * are passed as Strings, exactly as the caller formats them.
     */
    @FormUrlEncoded
    @POST("v1/bank/activeBankCard.json")
    Observable<BaseModel> activateBankCard(@Field("userId") String userId, @Field("bankCardId") String bankCardId, @Field("amount") String amount, @Field("validNo") String validNo);

    /**
     * Looks up bank data for a card number; the reply is typed as a list of BeCard.
     */
    @FormUrlEncoded
    @POST("v1/bank/getBank.json")
    Observable<BaseList<BeCard>> getBankByCardNo(@Field("bankCardNo") String bankCardNo);

    /**
     * Like listFinances, this returns the raw body as a String, so the caller interprets the
     * result itself.
     */
    @FormUrlEncoded
    @POST("v1/bank/isBankCard.json")
    Observable<String> checkBankCard(@Field("shopId") String shopId);

    @FormUrlEncoded
    @POST("v1/suggest/submitInfo.json")
    Observable<BaseModel> submitSuggestion(@Field("userType") String addUserId, @Field("source") String planId, @Field("userId") String amount, @Field("content") String stockId, @Field("contact") String contact);

    /**
     * Pages a shop's stock info. The status argument is sent as storagedFlag, and type is sent as
     * the int inOutFlag, which is always present.
     */
    @FormUrlEncoded
    @POST("v1/stockInfo/shopStockInfoPage.json")
    Observable<BeanStockInfoList<BeStockPage>> getShopStockInfoPage(@Field("shopId") String shopId, @Field("goodsName") String goodsName, @Field("storagedFlag") String status, @Field("pageNum") int page, @Field("inOutFlag") int type);


    /**
     * Posts to the same path as listShopStockGoods but with fewer fields, and decodes the reply
     * into the BeanStockInfoList wrapper instead of BaseList.
     */
    @FormUrlEncoded
    @POST("v1/stockInfoMap/shopStockGoodsMapPage.json")
    Observable<BeanStockInfoList<BeStockGoods>> listShopStockGoodsPage(@Field("shopId") String shopId, @Field("goodsName") String goodsName, @Field("storagedFlag") String status, @Field("pageNum") int page, @Field("stockId") String stockId, @Field("inOutFlag") String inOutFlag, @Field("allFlag") String allFlag);


    /**
     * Shares its path with listShopStockGoodsPage and adds an enter time range. The result is read
     * as a BaseList, so each caller gets a differently shaped wrapper from the same endpoint.
     */
    @FormUrlEncoded
    @POST("v1/stockInfoMap/shopStockGoodsMapPage.json")
    Observable<BaseList<BeStockGoods>> listShopStockGoods(@Field("shopId") String shopId, @Field("goodsName") String goodsName, @Field("storagedFlag") String status, @Field("pageNum") int page, @Field("stockId") String stockId, @Field("inOutFlag") String inOutFlag, @Field("allFlag") String allFlag, @Field("enterBeginTime") String enterBeginTime, @Field("enterEndTime") String enterEndTime);

    /**
     * Fetches one stock warning by stockWarningId into BeWarning.
     */
    @FormUrlEncoded
    @POST("v1/stockWarning/queryShopStockWarning.json")
    Observable<BaseEntity<BeWarning>> getStockWarning(@Field("stockWarningId") String stockWarningId);

    /**
     * Pages warned goods for a shop; the reply is decoded by the BeFxDefaultList wrapper.
     */
    @FormUrlEncoded
    @POST("v1/stock/warnsList.json")
    Observable<BeFxDefaultList<BeWarningGoods>> listStockWarnings(@Field("shopId") String shopId, @Field("pageNum") int page);

    /**
     * Returns the shop's warning count inside BaseDefault, with shopId as the only input.
     */
    @FormUrlEncoded
    @POST("v1/stock/warnsCount.json")
    Observable<BaseDefault> getWarningCount(@Field("shopId") String shopId);

    /**
     * Lists a shop's stock warnings, optionally narrowed by name. A null name is left out of the
     * form.
     */
    @FormUrlEncoded
    @POST("v1/stockWarning/shopStockWarningPage.json")
    Observable<BaseList<BeWarning>> listShopStockWarnings(@Field("shopId") String shopId, @Field("name") String name);

    /**
     * Pages goods not yet covered by the given warning. Both page and pageSize are ints and always
     * sent. The reply type BeWarList carries two generic parameters, BePublicGoods and
     * BeSpinnerData.
     */
    @FormUrlEncoded
    @POST("v1/stockWarningGoodsMap/stockNoWarningGoodsMapPage.json")
    Observable<BeWarList<BePublicGoods, BeSpinnerData>> listNoWarningGoods(@Field("shopId") String shopId, @Field("pageNum") int page, @Field("pageSize") int pageSize, @Field("stockWarningId") String warningId, @Field("brandId") String brandId, @Field("catIds") String catIds, @Field("goodsName") String goodsName);

    /**
     * Pages goods already tied to the warning with stockWarningId, filtered by searchKeyWord.
     */
    @FormUrlEncoded
    @POST("v1/stockWarningGoodsMap/stockWarningGoodsMapPage.json")
    Observable<BaseList<BeGoods>> listWarningGoods(@Field("shopId") String shopId, @Field("stockWarningId") String warningId, @Field("pageNum") int page, @Field("pageSize") int pageSize, @Field("searchKeyWord") String searchKeyWord);

    /**
     * Searches a shop's goods for adding to a warning. The id goes under warningId, while catIds
     * narrows the search by category.
     */
    @FormUrlEncoded
    @POST("v1/goods/admin/warningGoodsSearch.json")
    Observable<BaseList<BeGoods>> searchWarningGoods(@Field("shopId") String shopId, @Field("goodsName") String goodsName, @Field("pageNum") int page, @Field("catIds") String catIds, @Field("warningId") String warningId);

    /**
     * Same form fields as searchWarningGoods, but posted to the temporary-warning search path.
     */
    @FormUrlEncoded
    @POST("v1/goods/admin/stockTemporaryWarningGoodsSearch.json")
    Observable<BaseList<BeGoods>> searchTemporaryWarningGoods(@Field("shopId") String shopId, @Field("goodsName") String goodsName, @Field("pageNum") int page, @Field("catIds") String catIds, @Field("warningId") String warningId);

    /**
     * Detaches goods from a warning. The goodsIds argument is one String sent under
     * stockWarningGoodsMapIds, so several ids have to be joined by the caller.
     */
    @FormUrlEncoded
    @POST("v1/stockWarningGoodsMap/removeStockWarningGoodsMap.json")
    Observable<BaseModel> removeStockWarningGoods(@Field("userId") String userId, @Field("stockWarningGoodsMapIds") String goodsIds);

    /**
     * Attaches goods to a warning. goodsIds is a single String, so joining several ids is up to
     * the caller.
     */
    @FormUrlEncoded
    @POST("v1/stockWarningGoodsMap/addStockWarningGoodsMap.json")
    Observable<BaseModel> addStockWarningGoods(@Field("shopId") String shopId, @Field("goodsIds") String goodsIds, @Field("warningId") String warningId, @Field("userId") String userId);

    /**
     * Fetches the goods print data for a shop into BePrinterGoodsBase.
     */
    @FormUrlEncoded
    @POST("v1/goods/admin/print.json")
    Observable<BaseEntity<BePrinterGoodsBase>> getPrinterGoods(@Field("shopId") String shopId);

    /**
     * Same reply type as getPrinterGoods, but it posts to the stock-print path.
     */
    @FormUrlEncoded
    @POST("v1/goods/admin/printShopGoodsStocks.json")
    Observable<BaseEntity<BePrinterGoodsBase>> getPrintGoodsStocks(@Field("shopId") String shopId);

    /**
     * Pages inventory entries for one goods. pageNum is a String here, unlike the int pages
     * elsewhere, so a null value drops the field.
     */
    @FormUrlEncoded
    @POST("v1/goodsInventory/goodsInventoryPageList.json")
    Observable<BaseList<BeGoodsList>> listGoodsInventory(@Field("goodsId") String goodsId, @Field("pageNum") String pageNum);

    /**
     * Loads the print data for one order; type is sent along with orderId.
     */
    @FormUrlEncoded
    @POST("v1/orderInfo/printInfo.json")
    Observable<BaseEntity<BePrinterOrder>> getPrintInfo(@Field("orderId") String orderId, @Field("type") String type);

    /**
     * Pages the orders of a manager user over an enter time range, decoded as BeFinanicalFlow.
     */
    @FormUrlEncoded
    @POST("v1/orderInfo/managerOrderList.json")
    Observable<BaseList<BeFinanicalFlow>> listManagerOrders(@Field("userId") String userId, @Field("enterBeginTime") String beginTime, @Field("enterEndTime") String endTime, @Field("pageNum") int page);

    /**
     * Refunds part of an order line. num goes out as refundNum, and goodsId as orderGoodsId.
     */
    @FormUrlEncoded
    @POST("v1/orderGoods/refundGoods.json")
    Observable<BaseModel> refundGoods(@Field("orderId") String orderId, @Field("orderGoodsId") String goodsId, @Field("userId") String userId, @Field("refundNum") String num);

    /**
     * Marks an order's print-send flag for the shop and user, and receives BePrinterGoodsBase
     * back.
     */
    @FormUrlEncoded
    @POST("v1/orderInfo/setPrintSendFlag.json")
    Observable<BaseEntity<BePrinterGoodsBase>> setPrintSendFlag(@Field("shopId") String shopId, @Field("userId") String userId, @Field("orderId") String orderId);

    /*流水*/
    @FormUrlEncoded
    @POST("v1/financialReport/getReportByUserId.json")
    Observable<BaseList<BeFinanicalFlow>> listFinancialReports(@Field("userId") String userId, @Field("enterBeginTime") String beginTime, @Field("enterEndTime") String endTime, @Field("pageNum") int page);

    /**
     * Fetches a shop's price setting into BaseDefault.
     */
    @FormUrlEncoded
    @POST("v1/shop/getPrice.json")
    Observable<BaseDefault> getShopPrice(@Field("shopId") String shopId);

    /*供应*/
    @FormUrlEncoded
    @POST("v1/shop/info.json")
    Observable<BaseEntity<BeStoreMana>> getShopInfo(@Field("shopId") String shopId, @Field("companyId") String companyId);

    /**
     * Loads one supplier by id into SupplierBean.
     */
    @FormUrlEncoded
    @POST("v1/goodsSupplier/getSupplierDetail.json")
    Observable<BaseEntity<SupplierBean>> getSupplierDetail(@Field("id") String id);

    /**
     * Pages a shop's suppliers, with a keyword and the supplyFlag and frequentlyFlag filters. Null
     * filters are omitted from the form.
     */
    @FormUrlEncoded
    @POST("v1/goodsSupplier/list.json")
    Observable<BaseList<SupplierBean>> listSuppliers(@Field("shopId") String shopId, @Field("keyword") String keyword, @Field("supplyFlag") String supplyFlag, @Field("frequentlyFlag") String frequentlyFlag, @Field("pageNum") int page);

    /**
     * Pages shops listed as suppliers. shopName and relationFlag narrow the list.
     */
    @FormUrlEncoded
    @POST("v1/shop/gysList.json")
    Observable<BaseList<BeStoreMana>> listSupplierShops(@Field("shopId") String shopId, @Field("shopName") String shopName, @Field("relationFlag") String relationFlag, @Field("pageNum") int page);

    /**
     * Requests a pay code for the given shop and user.
     */
    @FormUrlEncoded
    @POST("v1/shop/payCode.json")
    Observable<BaseDefault> getPayCode(@Field("shopId") String shopId, @Field("userId") String userId);

    /**
     * Links a shop to an online supplier shop given as relationShopId.
     */
    @FormUrlEncoded
    @POST("v1/goodsSupplier/saveOnLineSupplier.json")
    Observable<BaseModel> saveOnlineSupplier(@Field("userId") String userId, @Field("shopId") String shopId, @Field("relationShopId") String relationShopId);

    /**
     * Creates or updates a supplier. The supplierId argument is sent as id, so a null id leaves
     * that field out of the form.
     */
    @FormUrlEncoded
    @POST("v1/goodsSupplier/saveOrUpdateSupplier.json")
    Observable<BaseModel> saveOrUpdateSupplier(@Field("userId") String userId, @Field("shopId") String shopId, @Field("supplierName") String supplierName, @Field("supplyUserName") String supplyUserName,
                                               @Field("introduce") String introduce, @Field("address") String address, @Field("phone") String phone, @Field("id") String supplierId);

    /**
     * Deletes a supplier by id. The reply is typed as a BaseList of SupplierBean rather than a
     * plain BaseModel.
     */
    @FormUrlEncoded
    @POST("v1/goodsSupplier/deleteSupplier.json")
    Observable<BaseList<SupplierBean>> deleteSupplier(@Field("userId") String userId, @Field("shopId") String shopId, @Field("id") String supplierId);

    /*批次*/
    @FormUrlEncoded
    @POST("v1/batch/list.json")
    Observable<BaseList<BeBatch>> listBatches(@Field("shopId") String shopId, @Field("pageNum") int page);

    /**
     * Pages past prices of one goods within the given order.
     */
    @FormUrlEncoded
    @POST("v1/orderGoods/historyPrice.json")
    Observable<BaseList<BeHistoryMoney>> listHistoryPrices(@Field("orderId") String orderId, @Field("goodsId") String goodsId, @Field("pageNum") int page);

    /*采购*/
    @FormUrlEncoded
    @POST("v1/purchaseOrder/list.json")
    Observable<BaseList<BeBuyerHistory>> listPurchaseOrders(@Field("pageNum") int page, @Field("pageSize") String pageSize, @Field("purchaseId") String purchaseId);

    /**
     * Unlike most calls, the reply is decoded straight into BePrinterPurchaseGoods, with no
     * BaseEntity wrapper.
     */
    @FormUrlEncoded
    @POST("v1/purchaseGoods/print.json")
    Observable<BePrinterPurchaseGoods> getPurchasePrint(@Field("orderId") String orderId, @Field("purchaseId") String purchaseId);

    /**
     * Lists purchase goods filtered by purchase, status, order and goodsName, and decodes them
     * into BeBuyerList.
     */
    @FormUrlEncoded
    @POST("v1/purchaseGoods/list.json")
    Observable<BeBuyerList> listPurchaseGoods(@Field("purchaseId") String purchaseId, @Field("purchaseStatus") String purchaseStatus, @Field("orderId") String orderId, @Field("goodsName") String goodsName);

    /**
     * Updates one purchase line, chosen by id, to purchaseStatus along with its actualPrice and
     * actualAmount, and reads back a fresh BeBuyerList.
     */
    @FormUrlEncoded
    @POST("v1/purchaseGoods/changePurchaseStatus.json")
    Observable<BeBuyerList> changePurchaseStatus(@Field("purchaseId") String purchaseId, @Field("purchaseStatus") String purchaseStatus, @Field("orderId") String orderId, @Field("id") String id, @Field("actualPrice") String actualPrice, @Field("actualAmount") String actualAmount);


    /*批量*/
    @FormUrlEncoded
    @POST("v1/batchOrder/addShopBatchOrder.json")
    Observable<BaseModel> addBatchOrder(@Field("userId") String userId, @Field("batchId") String batchId, @Field("orderIds") String orderIds);

    /**
     * Removes orders from batches by batchOrderIds; the reply reuses the BeNoBatchOrder type.
     */
    @FormUrlEncoded
    @POST("v1/batchOrder/removeShopBatchOrder.json")
    Observable<BeNoBatchOrder> removeBatchOrder(@Field("userId") String userId, @Field("batchOrderIds") String batchOrderIds);

    /**
     * Deletes batches by batchIds. Like removeBatchOrder, it reads the reply as BeNoBatchOrder.
     */
    @FormUrlEncoded
    @POST("v1/batch/deleteBatchByIds.json")
    Observable<BeNoBatchOrder> deleteBatches(@Field("userId") String userId, @Field("batchIds") String batchIds);

    /**
     * Pages a shop's batches. pageSize is a String and page an int, so only pageSize can be left
     * out.
     */
    @FormUrlEncoded
    @POST("v1/batch/getShopBatchPage.json")
    Observable<BaseList<BeBatchItem>> listShopBatches(@Field("shopId") String shopId, @Field("searchKeyWord") String searchKeyWord, @Field("pageNum") int page, @Field("pageSize") String pageSize);

    /**
     * Saves orders into a batch. batchIdStr and orderIds are single Strings that carry any joined
     * id lists.
     */
    @FormUrlEncoded
    @POST("v1/batchOrder/saveShopBatchOrder.json")
    Observable<BaseModel> saveShopBatchOrder(@Field("userId") String userId, @Field("shopId") String shopId, @Field("batchIdStr") String batchIdStr, @Field("orderIds") String orderIds, @Field("name") String name);

    /**
     * The Content-Type set here is the type Retrofit sends for the body, so the jsonParams passed
     * in must already hold the JSON text.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("v1/batch/saveOrupdateShopBatch.json")
    Observable<BaseDefault> saveOrUpdateShopBatch(@Body RequestBody jsonParams);

    /*用户*/
    @FormUrlEncoded
    @POST("v1/adminUser/changePassword.json")
    Observable<BaseModel> changePassword(@Field("userId") String userId, @Field("oldPassword") String oldPassword, @Field("password") String newPassword);

    /**
     * Saves the profile. The avatarId argument is sent under the form name avatorId.
     */
    @FormUrlEncoded
    @POST("v1/adminUser/saveInfo.json")
    Observable<BaseModel> saveUserInfo(@Field("updateUserId") String updateUserId, @Field("avatorId") String avatarId, @Field("nickName") String nickName);

    /**
     * Resets a password using the code from the SMS flow. The vcode argument goes out as code.
     */
    @FormUrlEncoded
    @POST("v1/adminUser/resetPassword.json")
    Observable<BaseModel> resetPassword(@Field("user") String user, @Field("code") String vcode, @Field("password") String newPassword);

    /**
     * Requests an SMS code. type is an int, so it is always sent; sendSmsCode's code is what the
     * validation and password calls consume later.
     */
    @FormUrlEncoded
    @POST("v1/sms/sendSmsCode.json")
    Observable<BaseModel> sendSmsCode(@Field("phone") String phone, @Field("type") int type, @Field("shopId") String shopId);

    /**
     * Validates an SMS code for an explicit phone number.
     */
    @FormUrlEncoded
    @POST("v1/sms/validSmsCode.json")
    Observable<BaseModel> validateSmsCodeByPhone(@Field("shopId") String shopId, @Field("phone") String phone, @Field("type") int type, @Field("vcode") String vcode);

    /**
     * Shares its path with validateSmsCodeByPhone but sends no phone field, so the server gets
     * only shopId, type and vcode.
     */
    @FormUrlEncoded
    @POST("v1/sms/validSmsCode.json")
    Observable<BaseModel> validateSmsVcode(@Field("shopId") String shopId, @Field("type") int type, @Field("vcode") String vcode);

    /**
     * Starts an Alipay authorization for a card and returns what the server gives in BaseDefault.
     */
    @FormUrlEncoded
    @POST("v1/recharge/alipay/aliAuth.json")
    Observable<BaseDefault> authAlipay(@Field("shopId") String shopId, @Field("userId") String userId, @Field("cardId") String cardId);

    /**
     * WeChat counterpart of authAlipay with the same three fields. The reply is decoded directly
     * as BeWxAuth.
     */
    @FormUrlEncoded
    @POST("v1/recharge/wx/wxAuth.json")
    Observable<BeWxAuth> authWechat(@Field("shopId") String shopId, @Field("userId") String userId, @Field("cardId") String cardId);

    /**
     * Loads the shop's recharge account into BeAccount.
     */
    @FormUrlEncoded
    @POST("v1/rechargeAccount/myAccount.json")
    Observable<BaseEntity<BeAccount>> getMyAccount(@Field("shopId") String shopId);

    /**
     * Posts to a different path from getMyAccount but decodes into the same BeAccount type.
     */
    @FormUrlEncoded
    @POST("v1/rechargeAccount/accountStatus.json")
    Observable<BaseEntity<BeAccount>> getAccountStatus(@Field("shopId") String shopId);

    /**
     * Pages a shop's recharge records as BeOrderCz.
     */
    @FormUrlEncoded
    @POST("v1/rechargeAccount/myPayPage.json")
    Observable<BaseList<BeOrderCz>> listRechargeOrders(@Field("shopId") String shopId, @Field("pageNum") int page);

    /**
     * Pages a shop's consumption records as BeOrderXF.
     */
    @FormUrlEncoded
    @POST("v1/rechargeAccount/myClearPage.json")
    Observable<BaseList<BeOrderXF>> listConsumeOrders(@Field("shopId") String shopId, @Field("pageNum") int page);

    /*店铺*/
    @FormUrlEncoded
    @POST("v1/shop/recCode.json")
    Observable<BaseEntity<BeCollCode>> getRecCode(@Field("shopId") String shopId);

    /**
     * Fetches the attention QR code for a shop and user, in the same BeCollCode type as
     * getRecCode.
     */
    @FormUrlEncoded
    @POST("v1/shop/attQrCode.json")
    Observable<BaseEntity<BeCollCode>> getAttentionQrCode(@Field("shopId") String shopId, @Field("userId") String userId);

    /**
     * Pages companies matching companyName.
     */
    @FormUrlEncoded
    @POST("v1/company/selectCompany.json")
    Observable<BaseList<BeCompany>> listCompanies(@Field("pageNum") int page, @Field("companyName") String companyName);

    /**
     * Pages goods sales for a shop over an enter time range, optionally filtered by goodsName.
     */
    @FormUrlEncoded
    @POST("v1/shop/saleCount/goodsSale.json")
    Observable<BaseList<BeSalesGoods>> listGoodsSales(@Field("shopId") String shopId, @Field("enterBeginTime") String beginTime, @Field("enterEndTime") String endTime, @Field("goodsName") String goodsName, @Field("pageNum") int page);

    /**
     * The customerType argument is sent under the form name cumstomerType, spelled as shown, and
     * the reply is decoded as BeOrderCustomer.
     */
    @FormUrlEncoded
    @POST("v1/orderTotalInfo/orderCustomerTypePageResult.json")
    Observable<BeOrderCustomer> listCustomerTypeOrders(@Field("shopId") String shopId, @Field("enterBeginTime") String beginTime, @Field("enterEndTime") String endTime, @Field("cumstomerType") String customerType, @Field("pageNum") int page);

    /**
     * getFinancialAmount posts to the same path; this variant sends only shopId and decodes into
     * OperationAnalysisBean.
     */
    @FormUrlEncoded
    @POST("v1/orderTotalInfo/orderCustomerTypeTotal.json")
    Observable<BaseEntity<OperationAnalysisBean>> getCustomerTypeTotal(@Field("shopId") String shopId);

    /**
     * Same path as getCustomerTypeTotal with a time range added, but the reply is decoded as
     * BeFinancialAmount.
     */
    @FormUrlEncoded
    @POST("v1/orderTotalInfo/orderCustomerTypeTotal.json")
    Observable<BaseEntity<BeFinancialAmount>> getFinancialAmount(@Field("shopId") String shopId, @Field("enterBeginTime") String beginTime, @Field("enterEndTime") String endTime);

    /*统计*/
    @FormUrlEncoded
    @POST("v1/goods/finance/myGoodsFinanceReport.json")
    Observable<BaseEntity<ProfitStatisticsBean>> getProfitStatistics(@Field("shopId") String shopId, @Field("addBeginTime") String beginTime, @Field("addEndTime") String endTime);

    /**
     * Lists goods statistics for one catId within an add time range.
     */
    @FormUrlEncoded
    @POST("v1/goods/finance/myOrderGoodsFinanceOrder.json")
    Observable<BaseList<GoodsStatisticsBean>> listGoodsStatisticsByCategory(@Field("shopId") String shopId, @Field("catId") String catId, @Field("addBeginTime") String beginTime, @Field("addEndTime") String endTime);

    /**
     * Same time fields as listGoodsStatisticsByCategory, with no catId, posted to the per-category
     * path.
     */
    @FormUrlEncoded
    @POST("v1/goods/finance/myGoodsFinanceOrderCat.json")
    Observable<BaseList<GoodsStatisticsBean>> listCategoryStatistics(@Field("shopId") String shopId, @Field("addBeginTime") String beginTime, @Field("addEndTime") String endTime);

    /**
     * Order statistics over an add time range, decoded as OrderStatisticsBean.
     */
    @FormUrlEncoded
    @POST("v1/goods/finance/myGoodsFinanceOrderStatistics.json")
    Observable<BaseList<OrderStatisticsBean>> listOrderStatistics(@Field("shopId") String shopId, @Field("addBeginTime") String beginTime, @Field("addEndTime") String endTime);

    /**
     * Takes the same arguments and reply type as listOrderStatistics but posts to a different
     * path.
     */
    @FormUrlEncoded
    @POST("v1/goods/finance/myGoodsFinanceOrder.json")
    Observable<BaseList<OrderStatisticsBean>> listFinanceOrders(@Field("shopId") String shopId, @Field("addBeginTime") String beginTime, @Field("addEndTime") String endTime);

    /**
     * Settlement statistics over an add time range.
     */
    @FormUrlEncoded
    @POST("v1/goods/finance/myGoodsFinanceSettlement.json")
    Observable<BaseList<SettleAccountsStatisticsBean>> listSettlementStatistics(@Field("shopId") String shopId, @Field("addBeginTime") String beginTime, @Field("addEndTime") String endTime);

    /**
     * Stock value for a whole shop, in LibraryValueBean.
     */
    @FormUrlEncoded
    @POST("v1/goods/finance/myStockFinance.json")
    Observable<BaseEntity<LibraryValueBean>> getStockFinance(@Field("shopId") String shopId);

    /**
     * Stock value restricted to a first-level category passed as cat1Id.
     */
    @FormUrlEncoded
    @POST("v1/goods/finance/myStockCatFinance.json")
    Observable<BaseEntity<LibraryValueBean>> getStockCategoryFinance(@Field("shopId") String shopId, @Field("cat1Id") String cat1Id);

    /**
     * Lists value per category under cat1Id as FirstClassifyValueBean.
     */
    @FormUrlEncoded
    @POST("v1/goods/finance/myGoodsCatFinance.json")
    Observable<BaseList<FirstClassifyValueBean>> listCategoryFinance(@Field("shopId") String shopId, @Field("cat1Id") String cat1Id);

    /**
     * Lists per-goods value under a third-level category given as cat3Id.
     */
    @FormUrlEncoded
    @POST("v1/goods/finance/myGoodsFinance.json")
    Observable<BaseList<LibraryValueBean>> listGoodsFinance(@Field("shopId") String shopId, @Field("cat3Id") String cat3Id);

    /**
     * Lists frequent contacts for a shop, filtered by searchKeyWord.
     */
    @FormUrlEncoded
    @POST("v1/shop/frequent/list.json")
    Observable<BaseList<BeFriendGroup>> listFrequents(@Field("shopId") String shopId, @Field("searchKeyWord") String searchKeyWord);

    /**
     * Saves a frequent contact. A null id leaves frequentId out of the form.
     */
    @FormUrlEncoded
    @POST("v1/shop/frequent/save.json")
    Observable<BaseDefault> saveFrequent(@Field("shopId") String shopId, @Field("name") String name, @Field("userId") String userId, @Field("phone") String phone, @Field("frequentId") String id);

    /**
     * Sends content from a frequent contact to a company. The friendId argument is sent as
     * companyId.
     */
    @FormUrlEncoded
    @POST("v1/shop/frequent/toCompany.json")
    Observable<BaseDefault> sendFrequentToCompany(@Field("userId") String userId, @Field("companyId") String friendId, @Field("content") String content, @Field("shopId") String shopId, @Field("frequentId") String id);

    /**
     * Deletes one frequent contact by frequentId.
     */
    @FormUrlEncoded
    @POST("v1/shop/frequent/delete.json")
    Observable<BaseModel> deleteFrequent(@Field("userId") String userId, @Field("frequentId") String frequentId);

    /**
     * The endDate argument is sent under the form name enterBeginDate, and pageNum is an int that
     * is always present.
     */
    @FormUrlEncoded
    @POST("v1/shop/frequent/getShopFrequenterDebtInfo.json")
    Observable<BeCreditMsg> getFrequentDebtInfo(@Field("shopId") String shopId, @Field("isGather") String isGather, @Field("searchKeyWord") String searchKeyWord, @Field("enterBeginDate") String endDate, @Field("pageNum") int pageNum);

    /**
     * Checks a shop authorization value and returns BeAuthInfo.
     */
    @FormUrlEncoded
    @POST("v1/shop/checkAuth.json")
    Observable<BeAuthInfo> checkShopAuth(@Field("shopId") String shopId, @Field("shopAuth") String shopAuth);

    /**
     * Checks the shop password and returns only a status.
     */
    @FormUrlEncoded
    @POST("v1/shop/checkShopPwd.json")
    Observable<BaseModel> checkShopPassword(@Field("shopId") String shopId, @Field("password") String password);

    /**
     * Changes shopAuth after confirming the password in the same request.
     */
    @FormUrlEncoded
    @POST("v1/shop/changeAuth.json")
    Observable<BeAuthInfo> changeShopAuth(@Field("shopId") String shopId, @Field("shopAuth") String shopAuth, @Field("password") String password);

    /**
     * Reads the shop's current authorization info.
     */
    @FormUrlEncoded
    @POST("v1/shop/authInfo.json")
    Observable<BeAuthInfo> getShopAuthInfo(@Field("shopId") String shopId);

    /**
     * Sets a new shop password, which needs a vcode from the SMS calls.
     */
    @FormUrlEncoded
    @POST("v1/shop/changeShopPwd.json")
    Observable<BaseModel> changeShopPassword(@Field("shopId") String shopId, @Field("password") String password, @Field("vcode") String vcode);


    /**
     * Pages deposit order records. The results come in BeOrderRecordList with BeRecordItem as its
     * item type.
     */
    @FormUrlEncoded
    @POST("v1/userDeposit/orderRecordList.json")
    Observable<BeOrderRecordList<BeRecordItem>> listDepositOrderRecords(@Field("shopId") String shopId, @Field("pageSize") String pageSize, @Field("pageNum") int page, @Field("searchKeyWord") String searchKeyword,
                                                                        @Field("customerUserId") String customerUserId, @Field("customerType") String customerType, @Field("goodsId") String goodsId);

    /**
     * Same fields as listDepositOrderRecords, but read with BePayRecorditem as the item type.
     */
    @FormUrlEncoded
    @POST("v1/userDeposit/payRecordList.json")
    Observable<BeOrderRecordList<BePayRecorditem>> listDepositPayRecords(@Field("shopId") String shopId, @Field("pageSize") String pageSize, @Field("pageNum") int page, @Field("searchKeyWord") String searchKeyword,
                                                                         @Field("customerUserId") String customerUserId, @Field("customerType") String customerType, @Field("goodsId") String goodsId);

    /**
     * Pages deposit goods for a customer chosen by customerUserId and customerType.
     */
    @FormUrlEncoded
    @POST("v1/userDeposit/goodsList.json")
    Observable<BaseList<BePledgeList>> listPledgeGoods(@Field("shopId") String shopId, @Field("pageSize") String pageSize, @Field("pageNum") int page, @Field("searchKeyWord") String searchKeyword, @Field("customerUserId") String customerUserId, @Field("customerType") String customerType);

    /**
     * Pages deposit tabs for a shop, with an optional searchKeyWord.
     */
    @FormUrlEncoded
    @POST("v1/userDeposit/list.json")
    Observable<BaseList<BePledgeTab>> listPledges(@Field("shopId") String shopId, @Field("pageSize") String pageSize, @Field("pageNum") int page, @Field("searchKeyWord") String searchKeyword);

    /**
     * Deletes a whole order, where deleteOrderGoods removes a single line from it.
     */
    @FormUrlEncoded
    @POST("v1/orderInfo/deleteOrder.json")
    Observable<BaseModel> deleteOrder(@Field("userId") String userId, @Field("orderId") String orderId);

    /**
     * Removes one order line; goodsId is sent as orderGoodsId.
     */
    @FormUrlEncoded
    @POST("v1/orderGoods/delete.json")
    Observable<BaseModel> deleteOrderGoods(@Field("userId") String userId, @Field("orderId") String orderId, @Field("orderGoodsId") String goodsId);

    /*订单*/
    @FormUrlEncoded
    @POST("v1/orderInfo/orderCount.json")
    Observable<BaseEntity<BeOrderNum>> getOrderCount(@Field("shopId") String shopId, @Field("isToday") String isToday);

    /**
     * Pages a shop's orders. The broadcastFlag argument goes out as printSendFlag, and every null
     * filter is omitted.
     */
    @FormUrlEncoded
    @POST("v1/orderInfo/orderList.json")
    Observable<BaseList<BeOrderList>> listOrders(@Field("shopId") String shopId, @Field("batchId") String batchId, @Field("status") String status, @Field("searchKey") String searchKey, @Field("pageNum") int page, @Field("isToday") String isToday, @Field("printSendFlag") String broadcastFlag, @Field("managerFlag") String managerFlag);

    /**
     * Same path as listOrders, but it sends adminUserId and drops status, isToday and
     * printSendFlag.
     */
    @FormUrlEncoded
    @POST("v1/orderInfo/orderList.json")
    Observable<BaseList<BeOrderList>> listManagerOrderList(@Field("shopId") String shopId, @Field("adminUserId") String adminUserId, @Field("batchId") String batchId, @Field("searchKey") String searchKey, @Field("pageNum") int page, @Field("managerFlag") String managerFlag);

    /**
     * Loads the full detail of one order as BeOrderDetail.
     */
    @FormUrlEncoded
    @POST("v1/orderInfo/details.json")
    Observable<BaseEntity<BeOrderDetail>> getOrderDetail(@Field("userId") String userId, @Field("orderId") String orderId);

    /**
     * The shopId argument is sent under the form name userId, so the value passed lands in the
     * userId field.
     */
    @FormUrlEncoded
    @POST("v1/orderGoods/fastEditOrder.json")
    Observable<BaseDefault> fastEditOrder(@Field("orderId") String orderId, @Field("userId") String shopId);

    /**
     * Lists the goods lines of one order.
     */
    @FormUrlEncoded
    @POST("v1/orderGoods/goodsList.json")
    Observable<BaseList<BeOrderGoods>> listOrderGoods(@Field("orderId") String orderId);

    /**
     * Pages one day's orders, with date sent as enterMonth, for a customer and customer type.
     */
    @FormUrlEncoded
    @POST("v1/orderAccount/dayOrderInfos.json")
    Observable<BaseList<BeOrderList>> listDayOrders(@Field("shopId") String shopId, @Field("enterMonth") String date, @Field("customerId") String customerId, @Field("pageNum") int page, @Field("customerType") String customerType);

    /**
     * v2 form of listDayOrders that adds customerCompanyId; the reply type is unchanged.
     */
    @FormUrlEncoded
    @POST("v2/orderAccount/dayOrderInfos.json")
    Observable<BaseList<BeOrderList>> listDayOrdersWithCompany(@Field("shopId") String shopId, @Field("enterMonth") String date, @Field("customerId") String customerId, @Field("pageNum") int page, @Field("customerType") String customerType, @Field("customerCompanyId") String customerCompanyId);

    /**
     * Pages per-day totals. Both page and pageSize are ints and always sent, while null time
     * bounds are omitted.
     */
    @FormUrlEncoded
    @POST("v2/orderAccount/monthEachDayOrderInfos.json")
    Observable<BeSunStsClient> listMonthEachDayOrders(@Field("addBeginTime") String addBeginTime, @Field("addEndTime") String addEndTime, @Field("enterBeginTime") String enterBeginTime, @Field("enterEndTime") String enterEndTime, @Field("shopId") String shopId, @Field("pageNum") int page, @Field("customerId") String customerId, @Field("pageSize") int pageSize, @Field("customerType") String customerType, @Field("customerCompanyId") String customerCompanyId);

    /**
     * Monthly order info with two time ranges and a keyword, read into the same BeSunStsClient as
     * the other v2 account calls.
     */
    @FormUrlEncoded
    @POST("v2/orderAccount/monthOrderInfos.json")
    Observable<BeSunStsClient> getMonthOrderInfos(@Field("shopId") String shopId, @Field("addBeginTime") String addBeginTime, @Field("addEndTime") String addEndTime, @Field("enterBeginTime") String enterBeginTime, @Field("enterEndTime") String enterEndTime, @Field("pageNum") int page, @Field("searchKeyWord") String searchKeyWord);

    /**
     * Per-goods order info over an add time range, narrowed by customer, customer type and
     * company.
     */
    @FormUrlEncoded
    @POST("v2/orderAccount/eachGoodOrderInfos.json")
    Observable<BeSunStsClient> listEachGoodOrders(@Field("addBeginTime") String beginTime, @Field("addEndTime") String endTime, @Field("shopId") String shopId, @Field("pageNum") int page, @Field("customerId") String customerId, @Field("customerType") String customerType, @Field("customerCompanyId") String customerCompanyId);

    /**
     * Sets an order's status. status is an int, so it is always sent.
     */
    @FormUrlEncoded
    @POST("v1/orderInfo/editStatus.json")
    Observable<BaseModel> updateOrderStatus(@Field("userId") String userId, @Field("orderId") String orderId, @Field("shopId") String shopId, @Field("orderStatus") int status);

    /**
     * Erases part of an order's amount. eraseAmount and eraseReason are sent exactly as given.
     */
    @FormUrlEncoded
    @POST("v1/orderInfo/eraseOrderInfo.json")
    Observable<BaseModel> eraseOrder(@Field("orderId") String orderId, @Field("userId") String userId, @Field("eraseAmount") String eraseAmount, @Field("eraseReason") String eraseReason);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("v1/orderDebt/debtDealOrderInfo.json")
    Observable<BaseModel> dealDebtOrders(@Body RequestBody jsonParams);

    /**
     * Pages batch order items. orderIds is one String that carries any joined id list.
     */
    @FormUrlEncoded
    @POST("v1/batchOrder/queryShopBatchOrderPage.json")
    Observable<BaseList<BeBatchOrderItem>> listShopBatchOrders(@Field("orderIds") String orderIds, @Field("shopId") String shopId, @Field("pageNum") int pageNum);

    /**
     * Print data for several orders at once, from a single orderIds String.
     */
    @FormUrlEncoded
    @POST("v1/orderInfo/printListInfo.json")
    Observable<BaseList<BePrinterOrder>> getPrintListInfo(@Field("orderIds") String orderIds);

    /**
     * Pages the orders in one batch; pageSize is a String and page an int.
     */
    @FormUrlEncoded
    @POST("v1/batchOrder/shopBatchOrderPage.json")
    Observable<BaseList<BeBatchOrderItem>> listBatchOrders(@Field("batchId") String batchId, @Field("pageNum") int page, @Field("pageSize") String pageSize);

    /**
     * JSON order search whose reply is decoded as RefundBean instead of a list wrapper.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("v1/orderInfo/orderInfoPageResultBySearch.json")
    Observable<RefundBean> searchOrders(@Body RequestBody jsonParams);

    /*商品*/
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("v1/goods/admin/getShopGoodsPageBySoundsGoods.json")
    Observable<BaseList<BeAiGoods>> searchGoodsBySound(@Body RequestBody jsonParams);

    /**
     * Pages common goods for a shop. The keyWord argument is sent as goodsName, and the standard
     * id as stardardId.
     */
    @FormUrlEncoded
    @POST("v1/goods/admin/getCommonGoodsByShopId.json")
    Observable<BeSelectGoods> listCommonGoods(@Field("shopId") String shopId, @Field("pageNum") int page, @Field("catIds") String catIds, @Field("stardardId") String stardardId, @Field("goodsName") String keyWord);

    /**
     * Copies common goods, given as one ids String, into the shop's goods.
     */
    @FormUrlEncoded
    @POST("v1/goods/admin/saveCommonGoodsToShopGoods.json")
    Observable<BaseModel> saveCommonGoodsToShop(@Field("shopId") String shopId, @Field("ids") String ids);

    /**
     * Loads one goods for editing into BeGoods.
     */
    @FormUrlEncoded
    @POST("v1/goods/admin/editInfo.json")
    Observable<BaseEntity<BeGoods>> getGoodsEditInfo(@Field("goodsId") String goodsId);

    /**
     * Pages a shop's temporary warnings. name comes first in the argument list, but order does not
     * matter in a form.
     */
    @FormUrlEncoded
    @POST("v1/stockTemporaryWarning/shopStockTemporaryWarningPage.json")
    Observable<BaseList<AdventItemBean>> listShopTemporaryWarnings(@Field("name") String name, @Field("shopId") String shopId, @Field("pageNum") int page);

    /**
     * Lists one customer's group-purchase orders for a given orderId.
     */
    @FormUrlEncoded
    @POST("v1/groupPurchase/sellerGetOneCustomerGroupOrderInfoList.json")
    Observable<BaseList<BeOrderList>> listCustomerGroupOrders(@Field("shopId") String shopId, @Field("orderId") String orderId);

    /**
     * Pages the group-purchase orders a seller received; page and pageSize are both always sent.
     */
    @FormUrlEncoded
    @POST("v1/groupPurchase/sellerGetGroupOrderInfoList.json")
    Observable<BaseList<BeSpellGroup>> listGroupPurchaseOrders(@Field("pageNum") int page, @Field("pageSize") int pageSize, @Field("shopId") String shopId);

    /**
     * Pages group-purchase goods, optionally filtered by goodsName.
     */
    @FormUrlEncoded
    @POST("v2/groupPurchase/list.json")
    Observable<BaseList<BeSpellGoods>> listGroupPurchases(@Field("shopId") String shopId, @Field("pageNum") int page, @Field("goodsName") String goodsName);

    /**
     * saveGoodsData posts to the same path; this variant reads the reply as BeAddFind instead of
     * BaseModel.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("v1/goods/admin/saveGoods.json")
    Observable<BeAddFind> saveGoods(@Body RequestBody jsonParams);

    /**
     * Deletes goods by id. The goodsId argument is sent as id.
     */
    @FormUrlEncoded
    @POST("v1/goods/admin/deleteGoodsByGoodsId.json")
    Observable<BaseModel> deleteGoods(@Field("id") String goodsId);

    /**
     * Creates or updates a group purchase from the caller's JSON body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("v2/groupPurchase/saveOrUpdate.json")
    Observable<BaseModel> saveOrUpdateGroupPurchase(@Body RequestBody jsonParams);

    /**
     * Deletes several group purchases through one joined ids String.
     */
    @FormUrlEncoded
    @POST("v2/groupPurchase/batchDel.json")
    Observable<BaseModel> batchDeleteGroupPurchases(@Field("ids") String ids, @Field("userId") String userId);

    /**
     * JSON query for the goods of a temporary warning, read as a BaseList of BeGoods.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("v1/stockTemporaryWarning/queryShopStockTemporaryWarningGoods.json")
    Observable<BaseList<BeGoods>> listTemporaryWarningGoods(@Body RequestBody jsonParams);

    /**
     * Pages temporary warnings in AdventListBean with AdventWarningBean as its item type.
     */
    @FormUrlEncoded
    @POST("v1/stock/temporaryWarnsList.json")
    Observable<AdventListBean<AdventWarningBean>> listTemporaryWarnings(@Field("shopId") String shopId, @Field("pageNum") int page);

    /**
     * Deletes temporary warnings. The warningIds argument is sent as ids.
     */
    @FormUrlEncoded
    @POST("v1/stockTemporaryWarning/deleteStockTemporaryWaring.json")
    Observable<BaseModel> deleteTemporaryWarning(@Field("userId") String userId, @Field("ids") String warningIds);

    /**
     * Pages the details of one temporary warning, optionally for a single goodsId.
     */
    @FormUrlEncoded
    @POST("v1/stock/temporaryWarnsDetails.json")
    Observable<BaseList<AdventWarningDetailsBean>> listTemporaryWarningDetails(@Field("shopId") String shopId, @Field("stockTemporaryWarningId") String stockTemporaryWarningId, @Field("goodsId") String goodsId, @Field("pageNum") int page);

    /**
     * Saves a temporary warning from a JSON body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("v1/stockTemporaryWarning/saveStockTemporaryWarning.json")
    Observable<BaseModel> saveTemporaryWarning(@Body RequestBody jsonParams);

    /**
     * Creates a deposit payment from a JSON body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("v1/userDeposit/createPay.json")
    Observable<BaseModel> createUserDepositPay(@Body RequestBody jsonParams);

    /*进出库*/
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("v1/stock/addGoods.json")
    Observable<BaseModel> addStockGoods(@Body RequestBody jsonParams);


    /*仓库信息*/
    @FormUrlEncoded
    @POST("v1/storageRoomLoc/storageRoomAndLocTree.json")
    Observable<BaseList<BeStorageRoom>> listStorageRoomTree(@Field("shopId") String shopId, @Field("haveLoc") int type);

    /**
     * Loads the location tree under a room starting at nowRoomLocId. The locId argument fills that
     * field.
     */
    @FormUrlEncoded
    @POST("v1/storageRoomLoc/nextRoomLocTree.json")
    Observable<BaseList<StorageRoomLocListBeanX>> listNextRoomLocTree(@Field("roomId") String roomId, @Field("nowRoomLocId") String locId);

    /**
     * Lists the storage locations that hold one goods.
     */
    @FormUrlEncoded
    @POST("v1/roomLocGoods/goodsRoomLocList.json")
    Observable<BaseList<BeGoodsLoc>> listGoodsRoomLocs(@Field("goodsId") String goodsId);

    /**
     * Lists the goods stored at one location, the reverse of listGoodsRoomLocs.
     */
    @FormUrlEncoded
    @POST("v1/roomLocGoods/roomLocGoodsList.json")
    Observable<BaseList<BeStockGoods>> listRoomLocGoods(@Field("roomLocId") String locId);

    /**
     * Stores goods into locations, with the quantities and targets in the JSON body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("v1/roomLocGoods/goodsStorageIn.json")
    Observable<BaseModel> storeGoodsIn(@Body RequestBody jsonParams);

    /**
     * Takes goods out of locations; it mirrors storeGoodsIn on a separate path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("v1/roomLocGoods/goodsStorageOut.json")
    Observable<BaseModel> storeGoodsOut(@Body RequestBody jsonParams);

    /**
     * Saves an agency order from the caller's JSON body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("v1/orderInfo/saveAgencyOrder.json")
    Observable<BaseModel> saveAgencyOrder(@Body RequestBody jsonParams);

    /*对账*/
    @FormUrlEncoded
    @POST("v1/stock/getPurchaseReconciliation.json")
    Observable<PurchaseOutsideBean<PurchaseBean>> listPurchaseReconciliations(@Field("shopId") String shopId, @Field("addBeginTime") String beginTime, @Field("addEndTime") String endTime, @Field("purchaseTypeFlag") String purchaseTypeFlag, @Field("supplyFlag") String supplyFlag, @Field("pageNum") int pageNum);

    /**
     * Purchase reconciliation detail, grouped by day or by goods according to groupDayOrGoods.
     */
    @FormUrlEncoded
    @POST("v1/stock/getPurchaseReconciliationDetail.json")
    Observable<PurchaseOutsideBean<PurchaseDetailsBean>> getPurchaseReconciliationDetail(@Field("shopId") String shopId, @Field("addBeginTime") String beginTime, @Field("addEndTime") String endTime, @Field("groupDayOrGoods") String groupDayOrGoods, @Field("supplierId") String supplierId, @Field("purchaseId") String purchaseId, @Field("pageNum") int pageNum);

    /**
     * Same path as listHistoryStocks with supplierId, purchaseId and goodsId added; the
     * purchasterId argument fills purchaseId.
     */
    @FormUrlEncoded
    @POST("v1/stock/list.json")
    Observable<BaseList<BeHisStock>> listHistoryStocksByPurchase(@Field("pageNum") int pageNum, @Field("addBeginTime") String beginTime, @Field("addEndTime") String endTime, @Field("shopId") String shopIdd, @Field("supplierId") String supplierId, @Field("purchaseId") String purchasterId, @Field("goodsId") String goodsId);

    /**
     * Argument names differ from form names here: catId is sent as goodsType, warningId as
     * saleFlag and warningStatus as catIds.
     */
    @FormUrlEncoded
    @POST("v1/goods/admin/search.json")
    Observable<BaseList<BeGoods>> searchGoods(@Field("shopId") String shopId, @Field("goodsType") String catId, @Field("saleFlag") String warningId, @Field("catIds") String warningStatus, @Field("pageNum") int page, @Field("goodsName") String goodsName);

    /**
     * Same search path as searchGoods, adding beyondCatId, addUserId and goodsNumber. Null fields
     * are omitted.
     */
    @FormUrlEncoded
    @POST("v1/goods/admin/search.json")
    Observable<BaseList<BeGoods>> searchShopGoods(@Field("shopId") String shopId, @Field("goodsName") String goodsName, @Field("pageNum") int page, @Field("catIds") String catIds, @Field("saleFlag") String saleFlag, @Field("beyondCatId") String beyondCatId, @Field("addUserId") String addUserId, @Field("goodsNumber") String goodsNumber);

    /**
     * Lists a shop's categories. The warningId argument is sent as showFlag.
     */
    @FormUrlEncoded
    @POST("v1/goodsCategory/shoplist.json")
    Observable<BaseList<BeSelectCategory>> listShopCategories(@Field("shopId") String shopId, @Field("showFlag") String warningId);

    /**
     * Lists cities for a parent region. provinceId is sent as propertyId.
     */
    @FormUrlEncoded
    @POST("v1/region/selectCity.json")
    Observable<BaseList<BeCity>> listCities(@Field("propertyId") String provinceId);

    /**
     * Takes its form fields from a map, so the caller chooses every key; Retrofit sends each entry
     * as one field.
     */
    @FormUrlEncoded
    @POST("v2/sortingPurchase/sortPurchaseOrderInfoList.json")
    Observable<BaseList<BeBatchGoods>> listSortedPurchaseOrders(@FieldMap Map<String, String> keywords);

    /**
     * Updates goods prices from a JSON body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("v1/goods/admin/updatePrice.json")
    Observable<BaseModel> updateGoodsPrice(@Body RequestBody jsonParams);

    /**
     * Lists markets near the given lat and lng, both sent as Strings.
     */
    @FormUrlEncoded
    @POST("v1/market/list.json")
    Observable<BaseList<BeMarkets>> listMarkets(@Field("lat") String lat, @Field("lng") String lng);

    /**
     * Posts JSON under a wx path prefix instead of v1 or v2, and still resolves beneath the same
     * base URL.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("wx/v1/index/shop.json")
    Observable<BaseList<BeMarketsShop>> listMarketShops(@Body RequestBody jsonParams);

    /**
     * Pages the shops managed by adminUserId.
     */
    @FormUrlEncoded
    @POST("v2/shop/managerList.json")
    Observable<BaseList<BeMarketsShop>> listManagerShops(@Field("adminUserId") String adminUserId, @Field("pageNum") int page);

    /**
     * Reorders categories by the order of ids in the catIds String.
     */
    @FormUrlEncoded
    @POST("v1/goodsCategory/batchUpdateOrderNum.json")
    Observable<BaseModel> updateCategoryOrderNums(@Field("shopId") String shopId, @Field("catIds") String catIds, @Field("userId") String userId);

    /**
     * Lists categories under parentId, using the v2 path.
     */
    @FormUrlEncoded
    @POST("v2/goodsCategory/list.json")
    Observable<BaseList<BeFirstClassify>> listFirstClassifies(@Field("parentId") String parentId);

    /**
     * Deletes categories. The catIds argument is sent as ids.
     */
    @FormUrlEncoded
    @POST("v1/goodsCategory/deleteGoodsCategoryByIds.json")
    Observable<BaseModel> deleteGoodsCategories(@Field("ids") String catIds, @Field("userId") String userId, @Field("shopId") String shopId);

    /**
     * Moves the goods in goodsIds into the category catId.
     */
    @FormUrlEncoded
    @POST("v1/goods/admin/batchChangeGoodsCat.json")
    Observable<BaseModel> batchChangeGoodsCategory(@Field("shopId") String shopId, @Field("catId") String catId, @Field("userId") String userId, @Field("goodsIds") String goodsIds);

    /**
     * Pages a shop's brands.
     */
    @FormUrlEncoded
    @POST("v1/goodsBrand/list.json")
    Observable<BaseList<BeBrand>> listBrands(@Field("pageNum") int page, @Field("shopId") String shopId);

    /**
     * Lists first-level categories. The all argument is an int sent as isAll, so it is always
     * present.
     */
    @FormUrlEncoded
    @POST("v2/goodsCategory/firstList.json")
    Observable<BaseList<BeFirstClassify>> listAllFirstClassifies(@Field("isAll") int all);

    /**
     * Same path as saveGoods, but here the reply is decoded as BaseModel.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("v1/goods/admin/saveGoods.json")
    Observable<BaseModel> saveGoodsData(@Body RequestBody jsonParams);

    /**
     * Changes the state of several orders in one request. The int states argument is sent as
     * state, and the reply is read as a list of BaseModel.
     */
    @FormUrlEncoded
    @POST("v1/orderInfo/batchChangeState.json")
    Observable<BaseList<BaseModel>> batchChangeOrderState(@Field("userId") String userId, @Field("shopId") String shopId, @Field("state") int states, @Field("ids") String ids);

    /**
     * Updates a stock warning from a JSON body. createStockWarning and saveStockWarning post to
     * their own paths.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("v1/stockWarning/updateStockWarning.json")
    Observable<BaseModel> updateStockWarning(@Body RequestBody jsonParams);

    /**
     * Creates a stock warning from a JSON body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("v1/stockWarning/createStockWarning.json")
    Observable<BaseModel> createStockWarning(@Body RequestBody jsonParams);

    /**
     * Adjusts one goods' inventory. status is an int that is always sent, and operationCount is a
     * String.
     */
    @FormUrlEncoded
    @POST("v1/goods/admin/shopGoodsInventoryDeal.json")
    Observable<BaseDefault> dealShopGoodsInventory(@Field("goodsId") String goodsId, @Field("status") int status, @Field("userId") String userId, @Field("operationCount") String operationCount, @Field("description") String description);

    /**
     * Pages purchase users. The pageNo argument is sent as pageNum.
     */
    @FormUrlEncoded
    @POST("v1/adminUser/getPurchaseUserList.json")
    Observable<BaseList<BuyerBean>> listPurchaseUsers(@Field("shopId") String shopId, @Field("keyword") String keyword, @Field("pageNum") int pageNo);

    /**
     * Creates a shop goods category from a JSON body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("v1/goodsCategory/createShopGoodsCategory.json")
    Observable<BaseModel> createShopGoodsCategory(@Body RequestBody jsonParams);

    /**
     * Sets the speed flag on one order.
     */
    @FormUrlEncoded
    @POST("v1/orderInfo/speedFlag.json")
    Observable<BaseModel> setSpeedFlag(@Field("orderId") String orderId, @Field("userId") String userId);

    /**
     * Loads the shop's business info into BeShopBusiness.
     */
    @FormUrlEncoded
    @POST("v1/shop/business/info.json")
    Observable<BaseEntity<BeShopBusiness>> getShopBusinessInfo(@Field("shopId") String shopId);

    @POST("v1/voiceLexicon/list.json")
    Observable<BaseList<BeVoiceLexicon>> listVoiceLexicon();

    /**
     * Lists sound tags for one goods added by addUserId.
     */
    @FormUrlEncoded
    @POST("v1/goodsSounds/getShopGoodsSoundsList.json")
    Observable<BaseList<BeGoodsTag>> listGoodsSounds(@Field("shopId") String shopId, @Field("addUserId") String addUserId, @Field("goodsId") String goodsId);

    /**
     * Saves sound tags from JSON. The reply is read as a list of BeAiGoods, not just a status.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("v1/goodsSounds/saveOrupdateGoodsSounds.json")
    Observable<BaseList<BeAiGoods>> saveOrUpdateGoodsSounds(@Body RequestBody jsonParams);

    /**
     * Deletes one sound tag. The sounndId argument is sent as goodsSoundsId.
     */
    @FormUrlEncoded
    @POST("v1/goodsSounds/deleteGoodsSounds.json")
    Observable<BaseModel> deleteGoodsSounds(@Field("goodsSoundsId") String sounndId, @Field("addUserId") String addUserId);

    /**
     * Saves sound tags in bulk from a JSON body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("v1/goodsSounds/saveBatchGoodsSounds.json")
    Observable<BaseModel> saveBatchGoodsSounds(@Body RequestBody jsonParams);

    /**
     * Lists the users who follow a shop, filtered by searchKeyWord.
     */
    @FormUrlEncoded
    @POST("v1/attention/userList.json")
    Observable<BaseList<BeFriendGroup>> getAttentionUserList(@Field("shopId") String shopId, @Field("searchKeyWord") String searchKeyWord);

    /**
     * Removes one follower by attentionId.
     */
    @FormUrlEncoded
    @POST("v1/attention/deleteUser.json")
    Observable<BaseModel> deleteAttentionUser(@Field("userId") String userId, @Field("attentionId") String attentionId);

    /**
     * Pages pending follow applications.
     */
    @FormUrlEncoded
    @POST("v1/attentionApply/list.json")
    Observable<BaseList<BeFocus>> getAttentionApplyList(@Field("shopId") String shopId, @Field("pageNum") int pageNum);

    /**
     * Answers one follow application. flag carries the answer as a String.
     */
    @FormUrlEncoded
    @POST("v1/attentionApply/apply.json")
    Observable<BaseModel> applyAttention(@Field("shopId") String shopId, @Field("applyId") String applyId, @Field("userId") String userId, @Field("flag") String flag);

    /**
     * Submits a shop certification from a JSON body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("v1/companyAuth/applyShop.json")
    Observable<BaseModel> applyShop(@Body RequestBody jsonParams);

    /**
     * Reads a shop's certification into BeAuthentication.
     */
    @FormUrlEncoded
    @POST("v1/companyAuth/selectShop.json")
    Observable<BaseEntity<BeAuthentication>> getAuthentication(@Field("shopId") String shopId);

    /**
     * Edits certification data, the JSON update that follows applyShop.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("v1/companyAuth/editShop.json")
    Observable<BaseModel> editCompanyShop(@Body RequestBody jsonParams);

    /**
     * Unlike its neighbours, this path has no .json suffix; it is sent exactly as written.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("v1/companyApply/saveEnter")
    Observable<BaseDefault> saveCompanyEnter(@Body RequestBody jsonParams);

    /**
     * Deletes one follow application by applyId.
     */
    @FormUrlEncoded
    @POST("v1/attentionApply/delete.json")
    Observable<BaseModel> deleteAttentionApply(@Field("userId") String userId, @Field("applyId") String applyId);

    /**
     * Lists every sold goods of a shop for printing, with no paging field.
     */
    @FormUrlEncoded
    @POST("v1/shop/saleCount/allSaleGoods.json")
    Observable<BaseList<BePrinterGoods>> listAllSaleGoods(@Field("shopId") String shopId);

    /**
     * Adds goods to an existing order from a JSON body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("v1/orderGoods/additional.json")
    Observable<BaseModel> addOrderGoods(@Body RequestBody jsonParams);

    /**
     * Edits order goods from a JSON body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("v1/orderGoods/editOrderGoods.json")
    Observable<BaseModel> editOrderGoods(@Body RequestBody jsonParams);

    /**
     * saveShopInfo posts to the same path with the same signature, so the two are interchangeable.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("v1/shop/editInfo.json")
    Observable<BaseModel> editShopInfo(@Body RequestBody jsonParams);

    /**
     * Identical to editShopInfo in path, body and reply type.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("v1/shop/editInfo.json")
    Observable<BaseModel> saveShopInfo(@Body RequestBody jsonParams);

    /**
     * JSON query for the goods of a stock warning.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("v1/stockWarning/queryShopStockWarningGoods.json")
    Observable<BaseList<BeGoods>> listStockWarningGoods(@Body RequestBody jsonParams);

    /**
     * Saves a stock warning from a JSON body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("v1/stockWarning/saveStockWarning.json")
    Observable<BaseModel> saveStockWarning(@Body RequestBody jsonParams);

    /**
     * Deletes stock warnings. The warningIds argument is sent as ids.
     */
    @FormUrlEncoded
    @POST("v1/stockWarning/deleteStockWaring.json")
    Observable<BaseModel> deleteStockWarnings(@Field("userId") String userId, @Field("ids") String warningIds);

    /**
     * Pages one goods' daily sales. pageNum and pageSize are ints and always sent.
     */
    @FormUrlEncoded
    @POST("v1/orderGoods/goodsDaySales.json")
    Observable<BaseList<BeDaySales>> listGoodsDaySales(@Field("goodsId") String goodsId, @Field("enterBeginTime") String enterBeginTime, @Field("enterEndTime") String enterEndTime, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    /**
     * Returns the permissions of a user in a shop as a list of Strings, with no bean type.
     */
    @FormUrlEncoded
    @POST("v1/permission/list.json")
    Observable<BaseList<String>> queryPermission(@Field("shopId") String shopId,
                                                 @Field("userId") String userId);

    /**
     * Fetches one temporary warning by id into AdventBean, the temporary-warning counterpart of
     * getStockWarning.
     */
    @FormUrlEncoded
    @POST("v1/stockTemporaryWarning/queryShopStockTemporaryWarning.json")
    Observable<BaseEntity<AdventBean>> queryShopStockTemporaryWarning(@Field("stockTemporaryWarningId") String stockTemporaryWarningId);
}
