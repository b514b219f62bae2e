/*
 * Shows one order's details and lets staff act on it. The order id from the launching intent goes
 * to OrderPresenter, which loads the detail on every resume and reports back through showResult. A
 * type-1 result replaces orderDetail and the goods list, sets the adapter's refund mode and calls
 * refreshView, which rebuilds each section from orderDetail. Action buttons built by OrderButtons
 * go through a debounced listener. State changes pass through one shared confirm dialog, whose
 * action code becomes the state sent to updateOrderState. Type-2 and type-3 results reload the
 * order.
 */
package com.valbevik.zspfsc.service.ui.order;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.base.m.HintDialog;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.custom.layout.CustomRightToLiftView;
import com.valbevik.zspfsc.service.custom.layout.OrderItemView;
import com.valbevik.zspfsc.service.custom.listview.NoScrollListView;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.presenter.OrderPresenter;
import com.valbevik.zspfsc.service.hx.easeui.domain.EaseUser;
import com.valbevik.zspfsc.service.hx.helper.ChatManager;
import com.valbevik.zspfsc.service.ui.login.LoginActivity;
import com.valbevik.zspfsc.service.ui.order.bean.BeAction;
import com.valbevik.zspfsc.service.ui.order.bean.detail.BeOrderDetail;
import com.valbevik.zspfsc.service.ui.order.bean.detail.BeOrderGoods;
import com.valbevik.zspfsc.service.ui.order.adapter.OrderGoodsAdapter;
import com.valbevik.zspfsc.service.ui.order.erase.OrderEraseDialog;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.DateUtil;
import com.valbevik.zspfsc.service.util.DebouncedClickListener;
import com.valbevik.zspfsc.service.util.KeyboardUtil;
import com.valbevik.zspfsc.service.util.MoneyFormat;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.ShareUtils;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends FxActivity {
    public OrderPresenter presenter;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.ico)
    ImageView ico;
    @BindView(R.id.person)
    TextView person;
    @BindView(R.id.contact_person)
    TextView contactPerson;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.sk_order)
    TextView skOrder;
    @BindView(R.id.rl_shop)
    RelativeLayout rl_shop;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.goods_list)
    NoScrollListView goodsList;
    @BindView(R.id.send_price)
    TextView sendPrice;
    @BindView(R.id.pay_money)
    TextView payMoney;
    @BindView(R.id.contace_server)
    TextView contaceServer;
    @BindView(R.id.callPerson)
    TextView callPerson;
    @BindView(R.id.order_time_layout)
    LinearLayout orderTimeLayout;
    @BindView(R.id.line_top)
    View lineTop;
    @BindView(R.id.btn_status)
    CustomRightToLiftView btnStatus;
    @BindView(R.id.ic_adds)
    RelativeLayout ic_adds;
    @BindView(R.id.erase_price)
    TextView erasePrice;
    @BindView(R.id.pledge_price)
    TextView pledgePrice;
    @BindView(R.id.eraseView)
    View vErase;
    @BindView(R.id.tvEraseMsg)
    TextView tvEraseMsg;
    @BindView(R.id.reaseline)
    View reaseline;
    @BindView(R.id.store_name_type)
    TextView storeNameType;
    @BindView(R.id.pledgeView)
    RelativeLayout pledgeView;
    @BindView(R.id.selfDeliveryUserName)
    TextView selfDeliveryUserName;
    @BindView(R.id.selfUserPhone)
    TextView pledgeUserPhonece;
    @BindView(R.id.selfDeliveryName)
    TextView selfDeliveryName;
    @BindView(R.id.selfDeliveryPhone)
    TextView selfDeliveryPhone;
    @BindView(R.id.deli_address)
    TextView deli_address;
    @BindView(R.id.ic_deli_adds)
    RelativeLayout deliAdds;
    private CommonDialog callDialog;
    /**
     * Replaced by each type-1 result. refreshView swaps a null for an empty BeOrderDetail before
     * reading it.
     */
    public BeOrderDetail orderDetail;
    public String orderId;
    /**
     * The adapter holds this same list instance, so showResult refills it in place and refreshView
     * only has to call notifyDataSetChanged.
     */
    private List<BeOrderGoods> goods = new ArrayList<>();
    private OrderGoodsAdapter goodsAdapter;
    private String emptyText = "";
    /**
     * Created on the first zero-erase click and reused after that.
     */
    private OrderEraseDialog actionDialog;
    /**
     * Read from the _type extra. When true, refreshView adds no action buttons and showResult
     * never turns on the adapter's refund mode.
     */
    private boolean typeFlag;
    /**
     * Read from the _tag extra. When true, the adapter shows deposits, the deposit row can appear,
     * and the deposit is added to the displayed total.
     */
    private boolean tagFlag;
    /**
     * Dispatches on view id for the buttons OrderButtons.addButtonsForOrder places in btnStatus.
     * The first argument of showConfirmDialog becomes the dialog's action code, which is the state
     * sent to updateOrderState when the negative button is pressed.
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case OrderButtons.ID_CANCEL_ORDER: //取消订单
                    showConfirmDialog(4, "是否取消订单？");
                    break;
                case OrderButtons.ID_PRINT_ORDER: //打印订单
                    // Both print buttons open the same printer screen and differ only in the last
                    // argument: 2 here, 3 for the dispatch note.
                    ActivityNavigator.getInstance().openPrinter(context, orderId, 2);
                    break;
                case OrderButtons.ID_DELETE_ORDER:    // 删除订单
                    showConfirmDialog(-1, "是否删除订单？");
                    break;
                case OrderButtons.ID_CONFIRM_ORDER:
                    showConfirmDialog(1, "是否确认该订单？");
                    break;
                case OrderButtons.ID_SHIP_ORDER:
                    showConfirmDialog(2, "是否发货？");
                    break;
                case OrderButtons.ID_COMPLETE_ORDER:
                    showConfirmDialog(5, "是否完成该订单？");
                    break;
                // Price sync runs at once, with no confirmation dialog, unlike the state changes
                // above.
                case OrderButtons.ID_SYNC_PRICE:
                    presenter.deleteOrder(orderId);
                    break;
                case OrderButtons.ID_DISPATCH_ORDER:
                    showConfirmDialog(9, "是否配货");
                    break;
                case OrderButtons.ID_PRINT_DISPATCH_NOTE:
                    ActivityNavigator.getInstance().openPrinter(context, orderId, 3);
                    break;
                case OrderButtons.ID_EDIT_ORDER:
                    // Passes the customer type and name from orderDetail. When this screen
                    // returns, onResume reloads the detail.
                    ActivityNavigator.getInstance().openEditOrderGoods(context, orderId,
                            orderDetail.getCustomerType(), orderDetail.getCustomerName());
                    break;
                case OrderButtons.ID_DEBT_SETTLE:
                    showConfirmDialog(11,"确定赊账？");
                    break;
                // Both ids go to the same speed-flag toggle, also without confirmation.
                case OrderButtons.ID_EXPEDITE_ORDER:
                case OrderButtons.ID_CANCEL_EXPEDITE:
                    presenter.removeOrder(orderId);
                    break;
                case OrderButtons.ID_ZERO_ERASE: //抹零详情
                    // The dialog gets this activity as its presenter only once, when it is
                    // created.
                    if (actionDialog == null) {
                        actionDialog = new OrderEraseDialog(context);
                        actionDialog.setPresenter(OrderDetailActivity.this);
                    }
                    actionDialog.showDetailDialog(orderDetail);
                    break;
            }
        }
    };

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitle(R.string.fx_tit_order_detail);
        // Puts the share icon on the toolbar's right view. Its clicks reach onClick through the
        // tool_right binding.
        toolRight.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_share_white, 0,
                0, 0);
        toolRight.setVisibility(View.VISIBLE);
        presenter = new OrderPresenter(this);
        orderId = getIntent().getStringExtra("_ids");
        typeFlag = getIntent().getBooleanExtra("_type", false);
        tagFlag = getIntent().getBooleanExtra("_tag", false);
        // INVISIBLE rather than GONE, so the icon still takes up its space in the layout.
        findViewCached(R.id.imageView2).setVisibility(View.INVISIBLE);
        goodsAdapter = new OrderGoodsAdapter(context, goods, this);
        goodsAdapter.setShowPledge(tagFlag);
        goodsList.setAdapter(goodsAdapter);
        // The call action sits on the negative button. Only action code 1, set in onClick, dials
        // the order's mobile, and both buttons dismiss the dialog.
        callDialog = new CommonDialog(context) {
            @Override
            public void onPositiveClick(int actionCode) {
                callDialog.dismiss();
            }

            @Override
            public void onNegativeClick(int actionCode) {
                if (actionCode == 1) {
                    KeyboardUtil.callPhone(OrderDetailActivity.this, orderDetail.getMobile());
                }
                callDialog.dismiss();
            }
        };
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first start and again each time the activity returns to the foreground, for
        // example after the edit or printer screens.
        presenter.loadOrderDetail(orderId);
    }

    public void refreshView() {
        // Lets the rest of the method read getters without a null check, even when a load returned
        // nothing.
        if (orderDetail == null) {
            orderDetail = new BeOrderDetail();
        }
        goodsAdapter.notifyDataSetChanged();
        // The message view is only made visible here, when a postscript exists.
        if (!StringUtils.isEmpty(orderDetail.getPostscript())) {
            message.setText("留言：" + orderDetail.getPostscript());
            message.setVisibility(View.VISIBLE);
        }
        if (!typeFlag) {
            // Buttons are rebuilt from orderDetail on each refresh, with 0 as the last argument.
            OrderButtons.addButtonsForOrder(context, clickListener, btnStatus, orderDetail, 0);
        }
        // The status name is parsed as HTML, so markup in it is rendered rather than shown as
        // text.
        orderStatus.setText(Html.fromHtml(orderDetail.getOrderStatusName()));
        // Types 0 and 1 show pickup or delivery details. Any other type shows the shop row, and
        // only type 3 also fills in the customer name.
        if (orderDetail.getCustomerType() == 0 || orderDetail.getCustomerType() == 1) {
            showDeliveryInfo();
        } else {
            rl_shop.setVisibility(View.VISIBLE);
            skOrder.setVisibility(View.VISIBLE);
            ic_adds.setVisibility(View.GONE);
            if (orderDetail.getCustomerType() == 3) {
                storeNameType.setText("(常客)");
                skOrder.setText(orderDetail.getCustomerName());
            } else {
                storeNameType.setText("(散客)");
            }
        }
        // The deposit is parsed once and reused for the deposit row and the total.
        double pledgeMoney = NumberParser.toDouble(orderDetail.getDepositAmount());//押金
        if (tagFlag) {
            if (pledgeMoney > 0) {
                pledgeView.setVisibility(View.VISIBLE);
                pledgePrice.setText("¥" + pledgeMoney);
            } else {
                pledgeView.setVisibility(View.GONE);
            }
        }
        sendPrice.setText(getString(R.string.fx_html_money, orderDetail.getDoubleShippingFee()));
        double totalMoney = orderDetail.getDoubleOrderAmount();
        if (tagFlag) {
            // The sum from MoneyFormat.add2 is turned into a string and parsed back to a double,
            // because the money format resource needs a number.
            totalMoney = NumberParser.toDouble("" + MoneyFormat.add2(totalMoney, pledgeMoney));
        }
        payMoney.setText(getString(R.string.fx_html_money, totalMoney));
        // refreshView runs after every load. Without clearing first, the number, time and history
        // rows would pile up again on each refresh.
        orderTimeLayout.removeAllViews();
        orderTimeLayout.addView(new OrderItemView(context, "订单编号", orderDetail.getOrderSn()));
        orderTimeLayout.addView(new OrderItemView(context, "创建时间",
                DateUtil.toFullDateTime(orderDetail.getAddTime())));
        if (!StringUtils.isEmpty(orderDetail.getBestTime())) {
            orderTimeLayout.addView(new OrderItemView(context, "预约配送",
                    DateUtil.toFullDateTime(orderDetail.getBestTime())));
        }
        // One row per recorded action, labelled with the action text and its formatted time.
        if (orderDetail.getAction() != null) {
            for (BeAction action : orderDetail.getAction()) {
                orderTimeLayout.addView(new OrderItemView(context, action.action,
                        DateUtil.toFullDateTime(action.addTime)));
            }
        }
        if (NumberParser.toDouble(orderDetail.getEraseAmount()) == 0) {
            vErase.setVisibility(View.GONE);
        } else {
            vErase.setVisibility(View.VISIBLE);
            erasePrice.setText(getString(R.string.str_fee, orderDetail.getEraseAmount()));
        }
        // The reason text and its divider line are shown or hidden together.
        if (StringUtils.isEmpty(orderDetail.getEraseReason())) {
            tvEraseMsg.setVisibility(View.GONE);
            reaseline.setVisibility(View.GONE);
        } else {
            reaseline.setVisibility(View.VISIBLE);
            tvEraseMsg.setVisibility(View.VISIBLE);
            tvEraseMsg.setText("抹零原因:" + orderDetail.getEraseReason());
        }
    }

    private void showDeliveryInfo() {
        // Dispatch type "0" shows the pickup block with the pickup point's name and phone, and
        // hides the address block. Any other value does the reverse. There, customer type 1 uses
        // the shop customer name and type 0 the customer name.
        if (StringUtils.isEquals(orderDetail.getDispatchType(), "0")) {
            deliAdds.setVisibility(View.VISIBLE);
            ic_adds.setVisibility(View.GONE);
            selfDeliveryUserName.setText("收货人: " + orderDetail.getCustomerName());
            pledgeUserPhonece.setText(orderDetail.getMobile());
            selfDeliveryName.setText("自提点: " + orderDetail.getSelfDeliveryName());
            selfDeliveryPhone.setText(orderDetail.getSelfDeliveryPhone());
            deli_address.setText(orderDetail.getAddress());
        } else {
            ic_adds.setVisibility(View.VISIBLE);
            deliAdds.setVisibility(View.GONE);
            if (orderDetail.getCustomerType() == 1) {
                person.setText(orderDetail.getShopCustomerName());
            } else {
                person.setText(orderDetail.getCustomerName());
            }
            contactPerson.setText(orderDetail.getMobile());
            location.setText(orderDetail.getAddress());
        }
    }

    @Override
    public void loadData() {
        // Reloads the order before handing off to the base class's loadData.
        presenter.loadOrderDetail(orderId);
        super.loadData();
    }

    @OnClick({R.id.contace_server, R.id.callPerson, R.id.tool_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.callPerson:
                // With no mobile on the order, a toast is shown instead of the dialog.
                if (!StringUtils.isEmpty(orderDetail.getMobile())) {
                    callDialog.setTitleText(orderDetail.getMobile());
                    callDialog.setNegativeTextRes(R.string.fx_btn_call);
                    callDialog.setMessageVisibility(View.GONE);
                    // Action code 1 is the only code the call dialog's negative button acts on.
                    callDialog.setActionCode(1);
                    callDialog.show();
                } else {
                    ToastUtil.showShortRes(context, R.string.toast_chat_null);
                }
                break;
            case R.id.contace_server:
                // A user who is not logged in is sent to login. A logged-in user needs a non-empty
                // chat id on the order before chat can open.
                if (!UserSession.getInstance().isLoggedIn()) {
                    ActivityNavigator.getInstance().startActivity(context, LoginActivity.class);
                } else {
                    if (StringUtils.isEmpty(orderDetail.getCustomerHxId())) {
                        ToastUtil.showShortRes(context, R.string.toast_chat_null);
                    } else {
                        EaseUser easeUser = new EaseUser(orderDetail.getCustomerHxId());
                        easeUser.setNick(orderDetail.getCustomerName());
                        easeUser.setAvatar(orderDetail.getPhotoUrl());
                        // The customer's nick and avatar are saved with ChatManager before
                        // navigating, so that user entry exists when the chat screen opens.
                        ChatManager.getInstance().saveUser(easeUser);
                        ActivityNavigator.getInstance().noOp(this, orderDetail.getCustomerName(), orderDetail.getCustomerHxId(), orderDetail.getPhotoUrl());
                    }
                }
                break;
            case R.id.tool_right:   //分享
                // Sharing starts only from the hint dialog's second button. Dismissing it any
                // other way shares nothing.
                new HintDialog(context) {
                    @Override
                    public void onButtonTwoClick(int index) {
                        super.onButtonTwoClick(index);
                        ShareUtils.shareOrderDetail(context, orderId, orderDetail.getCustomerName());
                    }
                }.setTitleAndMessageText("温馨提示", "即将跳转至微信，发送订单详情").show();
                break;
        }
    }

    @Override
    public void showResult(int type, Object data) {
        super.showResult(type, data);
        if (type == 1) {
            orderDetail = (BeOrderDetail) data;
            // The list is cleared before the null check, so a null result leaves the goods list
            // empty.
            goods.clear();
            if (orderDetail != null) {
                if (orderDetail.getGoodsList() != null) {
                    goods.addAll(orderDetail.getGoodsList());
                }
                // Refund mode is on only for statuses 2, 3 and 5 when typeFlag is false. For
                // example, status 3 without _type gives true, and status 4 gives false.
                switch (orderDetail.getOrderStatus()) {
                    case 2:
                    case 3:
                    case 5:
                        if (typeFlag) {
                            goodsAdapter.setRefundMode(false);
                        } else {
                            goodsAdapter.setRefundMode(true);
                        }
                        break;
                    default:
                        goodsAdapter.setRefundMode(false);
                        break;
                }
            }
            refreshView();
        } else if (type == 2) {
            // Shows the returned data as a toast, then reloads so the screen reflects the new
            // state.
            ToastUtil.showShortObject(context, data);
            presenter.loadOrderDetail(orderId);
        } else if (type == 3) {
            // loadData reloads the order and also runs the base class's loadData.
            loadData();
        }
    }

    /**
     * Created on first use and shared by every confirm action. Each call only resets the title and
     * action code.
     */
    private CommonDialog confirmDialog;

    /**
     * type is the order state to request, for example 1 to confirm, 2 to ship, 5 to complete, or
     * -1 for the delete button.
     */
    private void showConfirmDialog(int type, String text) {
        if (confirmDialog == null) {
            confirmDialog = new CommonDialog(context) {
                @Override
                public void onPositiveClick(int actionCode) {
                    dismiss();
                }

                @Override
                public void onNegativeClick(int typ) {
                    // typ is the action code set in showConfirmDialog, so the button that opened
                    // the dialog decides the state requested. The positive button only dismisses.
                    presenter.updateOrderState(orderId, typ);
                }
            };
        }
        confirmDialog.setTitleText(text);
        confirmDialog.setActionCode(type);
        confirmDialog.show();
    }
}
