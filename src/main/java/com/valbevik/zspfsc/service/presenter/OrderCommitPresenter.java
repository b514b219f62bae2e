/*
 * Builds an order in the public CommitStore and submits it as JSON. Callers fill it first:
 * setStore copies the goods and the goods total, the setters add amount, note, company, customer
 * and delivery time, and calculateOrderAmount fetches the shipping fee and recomputes the order
 * amount. submitOrder then stamps session fields, posts the order, clears the shopping cart on
 * success and reports the new order id as result 1. The fetched fee is reported as result 2. The
 * submitting flag is the only guard against overlapping submits.
 */
package com.valbevik.zspfsc.service.presenter;

import android.content.Context;

import com.valbevik.zspfsc.service.base.BaseDefault;
import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.ShoppingCart;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.ui.shop.bean.CommitGoods;
import com.valbevik.zspfsc.service.ui.shop.bean.CommitStore;
import com.valbevik.zspfsc.service.ui.shopping.bean.BeStore;
import com.valbevik.zspfsc.service.util.MoneyFormat;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.util.json.GsonHelper;

public class OrderCommitPresenter extends BaseRepositoryPresenter {
    /**
     * Shared by all methods and public, so screens may read or change it directly. It persists
     * across submits.
     */
    public CommitStore commit = new CommitStore();
    private Context context;
    private boolean submitting;

    public OrderCommitPresenter(BaseView v, Context c) {
        super(v);
        this.context = c;
    }

    public void submitOrder(String debt, String deposit) {
        // Blocks a second submit while one is pending and only shows a toast. The flag is cleared
        // when a reply or an error arrives.
        if (submitting) {
            ToastUtil.showShort(context, "订单正在提交");
            return;
        }
        submitting = true;
        view.showLoading();
        // shopId takes the inherited appKey and userId the inherited token, both rewritten on each
        // submit.
        commit.shopId = appKey;
        commit.userId = token;
        commit.debtStatus = debt;
        commit.depositAmount = deposit;
        // When debt is "1", payType is forced to "7". For any other debt value, payType keeps
        // whatever it held before, including a "7" set by an earlier credit submit.
        if (StringUtils.isEquals(debt, "1")) {
            commit.payType = "7";
        }
        subscribe3(repository.saveAgencyOrder(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), new GsonHelper().toJson(commit))), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onNext(BaseModel model) {
                submitting = false;
                super.onNext(model);
            }

            @Override
            public void onError(Throwable e) {
                submitting = false;
                super.onError(e);
            }

            @Override
            public void onSuccess(BaseModel value) {
                // The cart is cleared only on success, so a failed submit leaves the goods in
                // place for a retry.
                ShoppingCart.getInstance(context).clearInstance();
                view.showResult(1, value.orderId);
            }
        });
    }

    public void setOrderAmount(String value) {
        commit.orderAmount = value;
    }

    public void setPostscript(String value) {
        commit.postscript = value;
    }

    public String getPostscript() {
        return commit.postscript;
    }

    public void setCompanyId(String value) {
        commit.companyId = value;
    }

    public void setCustomerType(String value) {
        commit.customerType = value;
    }

    public void setCustomerId(String value) {
        commit.customerId = value;
    }

    public void setBestTime(String value) {
        commit.best_time = value;
    }

    public void calculateOrderAmount() {
        view.showLoading();
        subscribe3(repository.getShopPrice(UserSession.getInstance().getShopId2()), new BaseSubscriber<BaseDefault>(view) {
            @Override
            public void onSuccess(BaseDefault defaultf) {
                commit.shippingFee = defaultf.sendPrice;
                commit.orderAmount = MoneyFormat.add2(NumberParser.toDouble(commit.shippingFee), commit.goodsAmount).toString();
                view.showResult(2, commit.shippingFee);
            }
        });
    }

    public void setStore(BeStore store) {
        commit.goodsAmount = store.getShopPrice();
        // Clearing before refilling means a second setStore replaces the goods rather than
        // duplicating them. Each CommitGoods keeps the id, quantity, price and the getDzcNumber
        // value.
        commit.goodsList.clear();
        for (BeGoods s : store.getGoodsList()) {
            commit.goodsList.add(new CommitGoods(s.getId(), s.getGoodsNumber(), s.getShopPrice(), s.getDzcNumber()));
        }
    }

}
