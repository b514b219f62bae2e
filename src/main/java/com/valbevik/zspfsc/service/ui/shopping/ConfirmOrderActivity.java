/*
 * Drives the order confirmation screen for one BeStore, received as the "_object" intent extra.
 * onCreate gives the store and customer details to an OrderCommitPresenter, seeds the delivery
 * time, asks for amounts to be calculated and sums totalAmount. Results return through showResult:
 * code 2 builds the store-and-goods view and code 1 opens the post-submit dialog. The delivery
 * time is kept both as display text and as epoch milliseconds for the picker.
 */
package com.valbevik.zspfsc.service.ui.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxPresenterActivity;
import com.valbevik.zspfsc.service.contants.ModuleRegistry;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.custom.StoreAndGoodsView;
import com.valbevik.zspfsc.service.custom.textview.ItemView;
import com.valbevik.zspfsc.service.custom.textview.SizeAdjustingTextView;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.presenter.OrderCommitPresenter;
import com.valbevik.zspfsc.service.ui.aishoping.AiShoppingActivity;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.ui.shopping.adapter.GoodsAdapter;
import com.valbevik.zspfsc.service.ui.shopping.bean.BeStore;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.ActivityStack;
import com.valbevik.zspfsc.service.util.DateUtil;
import com.valbevik.zspfsc.service.util.NumberParser;

import java.util.Calendar;
import java.util.Date;

public class ConfirmOrderActivity extends FxPresenterActivity<OrderCommitPresenter> {

    @BindView(R.id.send_time)
    ItemView vSendTime;
    @BindView(R.id.store_group)
    LinearLayout storeGroup;
    @BindView(R.id.devider)
    View devider;
    @BindView(R.id.shop_credit)
    Button credit;

    @BindView(R.id.shopCartSumMoney)
    SizeAdjustingTextView shopCartSumMoney;

    private StoreAndGoodsView storeAndGoodsView;

    /**
     * sendTime is the formatted text shown and given to the presenter; sendTimeMillis is the same
     * moment as an epoch-millisecond string, which showTimePicker parses to preset the picker.
     */
    private String sendTime;
    private String sendTimeMillis;

    private TimePickerView timePicker;

    private CommonDialog jumpDialog;
    private BeStore store;

    private String token;
    private String customerId;

    /**
     * Sum over the store's goods of goodsNumber times depositAmount, computed at the end of
     * onCreate and passed to submitOrder and to the StoreAndGoodsView.
     */
    private double totalAmount;

    private final int requestCodeMessage = 1002;

    /**
     * Only position 0 of the store view opens the remark page, prefilled with the presenter's
     * current postscript; its answer returns to onActivityResult under requestCodeMessage (1002),
     * and other positions do nothing.
     */
    private void openRemarkPage(StoreAndGoodsView storeAndGoodsView, BeStore store, int position) {
        if (position == 0) {
            ActivityNavigator.getInstance().openOpinion(activity, presenter.getPostscript(), requestCodeMessage);
        }
    }

    /**
     * The dialog is built once and reused; it is not cancelable, so it closes only through one of
     * its two buttons.
     */
    public void showJumpDialog(final String orderId) {
        if (jumpDialog == null) {
            jumpDialog = new CommonDialog(this) {
                @Override
                public void onPositiveClick(int resId) {
                    AiShoppingActivity aiShoppingActivity = (AiShoppingActivity) ActivityStack.getInstance().findActivity
                            (AiShoppingActivity.class);
                    if (aiShoppingActivity != null) {
                        aiShoppingActivity.clearGoods();
                    }
                    ActivityStack.getInstance().finishActivityByClass(ShoppingActivity.class);
                    finishActivity();
                }

                @Override
                public void onNegativeClick(int resId) {
                    ActivityStack.getInstance().finishActivityByClass(ShoppingActivity.class);
                    ActivityStack.getInstance().finishActivityByClass(SelectCkClientActivity.class);
                    AiShoppingActivity aiShoppingActivity = (AiShoppingActivity) ActivityStack.getInstance().findActivity
                            (AiShoppingActivity.class);
                    if (aiShoppingActivity != null) {
                        aiShoppingActivity.clearGoods();
                    }
                    ActivityStack.getInstance().finishActivityByClass(AiShoppingActivity.class);
                    finishActivity();
                    ActivityNavigator.getInstance().openOrderDetailByFlag(context, orderId, true);
                }
            };
        }
        jumpDialog.setTitle(R.string.dialog_jump_order);
        jumpDialog.setCancelable(false);
        jumpDialog.show();
    }

    @OnClick({R.id.send_time, R.id.shopCartContinue,R.id.shop_credit})
    public void onClick(View view) {
        if (view.getId() == R.id.send_time) {
            showTimePicker();
        } else if (view.getId() == R.id.shopCartContinue) {
            presenter.setStore(store);
            presenter.submitOrder("0",totalAmount+"");
        }else if (view.getId() == R.id.shop_credit){
            presenter.setStore(store);
            presenter.submitOrder("1",totalAmount+"");
        }
    }

    OnTimeSelectListener timeSelectListener = new OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date, View v) {
            sendTime = (DateUtil.toFullDateTime(String.valueOf(date.getTime())));
            sendTimeMillis = String.valueOf(date.getTime());
            vSendTime.setRightText(sendTime);
            presenter.setBestTime(sendTime);
            timePicker.dismiss();
        }
    };

    /**
     * After 18:00 the default becomes 08:00:00 the next day, otherwise it is now: 18:00 exactly
     * keeps now, 18:01 or 23:59 moves to 08:00 next morning, and 02:00 keeps now.
     */
    public void initSendTime() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        if (hour >= 18 && (!(hour == 18 && minute == 0)) && hour != 0) {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.DATE, cal.get(Calendar.DATE) + 1);
            cal.set(Calendar.HOUR_OF_DAY, 8);// controls hour

            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            sendTime = String.valueOf(cal.getTimeInMillis());
        } else {
            sendTime = String.valueOf(Calendar.getInstance().getTimeInMillis());
        }
        // The millisecond string must be copied before sendTime is overwritten with its formatted
        // form, because the picker later needs the raw value.
        sendTimeMillis = sendTime;
        sendTime = (DateUtil.toFullDateTime(sendTime));
        vSendTime.setRightText(sendTime);
        presenter.setBestTime(sendTime);
    }

    public void showTimePicker() {
        // The picker is built only once, so its selectable range runs from the first opening to
        // one year after it and is not moved on later openings.
        if (timePicker == null) {
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            endDate.add(Calendar.YEAR, 1);
            //时间选择器
            timePicker = new TimePickerBuilder(context, timeSelectListener)
                    .isCyclic(false).setTitleText("选择配送时间")
                    .setRangDate(startDate,endDate).build();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtil.toDate(NumberParser.toLong(sendTimeMillis)));
        timePicker.setDate(calendar);
        timePicker.show();
    }

    @Override
    public void showResult(int requestCode, Object tData) {
        super.showResult(requestCode, tData);
        // 1: order submitted, 2: shipping fee returned
        if (requestCode == 1) {
            showJumpDialog((String) tData);
        } else if (requestCode == 2) {
            // Each code-2 result stores the fee on the store and adds another StoreAndGoodsView to
            // storeGroup; storeAndGoodsView then points at the newest one.
            int number = store.getGoodsList().size();
            store.setShippingFee((String) tData);
            storeAndGoodsView = new StoreAndGoodsView(context, new GoodsAdapter(context, store.getGoodsList(),
                    goodsChangeListener), store, number, shopCartSumMoney, totalAmount, storeClickListener);
            storeGroup.addView(storeAndGoodsView);
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_confirm);
        shakeEnabled = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the remark request is handled; storeAndGoodsView is already built
        // here because the remark page is opened only from that view.
        if (resultCode == RESULT_OK) {
            if (requestCode == requestCodeMessage) {
                String postscript = data.getStringExtra("_message");
                presenter.setPostscript(postscript);
                storeAndGoodsView.setMessage(postscript);
            }
        }
    }

    GoodsAdapter.OnGoodsChangedListener goodsChangeListener = new GoodsAdapter.OnGoodsChangedListener() {
                @Override
                public void onNumberChanged() {
                    storeAndGoodsView.refreshPrice();
                    presenter.setOrderAmount(storeAndGoodsView.getTotalPrice());
                }
            };

    StoreAndGoodsView.OnStoreMessageClickListener storeClickListener = (StoreAndGoodsView storeAndGoodsView, BeStore store, int position) ->
            openRemarkPage(storeAndGoodsView, store, position);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitleText(getString(R.string.fx_tit_confirm_order));
        presenter = new OrderCommitPresenter(this, this);

        token = UserSession.getInstance().getToken();
        customerId = UserSession.getInstance().getAccount();

        store = (BeStore) getIntent().getSerializableExtra("_object");
        presenter.setStore(store);
        // A token of "-1" selects customer type "2" and hides the credit button; any other token
        // selects type "3", passes the token as customerId and the account as companyId, and shows
        // credit only when the settings module is registered.
        if("-1".equals(token)){
            presenter.setCustomerType("2");
            credit.setVisibility(View.GONE);
        }else{
            presenter.setCustomerType("3");
            presenter.setCustomerId(token);
            presenter.setCompanyId(customerId);
            if(ModuleRegistry.getInstance().hasModule(ModuleRegistry.getInstance().settingsModule)) {
                credit.setVisibility(View.VISIBLE);
            }
        }
        initSendTime();
        presenter.calculateOrderAmount();
        // Example: goods with numbers "2" and "3" and deposit amounts "1.5" and "4" give 2×1.5 +
        // 3×4 = 15.0.
        totalAmount = 0;
        for (BeGoods good : store.getGoodsList()) {
            totalAmount += NumberParser.toDouble(good.getGoodsNumber()) * NumberParser.toDouble(good.getDepositAmount());
        }
    }
}
