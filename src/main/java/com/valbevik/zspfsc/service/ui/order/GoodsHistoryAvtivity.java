/*
 * Lists past selling prices for one goods item, loaded page by page through PriceChangeRequest.
 * Tapping a row toggles it as the single selection. The two buttons then either return the chosen
 * price to the caller as the activity result, or change the goods' base price. The base-price
 * route first fetches auth info. If the password flag is "1" and the shop auth includes the
 * AUTH_HK flag, a password prompt must be answered before submitting; otherwise the change is
 * submitted with a null password. adapter.selectedPosition is the shared state that every step
 * uses to pick the row from histories.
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
import com.valbevik.zspfsc.service.callback.AuthView;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.dialog.SecurityPasswordHelper;
import com.valbevik.zspfsc.service.presenter.AuthPresenter;
import com.valbevik.zspfsc.service.presenter.PriceChangeRequest;
import com.valbevik.zspfsc.service.ui.order.adapter.HistoryMoneyAdapter;
import com.valbevik.zspfsc.service.ui.order.bean.BeHistoryMoney;
import com.valbevik.zspfsc.service.ui.security.bean.BeAuthInfo;
import com.valbevik.zspfsc.service.ui.security.bean.AuthFlags;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史售价
 */
public class GoodsHistoryAvtivity extends FxActivity {

    @BindView(R.id.tv_null)
    TextView tvNull;

    @BindView(R.id.listview)
    ListView listview;

    /**
     * selectedPosition of -1 means no row is chosen; any other value indexes histories.
     */
    private HistoryMoneyAdapter adapter;

    /**
     * The adapter is built over this same list, so clearing or extending it followed by
     * notifyDataSetChanged refreshes the rows.
     */
    private List<BeHistoryMoney> histories = new ArrayList<>();

    private PriceChangeRequest presenter;

    private AuthPresenter authPresenter;

    private CommonDialog confirmDialog;

    private SecurityPasswordHelper passwordDialog;

    private String phone;

    private String goodsCode;

    private String goodsIds;

    AuthFlags authChecker = new AuthFlags();

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_goods_history);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitleText("历史售价");
        setupRefresh();
        goodsIds = getIntent().getStringExtra("_ids");
        goodsCode = getIntent().getStringExtra("_object");
        presenter = new PriceChangeRequest(this, new PriceChangeRequest.HistoryCallback() {
            @Override
            public void onHistoryLoaded(List<BeHistoryMoney> list, int total) {
                finishRefresh(total);
                // A first-page load replaces the list, so the selection is reset too; otherwise an
                // old index could point at a different or missing row.
                if (page == 1) {
                    histories.clear();
                    adapter.selectedPosition = -1;
                }
                // A null or empty page adds nothing, but the adapter is still refreshed.
                if (list != null && list.size() > 0) histories.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
        //鉴权
        authPresenter = new AuthPresenter(this, new AuthView() {
            @Override
            public void showAuthInfo(BeAuthInfo info) {
                phone = info.getPhone();
                // Only the pairing of password flag "1" with the AUTH_HK auth bit opens the
                // password prompt; every other case submits with a null password.
                if (StringUtils.isEquals("1", info.getPassWordFlag())) {
                    if (authChecker.hasFlag(info.getShopAuth(), AuthFlags.AuthType.AUTH_HK.getCode())) {
                        passwordDialog.startPasswordInput(phone);
                    } else {
                        BeHistoryMoney money = histories.get(adapter.selectedPosition);
                        presenter.submitPriceChange(null, money);
                    }
                } else {
                    BeHistoryMoney money = histories.get(adapter.selectedPosition);
                    presenter.submitPriceChange(null, money);
                }
            }

            @Override
            public void onAuthDone() {

            }
        });
        listview.setEmptyView(tvNull);
        adapter = new HistoryMoneyAdapter(context, histories);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping row 3 selects it, and tapping row 3 again sets -1 to clear the
                // selection.
                if (adapter.selectedPosition == position) {
                    adapter.selectedPosition = -1;
                } else {
                    adapter.selectedPosition = position;
                }
                adapter.notifyDataSetChanged();
            }
        });
        showLoading();
        loadData();
        // Assigned after authPresenter, but the auth callback reads passwordDialog only when auth
        // info arrives, not while it is being set up.
        passwordDialog = new SecurityPasswordHelper(context, this, new SecurityPasswordHelper.PasswordCallback() {
            @Override
            public void onPasswordEntered(String pas) {
                BeHistoryMoney money = histories.get(adapter.selectedPosition);
                presenter.submitPriceChange(pas, money);
            }
        });
    }

    @OnClick({R.id.tv_order_money, R.id.tv_goods_money})
    public void onClick(View view) {
        // Both actions read histories at selectedPosition, so nothing proceeds without a
        // selection.
        if (adapter.selectedPosition < 0) {
            ToastUtil.showShort(context, "请先选择历史价格");
            return;
        }
        // Created once and reused; setActionCode below decides which branch a confirm runs.
        if (confirmDialog == null) {
            confirmDialog = new CommonDialog(context) {
                @Override
                public void onNegativeClick(int i) {
                    super.onNegativeClick(i);
                    // The values 1 and 2 match the action codes passed to setActionCode below.
                    if (i == 1) {
                        //修改订单金额
                        BeHistoryMoney money = histories.get(adapter.selectedPosition);
                        Intent intent = new Intent();
                        // The caller receives the chosen row's getNowGoodsPrice under "_object"
                        // with RESULT_OK.
                        intent.putExtra("_object", money.getNowGoodsPrice());
                        setResult(RESULT_OK, intent);
                        GoodsHistoryAvtivity.this.finishActivity();
                    } else if (i == 2) {
                        //修改商品基础价格
                        GoodsHistoryAvtivity.this.showLoading();
                        // The loading indicator covers the auth request, whose result arrives in
                        // showAuthInfo above.
                        authPresenter.loadAuthInfo();
                    }
                }
            };
        }
        if (view.getId() == R.id.tv_order_money) {
            confirmDialog.setTitleText("是否将订单内商品价格调整为选择的历史价格？");
            confirmDialog.setActionCode(1);
            confirmDialog.show();
        } else if (view.getId() == R.id.tv_goods_money) {
            confirmDialog.setTitleText("是否将商品售价调整为选择的历史价格？");
            confirmDialog.setActionCode(2);
            confirmDialog.show();
        }
    }

    @Override
    public void loadData() {
        // page is inherited state; a value of 1 makes the callback above replace the list instead
        // of appending to it.
        presenter.loadHistory(page, goodsCode, goodsIds);
    }

    @Override
    public void showError(int id, String p) {
        super.showError(id, p);
        // An error with id 1 still ends the refresh so that the pull indicator stops.
        if (id == 1) finishRefresh(1);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before teardown, so a late history response does not reach
        // this activity.
        presenter.detachView();
        super.onDestroy();
    }
}
