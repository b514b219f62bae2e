/*
 * Shows a paged list of earlier prices for the goods named by the "_ids" and "_object" intent
 * extras, and lets the user pick one row to apply. PriceChangeRequest loads pages into
 * historyList. HistoryMoneyAdapter displays that list, and its selectedPosition marks the chosen
 * row. The order-price button returns the row's current goods price to the caller as a result. The
 * goods-price button first fetches auth info through AuthPresenter, then submits the change either
 * directly or after a password entered in SecurityPasswordHelper.
 */
package com.valbevik.zspfsc.service.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.dialog.SecurityPasswordHelper;
import com.valbevik.zspfsc.service.presenter.AuthPresenter;
import com.valbevik.zspfsc.service.presenter.PriceChangeRequest;
import com.valbevik.zspfsc.service.callback.AuthView;
import com.valbevik.zspfsc.service.ui.order.adapter.HistoryMoneyAdapter;
import com.valbevik.zspfsc.service.ui.order.bean.BeHistoryMoney;
import com.valbevik.zspfsc.service.ui.security.bean.AuthFlags;
import com.valbevik.zspfsc.service.ui.security.bean.BeAuthInfo;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明: 历史价格页面
 */
public class GoodsHistoryActivity extends FxActivity {

    @BindView(R.id.tv_null)
    TextView tvNull;
    @BindView(R.id.listview)
    ListView listview;

    /**
     * Given to the adapter once, then only cleared and appended to and never reassigned;
     * selectedPosition indexes into it.
     */
    private List<BeHistoryMoney> historyList = new ArrayList<>();

    private HistoryMoneyAdapter historyAdapter;

    /**
     * Read from the intent extras in onCreate and sent unchanged with every history request.
     */
    private String goodsIds;
    private String objectValue;
    private PriceChangeRequest historyPresenter;

    /**
     * Besides the inherited handling, a failure with request code 1 still calls finishRefresh,
     * passing 1 where a successful load passes the total page count.
     */
    @Override
    public void showError(int requestCode, String msg) {
        super.showError(requestCode, msg);
        if (requestCode == 1) {
            finishRefresh(1);
        }
    }

    private String phone;
    /**
     * Used only to test whether the shop auth value contains the AUTH_HK code before a password is
     * requested.
     */
    AuthFlags shopAuthChecker = new AuthFlags();
    private SecurityPasswordHelper phoneVerifyDialog;
    private AuthPresenter authChecker;

    /**
     * Requests the page held in the inherited page field; results arrive in onHistoryLoaded.
     */
    @Override
    public void loadData() {
        historyPresenter.loadHistory(page, objectValue, goodsIds);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_goods_history);
    }

    /**
     * Created on the first valid click and then reused; the action code set before each show
     * decides what its callback does.
     */
    private CommonDialog confirmDialog;

    @OnClick({R.id.tv_order_money, R.id.tv_goods_money})
    public void onClick(View v) {
        // selectedPosition is -1 when nothing is chosen, so either button only shows a toast until
        // a row is picked.
        if (historyAdapter.selectedPosition < 0) {
            ToastUtil.showShort(context, "请先选择历史价格");
            return;
        }
        if (confirmDialog == null) {
            confirmDialog = new CommonDialog(context) {
                @Override
                public void onNegativeClick(int actionCode) {
                    super.onNegativeClick(actionCode);
                    // Action 1 hands the chosen row's current price back under "_object" with
                    // RESULT_OK and closes the page.
                    if (actionCode == 1) {
                        BeHistoryMoney item = historyList.get(historyAdapter.selectedPosition);
                        Intent intent = new Intent();
                        intent.putExtra("_object", item.getNowGoodsPrice());
                        setResult(RESULT_OK, intent);
                        finishActivity();
                    } else if (actionCode == 2) {
                        // Action 2 only starts the auth lookup; the price change itself is
                        // submitted from showAuthInfo once the info arrives.
                        showLoading();
                        authChecker.loadAuthInfo();
                    }
                }
            };
        }
        // The same dialog instance is given a new title and code 1 or 2 by each button before it
        // is shown.
        if (v.getId() == R.id.tv_order_money) {
            confirmDialog.setTitleText("是否将订单内商品价格调整为选择的历史价格？");
            confirmDialog.setActionCode(1);
            confirmDialog.show();
        } else if (v.getId() == R.id.tv_goods_money) {
            confirmDialog.setTitleText("是否将商品售价调整为选择的历史价格？");
            confirmDialog.setActionCode(2);
            confirmDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitleText("历史售价");
        setupRefresh();
        goodsIds = getIntent().getStringExtra("_ids");
        objectValue = getIntent().getStringExtra("_object");

        historyPresenter = new PriceChangeRequest(this, new PriceChangeRequest.HistoryCallback() {
            @Override
            public void onHistoryLoaded(List<BeHistoryMoney> data, int totalPages) {
                finishRefresh(totalPages);
                // A first page replaces the list and clears the selection, so an old index cannot
                // point at a different or missing row; later pages append. Example: refreshing to
                // page 1 with 5 rows after 20 were shown leaves 5 rows and no selection.
                if (page == 1) {
                    historyList.clear();
                    historyAdapter.selectedPosition = -1;
                }
                if (data != null && data.size() > 0) {
                    historyList.addAll(data);
                }
                historyAdapter.notifyDataSetChanged();
            }
        });

        authChecker = new AuthPresenter(this, new AuthView() {
            @Override
            public void showAuthInfo(BeAuthInfo authInfo) {
                phone = authInfo.getPhone();
                // A password is requested only when the password flag equals "1" and the shop auth
                // value has the AUTH_HK code; in every other case the chosen row is submitted with
                // a null password.
                if (StringUtils.isEquals("1", authInfo.getPassWordFlag())) {
                    if (shopAuthChecker.hasFlag(authInfo.getShopAuth(), AuthFlags.AuthType.AUTH_HK.getCode())) {
                        phoneVerifyDialog.startPasswordInput(phone);
                    } else {
                        BeHistoryMoney item = historyList.get(historyAdapter.selectedPosition);
                        historyPresenter.submitPriceChange(null, item);
                    }
                } else {
                    BeHistoryMoney item = historyList.get(historyAdapter.selectedPosition);
                    historyPresenter.submitPriceChange(null, item);
                }
            }

            @Override
            public void onAuthDone() {

            }
        });

        // tvNull is shown in place of the list while the adapter has no rows.
        listview.setEmptyView(tvNull);
        historyAdapter = new HistoryMoneyAdapter(context, historyList);
        listview.setAdapter(historyAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Tapping the selected row again clears the selection; tapping any other row moves
                // the selection to it.
                if (historyAdapter.selectedPosition == position) {
                    historyAdapter.selectedPosition = -1;
                } else {
                    historyAdapter.selectedPosition = position;
                }
                historyAdapter.notifyDataSetChanged();
            }
        });
        // Starts the first history load for the current page.
        showLoading();
        loadData();

        // The callback submits whichever row is selected when the password is entered, together
        // with that password.
        phoneVerifyDialog = new SecurityPasswordHelper(context, this, new SecurityPasswordHelper.PasswordCallback() {
            @Override
            public void onPasswordEntered(String password) {
                BeHistoryMoney item = historyList.get(historyAdapter.selectedPosition);
                historyPresenter.submitPriceChange(password, item);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter before the base class tears down the activity.
        historyPresenter.detachView();
        super.onDestroy();
    }
}
