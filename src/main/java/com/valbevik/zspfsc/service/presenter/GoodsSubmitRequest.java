/*
 * Submits price changes and stock intake for goods staged in a local database, and loads the
 * category and goods lists used to pick them. Each submit first builds its payload from every
 * BeGoods row in the local table. When nothing qualifies or a row is incomplete, the builder shows
 * a toast and returns null, and the submit stops without sending a request. Successful saves
 * report to the view with code 3 for prices and 4 for stock; the lists use codes 1 and 2. The
 * database handle comes from DbManager, using the constructor's context.
 */
package com.valbevik.zspfsc.service.presenter;

import android.content.Context;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.bean.GoodsEditSubmitBean;
import com.valbevik.zspfsc.service.bean.StockEditSubmitBean;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.db.DbException;
import com.valbevik.zspfsc.service.db.DbUtils;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.ui.goods.bean.BeSelectCategory;
import com.valbevik.zspfsc.service.util.DbManager;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.util.json.GsonHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class GoodsSubmitRequest extends BaseRepositoryPresenter {
    private Context context;
    private DbUtils db;

    public GoodsSubmitRequest(BaseView view, Context context) {
        super(view);
        this.context = context;
        db = DbManager.getDatabase(context);
    }

    // 提交改价
    public void submitPrices(String epw) {
        String jsonStr = buildPriceJson(epw);
        // An empty payload means buildPriceJson has already shown the reason in a toast, so this
        // returns before showing a loading state or sending anything.
        if (StringUtils.isEmpty(jsonStr)) {
            return;
        }
        okhttp3.RequestBody body = okhttp3.RequestBody.create(
                okhttp3.MediaType.parse("application/json; charset=utf-8"), jsonStr);
        view.showLoading();
        subscribe3(repository.updateGoodsPrice(body), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel data) {
                view.showResult(3, data.msg);
            }
        });
    }

    // 提交库存
    public void submitStock(int type, String epw) {
        StockEditSubmitBean item = buildStockBean(type, epw);
        if (item == null)
            return;
        view.showLoading();
        // The bean is serialised with GsonHelper and posted as a UTF-8 JSON body.
        subscribe3(repository.addStockGoods(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), new GsonHelper().toJson(item))), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel data) {
                view.showResult(4, data.msg);
            }
        });
    }

    public void loadCategories() {
        view.showLoading();
        String shopId = UserSession.getInstance().getShopId2();
        subscribe3(repository.listShopCategories(shopId, "1"), new BaseSubscriber<BaseList<BeSelectCategory>>(view) {
            @Override
            public void onSuccess(BaseList<BeSelectCategory> data) {
                view.showListResult(1, data.list, 1);
            }
        });
    }

    public void loadGoodsList(int pageIndex, String goodsName, String goodsCat) {
        String shopId = UserSession.getInstance().getShopId2();
        // Only the shop, name, page and category filters are set; the remaining search parameters
        // go out as empty strings or null.
        subscribe3(repository.searchShopGoods(shopId, goodsName, pageIndex, "", "", null, null, goodsCat),
                new BaseSubscriber<BaseList<BeGoods>>(view) {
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

    /**
     * Builds {userId, shopId, optional password, goods:[{goodsId, oldPrice, newPrice}]} from the
     * local rows whose edit price differs from their shop price. Example: rows at 5.00→5.00 and
     * 3.00→2.50 yield a single goods entry, for the second row. A failed database read is logged
     * and treated as an empty table.
     */
    public String buildPriceJson(String epw) {
        JsonObject json = new JsonObject();
        String uId = UserSession.getInstance().getUserId();
        json.addProperty("userId", uId);
        String shopId = UserSession.getInstance().getShopId2();
        json.addProperty("shopId", shopId);
        // When epw is empty, the password key is left out of the JSON entirely.
        if (!StringUtils.isEmpty(epw)) {
            json.addProperty("password", epw);
        }
        List<BeGoods> localGoods = null;
        try {
            localGoods = db.findAll(BeGoods.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (localGoods != null && localGoods.size() > 0) {
            JsonArray goodsArray = new JsonArray();
            for (BeGoods g : localGoods) {
                if (!StringUtils.isEquals(g.getShopPrice(), g.getEditPrice())) {
                    JsonObject goodsItem = new JsonObject();
                    goodsItem.addProperty("goodsId", g.getId());
                    goodsItem.addProperty("oldPrice", g.getShopPrice());
                    goodsItem.addProperty("newPrice", g.getEditPrice());
                    goodsArray.add(goodsItem);
                }
            }
            // Rows exist but none of them changed, so the result is the same toast and null as for
            // an empty table.
            if (goodsArray.size() == 0) {
                ToastUtil.showShort(context, "没有要改价商品");
                return null;
            }
            json.add("goods", goodsArray);
            return json.toString();
        }
        ToastUtil.showShort(context, "没有要改价商品");
        return null;
    }

    /**
     * Types 0 and 1 need at least one goods item and return null without one. Any other type
     * returns a bean carrying only the password and the type, with no goods list.
     */
    public StockEditSubmitBean buildStockBean(int type, String epw) {
        StockEditSubmitBean result = new StockEditSubmitBean(epw, String.valueOf(type));
        if (type == 0 || type == 1) {
            List<GoodsEditSubmitBean> items = buildStockItems(type);
            if (items == null || items.size() == 0) {
                return null;
            }
            result.setShockGoods(items);
        }
        return result;
    }

    /**
     * Collects every local row whose edit stock is above zero. Type 0 also requires a purchase
     * price, a supplier or purchase id, and a manufacture date when the expiration flag is "1".
     * The first row missing any of these toasts its goods name and drops the whole list by
     * returning null. Example: rows with stock 3 and 0 yield one item.
     */
    public List<GoodsEditSubmitBean> buildStockItems(int type) {
        List<BeGoods> goods = loadLocalGoods();
        if (goods != null) {
            List<GoodsEditSubmitBean> result = new ArrayList<>();
            for (BeGoods g : goods) {
                // Rows whose parsed edit stock is zero or below are skipped and never sent.
                if (NumberParser.toFloat(g.getEditStock()) > 0) {
                    GoodsEditSubmitBean good = new GoodsEditSubmitBean(g.getId(), g.getEditStock());
                    if (type == 0) {
                        if (StringUtils.isEmpty(g.getInitPrice())) {
                            ToastUtil.showShort(context, g.getGoodsName() + "未录入进价");
                            return null;
                        }
                        good.setPurchasePrice(g.getInitPrice());
                        if (StringUtils.isEmpty(g.getSupplierId()) && StringUtils.isEmpty(g.getPurchaseId())) {
                            ToastUtil.showShort(context, g.getGoodsName() + "未选择供应商");
                            return null;
                        }
                        // Passes the purchase type flag with both ids, since either id alone
                        // satisfies the check above.
                        good.setSupplierId(g.getPurchaseTypeFlag(), g.getPurchaseId(), g.getSupplierId());
                        if (StringUtils.isEquals(g.getExpirationFlag(), "1") && StringUtils.isEmpty(g.getManufactureDate())) {
                            ToastUtil.showShort(context, g.getGoodsName() + "未设置生产日期");
                            return null;
                        }
                        good.setDateInProduced(g.getManufactureDate(), g.getBatchName());
                    }
                    result.add(good);
                }
            }
            // No row had positive stock, so there is nothing to put into stock.
            if (result.size() == 0) {
                ToastUtil.showShort(context, "没有要入库商品");
                return null;
            }
            return result;
        }
        // Null here means the database read failed, and unlike the other null returns no toast is
        // shown.
        return null;
    }

    /**
     * Returns every BeGoods row, or logs the DbException and returns null if the read fails.
     */
    public List<BeGoods> loadLocalGoods() {
        try {
            return db.findAll(BeGoods.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }
}
