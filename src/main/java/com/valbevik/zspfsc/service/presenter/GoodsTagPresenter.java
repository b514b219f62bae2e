/*
 * Manages sound tags for one goods item: loading the list, deleting one tag and saving a batch.
 * Saving joins every tag's sound name into one comma-separated string and posts it as a JSON body.
 * Results and errors reach the base view by numeric code.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.ui.aishoping.bean.BeGoodsTag;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.google.gson.JsonObject;

import java.util.List;

public class GoodsTagPresenter extends BaseRepositoryPresenter {

    public GoodsTagPresenter(BaseView view) {
        super(view);
    }

    public void submitGoodsTags(List<BeGoodsTag> list, String shopId, String userId, String goodsId) {
        // A null list shows an error and sends nothing; an empty list is still sent, with
        // goodsName as an empty string.
        if (list == null) {
            view.showError(0, "没有新的语音需求提交");
            return;
        }

        StringBuilder sb = new StringBuilder();
        for (BeGoodsTag item : list) {
            // The comma goes before every name except the first, so tags a, b and c give "a,b,c".
            if (sb.length() > 0) sb.append(",");
            sb.append(item.getGoodsSoundsName());
        }
        JsonObject params = new JsonObject();
        params.addProperty("shopId", shopId);
        params.addProperty("addUserId", userId);
        params.addProperty("goodsName", sb.toString());
        params.addProperty("goodsId", goodsId);

        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), params.toString());
        view.showLoading();
        subscribe3(repository.saveBatchGoodsSounds(body), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel entity) {
                // Success is shown through showError with code 1 and the server message.
                view.showError(1, entity.msg);
            }

            // This empty override keeps the save's errors from reaching the view.
            @Override
            public void showErrorMessage(String msg) {
            }
        });
    }

    public void removeGoodsTag(String goodsId, String goodsSoundsId) {
        // The request is skipped when there is no sound id; both delete callbacks are empty, so
        // the view gets no feedback either way.
        if (StringUtils.isEmpty(goodsSoundsId)) return;
        subscribe3(repository.deleteGoodsSounds(goodsSoundsId, goodsId), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void showErrorMessage(String msg) {

            }

            @Override
            public void onSuccess(BaseModel entity) {

            }
        });
    }

    public void loadGoodsTags(String shopId, String userId, String goodsId) {
        subscribe3(repository.listGoodsSounds(shopId, userId, goodsId), new BaseSubscriber<BaseList<BeGoodsTag>>(view) {
            @Override
            public void onSuccess(BaseList<BeGoodsTag> entity) {
                view.showListResult(0, entity.list, 1);
            }
        });
    }

}
