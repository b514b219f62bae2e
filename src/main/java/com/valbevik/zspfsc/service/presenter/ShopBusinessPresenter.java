/*
 * Keeps one BeShopBusiness draft of the session shop's business settings, which the setters edit
 * and saveShop sends as a whole. The constructor fixes the shop id and updating user id from the
 * session. The view then calls setters as fields change, and saveShop serialises the full object
 * to JSON. loadShop fetches the server copy by the same shop id but does not copy it into the
 * draft.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseEntity;
import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.shop.bean.BeShopBusiness;
import com.valbevik.zspfsc.service.util.json.GsonHelper;

public class ShopBusinessPresenter extends BaseRepositoryPresenter {
    /**
     * This draft is what saveShop sends. Fields never passed through a setter keep whatever value
     * a new BeShopBusiness starts with.
     */
    private BeShopBusiness shopBusiness = new BeShopBusiness();

    public ShopBusinessPresenter(BaseView baseView) {
        super(baseView);
        // Shop and user ids are read once here, so a later change of session is not reflected in
        // this presenter.
        shopBusiness.setShopId(UserSession.getInstance().getShopId2());
        shopBusiness.setUpdateUserId(UserSession.getInstance().getUserId());
    }

    /**
     * Each setter only updates the draft; nothing is sent until saveShop is called.
     */
    public void setSendPrice(String s) {
        shopBusiness.setSendPrice(s);
    }

    public void setStartPrice(String s) {
        shopBusiness.setStartPrice(s);
    }

    public void setSendRange(String s) {
        shopBusiness.setSendRange(s);
    }

    public void setStockType(String s) {
        shopBusiness.setStockType(s);
    }

    public void setConfirmFlag(String s) {
        shopBusiness.setConfirmFlag(s);
    }

    public void setBusinessFlag(String s) {
        shopBusiness.setBusinessFlag(s);
    }

    public void setStartPriceFlag(String s) {
        shopBusiness.setStartPriceFlag(s);
    }

    public void setAuthFlag(String s) {
        shopBusiness.setAuthFlag(s);
    }

    public void setShowMoneyFlag(String s) {
        shopBusiness.setShowMoneyFlag(s);
    }

    public void setPayFlag(String s) {
        shopBusiness.setPayFlag(s);
    }

    public void saveShop() {
        view.showLoading();
        // Serialises the whole draft, including fields never set, as the JSON body.
        okhttp3.RequestBody body = okhttp3.RequestBody.create(
                okhttp3.MediaType.parse("application/json; charset=utf-8"),
                new GsonHelper().toJsonTree(shopBusiness).toString()
        );
        subscribe3(repository.saveShopInfo(body), new BaseSubscriber<BaseModel>(view) {

            @Override
            public void onSuccess(BaseModel baseModel) {
                // The save message reaches the view through showError with code 1 from inside
                // onSuccess.
                view.showError(1, baseModel.msg);
            }
        });
    }

    public void loadShop() {
        view.showLoading();
        // The loaded entity goes to the view as code 0, and the draft is left unchanged.
        subscribe3(repository.getShopBusinessInfo(shopBusiness.getShopId()), new BaseSubscriber<BaseEntity<BeShopBusiness>>(view) {
            @Override
            public void onSuccess(BaseEntity<BeShopBusiness> beShop) {
                view.showResult(0, beShop.entity);
            }
        });
    }


}
