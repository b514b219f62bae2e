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
import com.valbevik.zspfsc.service.callback.AuthCallback;
import com.valbevik.zspfsc.service.dialog.ConfirmDialog;
import com.valbevik.zspfsc.service.dialog.PasswordDialog;
import com.valbevik.zspfsc.service.perenter.AuthPresenter;
import com.valbevik.zspfsc.service.perenter.OrderHistoryPresenter;
import com.valbevik.zspfsc.service.ui.order.adapter.HistoryAdapter;
import com.valbevik.zspfsc.service.ui.order.bean.BeHistoryMoney;
import com.valbevik.zspfsc.service.ui.security.bean.BeAuthInfo;
import com.valbevik.zspfsc.service.ui.security.bean.ShopAuthChecker;
import com.valbevik.zspfsc.service.util.StrUtil;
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

    private HistoryAdapter adapter;

    /**
     * Backing list shared with the adapter. It is changed in place, and only notifyDataSetChanged
     * tells the list view.
     */
    private List<BeHistoryMoney> histories = new ArrayList<>();

    private OrderHistoryPresenter presenter;

    private AuthPresenter authPresenter;

    private ConfirmDialog confirmDialog;

    private PasswordDialog passwordDialog;

    private String phone;

    private String goodsCode;

    private String goodsIds;

    ShopAuthChecker authChecker = new ShopAuthChecker();

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_goods_history);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setTitleText("历史售价");
        initPage();
        goodsIds = getIntent().getStringExtra("_ids");
        goodsCode = getIntent().getStringExtra("_object");
        presenter = new OrderHistoryPresenter(this, new OrderHistoryPresenter.HistoryLoadListener() {
            @Override
            public void onHistoryLoaded(List<BeHistoryMoney> list, int total) {
                finishLoad(total);
                if (pageIndex == 1) histories.clear();
                if (list != null && list.size() > 0) histories.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
        //鉴权
        authPresenter = new AuthPresenter(this, new AuthCallback() {
            @Override
            public void onAuthInfo(BeAuthInfo info) {
                phone = info.getPhone();
                if (StrUtil.isEquals("1", info.getPassWordFlag())) {
                    if (authChecker.hasAuth(info.getShopAuth(), ShopAuthChecker.AuthType.AUTH_HK.getValue())) {
                        passwordDialog.showForPhone(phone);
                    } else {
                        BeHistoryMoney money = histories.get(adapter.selectedPosition);
                        presenter.updatePrice(null, money);
                    }
                } else {
                    BeHistoryMoney money = histories.get(adapter.selectedPosition);
                    presenter.updatePrice(null, money);
                }
            }

            @Override
            public void onFail() {

            }
        });
        listview.setEmptyView(tvNull);
        adapter = new HistoryAdapter(context, histories);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
        // Built after the auth callback that uses it. The callback runs only after a confirmDialog
        // choice, once onCreate has finished.
        passwordDialog = new PasswordDialog(context, this, new PasswordDialog.OnPasswordListener() {
            @Override
            public void onPassword(String pas) {
                BeHistoryMoney money = histories.get(adapter.selectedPosition);
                presenter.updatePrice(pas, money);
            }
        });
    }

    @OnClick({R.id.tv_order_money, R.id.tv_goods_money})
    public void onClick(View view) {
        if (adapter.selectedPosition < 0) {
            ToastUtil.showToast(context, "请先选择历史价格");
            return;
        }
        // Built once and reused. Each button only swaps the text and action type, and onAction
        // branches on that type.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(context) {
                @Override
                public void onAction(int i) {
                    super.onAction(i);
                    if (i == 1) {
                        //修改订单金额
                        BeHistoryMoney money = histories.get(adapter.selectedPosition);
                        // Option 1 just hands the chosen row's current price back to the caller
                        // under "_object". No request is made from here.
                        Intent intent = new Intent();
                        intent.putExtra("_object", money.getNowGoodsPrice());
                        setResult(RESULT_OK, intent);
                        GoodsHistoryAvtivity.this.closePage();
                    } else if (i == 2) {
                        //修改商品基础价格
                        GoodsHistoryAvtivity.this.showLoading();
                        authPresenter.requestAuthInfo();
                    }
                }
            };
        }
        if (view.getId() == R.id.tv_order_money) {
            confirmDialog.setContentText("是否将订单内商品价格调整为选择的历史价格？");
            confirmDialog.setActionType(1);
            confirmDialog.show();
        } else if (view.getId() == R.id.tv_goods_money) {
            confirmDialog.setContentText("是否将商品售价调整为选择的历史价格？");
            confirmDialog.setActionType(2);
            confirmDialog.show();
        }
    }

    @Override
    public void loadData() {
        presenter.loadHistory(pageIndex, goodsCode, goodsIds);
    }

    @Override
    public void onTitleAction(int id, String p) {
        super.onTitleAction(id, p);
        if (id == 1) finishLoad(1);
    }

    @Override
    protected void onDestroy() {
        presenter.detach();
        super.onDestroy();
    }
}
