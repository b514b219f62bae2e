/*
 * Runs the stock screens' server calls: paged stock and in/out summaries, per-goods room-location
 * stock, storage room and location trees, checked goods, stocktaking create and update, and one
 * goods' locations, with most calls scoped by the session's getShopId2. Every method subscribes to
 * a repository call via subscribe3 and reports to one shared view with a numeric tag from 1 to 8,
 * which lets the view tell results apart; createStock and updateStock both use 5. Methods that
 * override showErrorMessage send failures through showError with the same tag, and the rest leave
 * errors to BaseSubscriber.
 */
package com.valbevik.zspfsc.service.request.stock;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.stock.bean.BeCreateStock;
import com.valbevik.zspfsc.service.ui.stock.bean.BeGoodsLoc;
import com.valbevik.zspfsc.service.ui.stock.bean.BeStockGoods;
import com.valbevik.zspfsc.service.ui.stock.bean.BeStockPage;
import com.valbevik.zspfsc.service.ui.stock.bean.BeStorageRoom;
import com.valbevik.zspfsc.service.ui.stock.bean.BeanStockInfoList;
import com.valbevik.zspfsc.service.ui.stock.bean.StorageRoomLocListBeanX;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.json.GsonHelper;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockManageRequest extends BaseRepositoryPresenter {
    public StockManageRequest(BaseView callback) {
        super(callback);
    }

    /**
     * inStock is sent as an int, 0 when true and 1 when false; the whole result object goes to
     * showResult rather than being split into a list.
     */
    public void queryStockPage(String name, String stockId, int pageNum, boolean inStock) {
        subscribe3(repository.getShopStockInfoPage(UserSession.getInstance().getShopId2(),
                name, stockId, pageNum, inStock ? 0 : 1),new BaseSubscriber<BeanStockInfoList<BeStockPage>>(view) {
            @Override
            public void showErrorMessage(String message) {
                view.showError(1, message);
            }

            @Override
            public void onSuccess(BeanStockInfoList<BeStockPage> value) {
                view.showResult(1, value);
            }
        });
    }

    /**
     * 商品进出存查询（多个商品汇总）
     *
     * @param key       查询商品名称
     * @param start     开启时间
     * @param end       结束时间
     * @param pageNum   页码
     * @param condition 为 true 时传 "0"，否则传 "1"
     */
    public void queryStockInfo(String key, String start, String end, int pageNum, boolean condition) {
        // Dates and key are passed through unchanged; the final argument is always "0".
        subscribe3(repository.listShopStockGoodsPage(UserSession.getInstance().getShopId2(),
                start, end, pageNum, key, condition ? "0" : "1", "0"),new BaseSubscriber<BeanStockInfoList<BeStockGoods>>(view) {
            @Override
            public void showErrorMessage(String message) {
                view.showError(2, message);
            }

            @Override
            public void onSuccess(BeanStockInfoList<BeStockGoods> value) {
                view.showResult(2, value);
            }
        });
    }

    /**
     * 查询某个商品在库房里剩余的商品
     *
     * @param goodsId 商品Id
     */
    public void queryStockGoods(String goodsId) {
        // Loading is shown first; the list arrives under tag 7 with its last-page flag.
        view.showLoading();
        subscribe3(repository.listRoomLocGoods(goodsId),new BaseSubscriber<BaseList<BeStockGoods>>(view) {
            @Override
            public void onSuccess(BaseList<BeStockGoods> value) {
                view.showListResult(7, value.list, value.isLastPage);
            }
        });
    }

    /**
     * 库存盘点
     * 查询库房
     */
    public void queryStorageRooms() {
        view.showLoading();
        // The second argument is fixed at 1, and the view receives a literal 1 instead of the
        // result's last-page flag.
        subscribe3(repository.listStorageRoomTree(UserSession.getInstance().getShopId2(), 1),new BaseSubscriber<BaseList<BeStorageRoom>>(view) {
            @Override
            public void onSuccess(BaseList<BeStorageRoom> value) {
                view.showListResult(3, value.list, 1);
            }
        });
    }

    /**
     * 库存盘点
     * 获取库位列表
     *
     * @param goodId   商品Id
     * @param keywords 关键字
     */
    public void queryRoomLocs(String goodId, String keywords) {
        view.showLoading();
        // Like queryStorageRooms, this reports a literal 1 rather than a last-page flag, here
        // under tag 4.
        subscribe3(repository.listNextRoomLocTree(goodId, keywords),new BaseSubscriber<BaseList<StorageRoomLocListBeanX>>(view) {
            @Override
            public void onSuccess(BaseList<StorageRoomLocListBeanX> value) {
                view.showListResult(4, value.list, 1);
            }
        });
    }

    /**
     * 库存盘点
     * 根据源商品查询已经盘点的商品
     *
     * @param start   开始时间
     * @param end     结束时间
     * @param shopTag 标签，为空时附加标记 "1"
     * @param pageNum 页码
     * @param day     时间(天)
     */
    public void queryGoodsByStock(String start, String end, String shopTag, int pageNum,
                                  String day) {
        // Arguments after the shop id are day, "1", pageNum, shopTag, "1", the empty-tag flag,
        // start and end; for example shopTag "A" sends flag "0".
        subscribe3(repository.listShopStockGoods(UserSession.getInstance().getShopId2(),
                day, "1", pageNum, shopTag, "1", StringUtils.isEmpty(shopTag) ? "1" : "0", start, end),
                new BaseSubscriber<BaseList<BeStockGoods>>(view) {
            @Override
            public void showErrorMessage(String message) {
                view.showError(6, message);
            }

            @Override
            public void onSuccess(BaseList<BeStockGoods> value) {
                view.showListResult(6, value.list, value.isLastPage);
            }
        });
    }

    /**
     * 库存盘点
     * 库存建账
     *
     * @param beCreateStock 配置
     */
    public void createStock(List<BeCreateStock> beCreateStock, String parentId) {
        view.showLoading();
        // Builds a JSON body with addUserId from the session, stockGoodsMapId set to parentId and
        // the list as roomLocGoodsList, serialized with GsonHelper and posted to storeGoodsOut;
        // success passes the server msg to the view under tag 5.
        Map<String, Object> params = new HashMap<>();
        params.put("addUserId", UserSession.getInstance().getUserId());
        params.put("stockGoodsMapId", parentId);
        params.put("roomLocGoodsList", beCreateStock);
        // The JSON text becomes an OkHttp body with the UTF-8 JSON media type; updateStock repeats
        // the same construction.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new GsonHelper().toJson(params).toString());
        subscribe3(repository.storeGoodsOut(body),new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel value) {
                view.showResult(5, value.msg);
            }
        });
    }

    /**
     * 修改盘点数据
     */
    public void updateStock(List<BeCreateStock> beCreateStock, String parentId) {
        // Same body as createStock, but posted to storeGoodsIn; the result also uses tag 5, so the
        // view cannot tell the two apart by tag.
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("addUserId", UserSession.getInstance().getUserId());
        params.put("stockGoodsMapId", parentId);
        params.put("roomLocGoodsList", beCreateStock);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new GsonHelper().toJson(params).toString());
        subscribe3(repository.storeGoodsIn(body),new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel value) {
                view.showResult(5, value.msg);
            }
        });
    }

    /**
     * 库存盘点
     * 根据商品库存mapId获取商品
     */
    public void queryGoodsLocs(String shopGoodsMapId) {
        // No loading indicator is shown here; failures go to showError and results to
        // showListResult, both with tag 8, the list with a literal 1 for the page flag.
        subscribe3(repository.listGoodsRoomLocs(shopGoodsMapId),new BaseSubscriber<BaseList<BeGoodsLoc>>(view) {
            @Override
            public void showErrorMessage(String message) {
                view.showError(8, message);
            }

            @Override
            public void onSuccess(BaseList<BeGoodsLoc> value) {
                view.showListResult(8, value.list, 1);
            }
        });
    }
}
