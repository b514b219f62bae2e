/*
 * Sends goods searches and search-feedback reports to the repository as JSON request bodies, and
 * passes search results to the attached view. loadAiGoods reuses one JSON object across calls. The
 * shop, user and goods type set on the first call stay fixed, while the customer, page and
 * optional filters are rewritten on each call. reportAiGoods builds a fresh object per call and
 * gives the view nothing back.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.ui.aishoping.bean.BeAiGoods;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AiGoodsApi extends BaseRepositoryPresenter {
    /**
     * Shared by every loadAiGoods call on this instance; it is null until the first call creates
     * it.
     */
    private JsonObject searchParams;

    public AiGoodsApi(BaseView view) {
        super(view);
    }

    public void loadAiGoods(String shopId, String userId,
                            String searchName, String pageNum, String customerUserId, String searchCode) {
        // Shop, user and goods type are written only when the object is first built, so later
        // calls with a different shopId or userId keep the first values.
        if (null == searchParams) {
            searchParams = new JsonObject();
            searchParams.addProperty("shopId", shopId);
            searchParams.addProperty("addUserId", userId);
            searchParams.addProperty("goodsType", "10");
        }

        searchParams.addProperty("customerUserId", customerUserId);
        // A customerUserId of "-1" gives customerUserType "2"; any other value, null included,
        // gives "3".
        searchParams.addProperty("customerUserType", "-1".equals(customerUserId) ? "2" : "3");
        searchParams.addProperty("pageNum", pageNum);
        // Empty filters are removed rather than left alone, because the object carries over from
        // the previous call and a stale name or code would otherwise still filter the next
        // request.
        if (!StringUtils.isEmpty(searchName)) {
            searchParams.addProperty("goodsName", searchName);
        } else {
            searchParams.remove("goodsName");
        }
        if (!StringUtils.isEmpty(searchCode)) {
            searchParams.addProperty("goodsNumber", searchCode);
        } else {
            searchParams.remove("goodsNumber");
        }

        // The body is built from the object's current contents, so everything set above must be in
        // place before this line.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), searchParams.toString());
        subscribe3(repository.searchGoodsBySound(body), new BaseSubscriber<BaseList<BeAiGoods>>(view) {
            @Override
            public void showErrorMessage(String message) {
                view.showError(0, message);
            }

            @Override
            public void onSuccess(BaseList<BeAiGoods> baseList) {
                view.showResult(0, baseList);
            }
        });
    }

    /**
     * Returns without a request when searchName is empty; otherwise orderNum is "-2" when isRemove
     * is true and "1" when it is false.
     */
    public void reportAiGoods(String shopId, String goodsId, String userId, String searchName, boolean isRemove) {
        if (StringUtils.isEmpty(searchName))
            return;
        JsonObject params = new JsonObject();
        params.addProperty("shopId", shopId);
        params.addProperty("addUserId", userId);
        params.addProperty("goodsId", goodsId);
        params.addProperty("orderNum", isRemove ? "-2" : "1");
        params.addProperty("goodsName", searchName);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        // the response of this report is not used
        subscribe3(repository.saveOrUpdateGoodsSounds(body), new BaseSubscriber<BaseList<BeAiGoods>>(view) {
            @Override
            public void showErrorMessage(String message) {
            }

            @Override
            public void onSuccess(BaseList<BeAiGoods> baseList) {

            }
        });
    }
}
