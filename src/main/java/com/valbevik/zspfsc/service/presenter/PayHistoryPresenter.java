/*
 * Loads a shop's balance and its paged finance history. loadBalance lets the caller supply the
 * subscriber, so the caller handles the raw reply itself. loadPayHistory parses the raw JSON
 * string and splits the outcome between two views: data to the PurseView, a non-200 code to the
 * base view.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.callback.PurseView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.purse.bean.BePayHis;
import com.valbevik.zspfsc.service.util.json.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PayHistoryPresenter extends BaseRepositoryPresenter {

    private PurseView purseView;

    public PayHistoryPresenter(BaseView view, PurseView view1) {
        super(view);
        this.purseView = view1;
    }

    public void loadBalance(BaseSubscriber<String> subscriber) {
        view.showLoading();
        subscribe3(repository.checkBankCard(UserSession.getInstance().getShopId2()), subscriber);
    }

    public void loadPayHistory(int p, String q) {
        // No loading indicator is shown here, unlike loadBalance.
        subscribe3(repository.listFinances(UserSession.getInstance().getShopId2(), p, q), new BaseSubscriber<String>(view) {
            @Override
            public void onSuccess(String value) {
                // The response arrives as a raw string. Only code 200 counts as success; any other
                // code shows the server message as error 1.
                JsonParser j = new JsonParser(value);
                if (j.getCode() == 200) {
                    List<BePayHis> data = j.getObject("list", new TypeToken<List<BePayHis>>() {});
                    purseView.showPayHistory(data, j.getLastPage());
                    // Passes the allAmount and total strings, in that order, after the list has
                    // been shown.
                    purseView.showPayError(j.getString("allAmount"),j.getString("total"));
                } else {
                    view.showError(1, j.getMsg());
                }
            }
        });
    }

}
