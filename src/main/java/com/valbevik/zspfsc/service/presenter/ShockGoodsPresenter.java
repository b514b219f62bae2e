/*
 * Submits one stock-in entry for a warned goods item as a JSON request. The shockGoods array is
 * replaced on every call in a JsonObject that is reused across submits. The array holds the entry
 * only when the edited stock parses above zero. Batch details are added only for goods flagged for
 * expiry that have a manufacture date. The server message goes to the view under code 0.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.ui.goods.instock.bean.BeWarningGoods;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShockGoodsPresenter extends BaseRepositoryPresenter {

    /**
     * Built lazily by submitShockGoods with the inherited token as userId and appKey as shopId;
     * both are copied in on first use only, so this instance does not see later changes to them.
     */
    JsonObject shockGoodsAddInfo;
    public ShockGoodsPresenter(BaseView mView) {
        super(mView);
    }


    public void submitShockGoods(BeWarningGoods beWarning){
        if (shockGoodsAddInfo==null){
            shockGoodsAddInfo=new JsonObject();
            shockGoodsAddInfo.addProperty("userId",token);
            shockGoodsAddInfo.addProperty("shopId",appKey);
        }
        JsonArray array=new JsonArray();

        // For example, an edit stock of "2.5" adds one entry, while a value that parses to 0
        // leaves the array empty and the request is still sent.
        if (NumberParser.toFloat(beWarning.getEditStock())>0){
            JsonObject detailObj=new JsonObject();
            detailObj.addProperty("goodsId",beWarning.getId());
            detailObj.addProperty("stock",beWarning.getEditStock());
            detailObj.addProperty("purchasePrice",beWarning.getNewPrice());
            detailObj.addProperty("purchaseTypeFlag",beWarning.getPurchaseTypeFlag());
            detailObj.addProperty("purchaseId",beWarning.getPurchaseId());
            detailObj.addProperty("supplierId",beWarning.getSupplierId());
            if (StringUtils.isEquals(beWarning.getExpirationFlag(),"1") && !StringUtils.isEmpty(beWarning.getManufactureDate())){
                detailObj.addProperty("manufactureDate",beWarning.getManufactureDate());
                detailObj.addProperty("batchName",beWarning.getBatchName());
            }
            array.add(detailObj);
        }

        shockGoodsAddInfo.add("shockGoods",array);

        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),shockGoodsAddInfo.toString());

        view.showLoading();
        subscribe3(repository.addStockGoods(body), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                view.showResult(0, baseModel.msg);
            }
        });
    }
}
