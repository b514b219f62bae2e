/*
 * Shows and edits a shop's settings: onCreate binds listeners, builds a ShopBusinessPresenter and
 * asks it to load the shop, and the loaded BeShopBusiness comes back through showResult, which
 * sets every switch, label and text field. Each switch or text change is pushed straight into the
 * presenter as a "1"/"0" flag or a raw string, so the presenter holds the edited state, and the
 * toolbar button asks it to save that state. Listeners must exist before the result arrives,
 * because setting views in showResult fires them and so also copies the loaded values into the
 * presenter. Online payment is coupled to price display.
 */
package com.valbevik.zspfsc.service.ui.shop;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.presenter.ShopBusinessPresenter;
import com.valbevik.zspfsc.service.ui.shop.bean.BeShopBusiness;
import com.valbevik.zspfsc.service.util.StringUtils;

/**
 * 摘要：店铺设置
 */
public class ShopSettingActivity extends FxActivity {

    /**
     * Listeners read this field only when they fire, not when attached, so attaching them in
     * onCreate before this is assigned works.
     */
    ShopBusinessPresenter presenter;
    /**
     * Business open/closed switch; on sends BusinessFlag "1", off sends "0".
     */
    @BindView(R.id.type_switch1)
    Switch checkBox;
    @BindView(R.id.edSendPrice)
    EditText edSendPrice;
    @BindView(R.id.edFee)
    EditText edFee;
    @BindView(R.id.edScope)
    EditText edScope;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.show_price)
    TextView show_price;
    @BindView(R.id.show_price_switch)
    Switch show_price_switch;
    @BindView(R.id.online_pay)
    TextView online_pay;
    @BindView(R.id.foucs_check)
    TextView foucs_check;
    @BindView(R.id.tv_minSum)
    TextView tvMinSum;
    @BindView(R.id.online_pay__switch)
    Switch online_pay__switch;
    @BindView(R.id.foucs__switch)
    Switch foucs__switch;
    @BindView(R.id.order_minSum)
    Switch orderMinSum;
    /**
     * Shown only while the orderMinSum switch is on, both on user toggles and when the shop loads.
     */
    @BindView(R.id.ll_send)
    LinearLayout ll_send;
    @BindView(R.id.order_check)
    TextView order_check;
    @BindView(R.id.order_switch)
    Switch order_switch;




    @Override
    protected void initViews() {
        setContentView(R.layout.activity_store_setting);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showLeftButton();
        setTitle(R.string.fx_store_setting);
        // Must come before loadShop, so the view updates in showResult pass the loaded values into
        // the presenter through these listeners.
        bindListeners();
        presenter = new ShopBusinessPresenter(this);
        presenter.loadShop();
    }

    public void bindListeners() {


        this.edSendPrice.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit sends the whole current text unparsed, so the presenter always holds
                // the field's latest contents, including "" when cleared.
                presenter.setStartPrice(s.toString());
            }
        });

        this.edFee.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.setSendPrice(s.toString());
            }
        });

        this.edScope.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.setSendRange(s.toString());
            }
        });
        // Turning price display off also unchecks online payment, whose listener then sends
        // PayFlag "0"; turning it on leaves online payment unchanged.
        show_price_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    presenter.setShowMoneyFlag("1");
                    show_price.setText("开启显示价格");
                } else {
                    presenter.setShowMoneyFlag("0");
                    show_price.setText("关闭显示价格");
                    online_pay__switch.setChecked(false);/*开启显示才能开启*/
                }
            }
        });
        // Turning online payment on forces price display on, whose listener sends ShowMoneyFlag
        // "1"; through these two listeners, pay "1" is never left with show "0".
        online_pay__switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    presenter.setPayFlag("1");
                    online_pay.setText("开启在线支付");
                    show_price_switch.setChecked(true);/*需要同时开启显示价格*/
                } else {
                    presenter.setPayFlag("0");
                    online_pay.setText("关闭在线支付");
                }
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    presenter.setBusinessFlag("1");
                    tv_type.setText("正在营业");
                } else {
                    presenter.setBusinessFlag("0");
                    tv_type.setText("停止营业");
                }
            }
        });
        foucs__switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    presenter.setAuthFlag("1");
                    foucs_check.setText("打开关注验证");
                } else {
                    presenter.setAuthFlag("0");
                    foucs_check.setText("关闭关注验证");
                }
            }
        });
        order_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    presenter.setConfirmFlag("1");
                    order_check.setText("开启自动确认订单");
                } else {
                    presenter.setConfirmFlag("0");
                    order_check.setText("关闭自动确认订单");
                }
            }
        });
        // Besides the flag, this switch shows or hides ll_send, the group tied to the minimum
        // order amount.
        orderMinSum.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    presenter.setStartPriceFlag("1");
                    tvMinSum.setText("开启自动限制起订金额");
                    ll_send.setVisibility(View.VISIBLE);
                } else {
                    presenter.setStartPriceFlag("0");
                    tvMinSum.setText("关闭自动限制起订金额");
                    ll_send.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showError(int loadType, String error) {
        super.showError(loadType, error);
        // Only loadType 1 closes the screen; any other type keeps it open after the base handling.
        switch (loadType) {
            case 1:
                finishActivity();
                break;
        }
    }

    @Override
    public void showResult(int loadType, Object result) {
        super.showResult(loadType, result);
        // A null result leaves all views as they were.
        if (result == null)
            return;
        BeShopBusiness store = (BeShopBusiness) result;
        // Each flag counts as on only when it equals "1"; any other value is treated as off.
        if (StringUtils.isEquals(store.getBusinessFlag(), "1")) {
            // setChecked fires the listener only when the state actually changes, so the label is
            // also set here for the case where the switch already matches.
            checkBox.setChecked(true);
            tv_type.setText("正在营业");
        } else {
            tv_type.setText("停止营业");
            checkBox.setChecked(false);
        }
        if (StringUtils.isEquals(store.getShowMoneyFlag(), "1")) {
            show_price_switch.setChecked(true);
            show_price.setText("开启显示价格");
        } else {
            show_price_switch.setChecked(false);
            show_price.setText("关闭显示价格");
        }
        // Runs after price display is set, so the coupling can override it: pay "1" with show "0"
        // checks online payment, which re-checks price display and sends ShowMoneyFlag "1".
        online_pay__switch.setChecked(StringUtils.isEquals(store.getPayFlag(), "1"));
        online_pay.setText(online_pay__switch.isChecked() ? "开启在线支付" : "关闭在线支付");
        if (StringUtils.isEquals(store.getAuthFlag(), "1")) {
            foucs_check.setText("开启关注验证");
            foucs__switch.setChecked(true);
        } else {
            foucs_check.setText("关闭关注验证");
            foucs__switch.setChecked(false);
        }
        if (StringUtils.isEquals(store.getConfirmFlag(), "1")) {
            order_check.setText("开启自动确认订单");
            order_switch.setChecked(true);
        } else {
            order_switch.setChecked(false);
            order_check.setText("关闭自动确认订单");
        }
        if (StringUtils.isEquals(store.getStartPriceFlag(), "1")) {
            tvMinSum.setText("开启自动限制起订金额");
            orderMinSum.setChecked(true);
            ll_send.setVisibility(View.VISIBLE);
        } else {
            orderMinSum.setChecked(false);
            tvMinSum.setText("关闭自动限制起订金额");
            ll_send.setVisibility(View.GONE);
        }
        // setText fires the text watchers, copying each loaded amount into the presenter; the
        // start-price cursor is then moved to the end of its text.
        edSendPrice.setText(store.getStartPrice());
        edSendPrice.setSelection(edSendPrice.getText().length());
        edFee.setText(store.getSendPrice());
        edScope.setText(store.getSendRange());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem item = menu.findItem(R.id.right_btn);
        // The menu's right button is reused as the save action by retitling it.
        item.setTitle("保存");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onToolbarItemClick(MenuItem item) {
        super.onToolbarItemClick(item);
        // Any toolbar item that reaches this method saves the presenter's accumulated flags and
        // amounts.
        presenter.saveShop();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
