/*
 * Loads a shop's recharge packages, account, paged recharge and consume records, and creates
 * Alipay or WeChat payment orders for a chosen package. Each method hands a repository call to
 * subscribe3 with a BaseSubscriber bound to the same view. Its onSuccess forwards the payload to
 * showResult or showListResult under a fixed numeric code, so one view can tell the replies apart.
 */
package com.valbevik.zspfsc.service.api.assets;

import com.valbevik.zspfsc.service.base.BaseDefault;
import com.valbevik.zspfsc.service.base.BaseEntity;
import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.assets.bean.BeAccount;
import com.valbevik.zspfsc.service.ui.assets.bean.BeOrderCz;
import com.valbevik.zspfsc.service.ui.assets.bean.BeOrderXF;
import com.valbevik.zspfsc.service.ui.assets.bean.BeRefillPackage;
import com.valbevik.zspfsc.service.util.pay.wx.BeWxAuth;

/**
 * shopId comes from getShopId2 once, at construction. Result codes are 0 packages, 1 account, 2
 * recharge records, 3 consume records, 4 Alipay order, 5 WeChat order.
 */
public class AssetsApi extends BaseRepositoryPresenter {
    public static final int TAG_ACCOUNT = 1;
    public static final int CREATE_ALI_ORDER = 4;
    /**
     * Assigned only in the constructor and sent with every request here, so a later shop change
     * needs a new instance.
     */
    private String shopId;

    public AssetsApi(BaseView view) {
        super(view);
        this.shopId = UserSession.getInstance().getShopId2();
    }

    /**
     * 充值套餐
     */
    public void loadRefillPackages() {
        // Only this method and loadAccount call showLoading; the record and payment-order methods
        // do not.
        view.showLoading();
        subscribe3(repository.listRefillPackages(shopId), new BaseSubscriber<BaseList<BeRefillPackage>>(view) {
            @Override
            public void onSuccess(BaseList<BeRefillPackage> t) {
                // No page index is sent for packages, so the last-page argument is the literal 1
                // rather than a server value.
                view.showListResult(0, t.list, 1);
            }
        });
    }

    /**
     * 获取账户信息
     */
    public void loadAccount() {
        view.showLoading();
        subscribe3(repository.getMyAccount(shopId), new BaseSubscriber<BaseEntity<BeAccount>>(view) {
            @Override
            public void onSuccess(BaseEntity<BeAccount> t) {
                // Code 1 here equals TAG_ACCOUNT, though the literal is written.
                view.showResult(1, t.entity);
            }
        });
    }

    /**
     * 消费记录
     */
    public void loadConsumeRecords(int pageIndex) {
        subscribe3(repository.listConsumeOrders(shopId, pageIndex), new BaseSubscriber<BaseList<BeOrderXF>>(view) {
            @Override
            public void onSuccess(BaseList<BeOrderXF> t) {
                // pageIndex goes to the server unchanged, and the reply's isLastPage tells the
                // view whether another page exists.
                view.showListResult(3, t.list, t.isLastPage);
            }
        });
    }

    /**
     * 充值记录
     */
    public void loadRechargeRecords(int pageIndex) {
        subscribe3(repository.listRechargeOrders(shopId, pageIndex), new BaseSubscriber<BaseList<BeOrderCz>>(view) {
            @Override
            public void onSuccess(BaseList<BeOrderCz> t) {
                view.showListResult(2, t.list, t.isLastPage);
            }
        });
    }


    /**
     * 充值 - 获取支付订单信息
     */
    public void createAlipayOrder(String packageId) {
        // The user id is read at call time, but shopId is the one captured at construction.
        subscribe3(repository.authAlipay(shopId, UserSession.getInstance().getUserId(), packageId), new BaseSubscriber<BaseDefault>(view) {
            @Override
            public void onSuccess(BaseDefault t) {
                // Only the reply's orderInfo is passed on, under code 4, which matches
                // CREATE_ALI_ORDER.
                view.showResult(4, t.orderInfo);
            }
        });
    }

    /**
     * 充值 - 获取微信支付订单信息
     */
    public void createWxOrder(String packageId) {
        // Same inputs as createAlipayOrder, but the reply type is BeWxAuth and its orderInfo goes
        // out under code 5.
        subscribe3(repository.authWechat(shopId, UserSession.getInstance().getUserId(), packageId), new BaseSubscriber<BeWxAuth>(view) {
            @Override
            public void onSuccess(BeWxAuth t) {
                view.showResult(5, t.orderInfo);
            }
        });
    }
}
