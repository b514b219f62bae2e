/*
 * Binds each order of an order list. A row shows the store name chosen by customer type, the order
 * time and status, a strip of goods images, a price summary and a row of action buttons. The price
 * summary combines the order amount, deposit and shipping fee. Taps on the goods strip or the row
 * open the order detail. The selection icon toggles the order in select mode and reports whether
 * all orders are selected. Action buttons either navigate or open a confirmation dialog whose
 * answer goes to the fragment's presenter. The constructor used decides whether a fragment and
 * presenter exist.
 */
package com.valbevik.zspfsc.service.ui.order.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.custom.layout.CustomRightToLiftView;
import com.valbevik.zspfsc.service.custom.listview.HorizontalListView;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.ui.order.OrderButtons;
import com.valbevik.zspfsc.service.ui.order.bean.BaseOrder;
import com.valbevik.zspfsc.service.ui.order.bean.BeOrderList;
import com.valbevik.zspfsc.service.ui.order.erase.OrderEraseDialog;
import com.valbevik.zspfsc.service.ui.order.fr.FrOrderBase;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.DateUtil;
import com.valbevik.zspfsc.service.util.DebouncedClickListener;
import com.valbevik.zspfsc.service.util.MoneyFormat;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单列表的适配器
 */
public class OrderListAdapter extends MultiLayoutAdapter<BeOrderList> {
    /**
     * The host list screen, which is null when built with the showStatus constructor. Whether its
     * customerIds is empty decides which detail entry opens and whether buttons are added.
     */
    private FrOrderBase orderFragment;
    /**
     * Built on the first zero-erase tap with the fragment and this adapter attached, then reused
     * for later orders.
     */
    private OrderEraseDialog eraseDialog;
    /**
     * Only the third constructor sets this, and that constructor also leaves orderFragment null.
     */
    private boolean showStatus;//是否显示操作按钮

    public OrderListAdapter(Context context, List<BeOrderList> data, FrOrderBase orderFragment, SelectionListener listener) {
        super(context, data, R.layout.item_order_list);
        this.orderFragment = orderFragment;
        this.selectionListener = listener;
    }

    public OrderListAdapter(Context context, List<BeOrderList> data, FrOrderBase orderFragment) {
        super(context, data, R.layout.item_order_list);
        this.orderFragment = orderFragment;
    }

    public OrderListAdapter(Context context, List<BeOrderList> data, boolean showStatus) {
        super(context, data, R.layout.item_order_list);
        this.showStatus = showStatus;
    }

    /**
     * Only convert reads this flag, so the caller must refresh the list after setSelectMode for
     * the icons and buttons to switch.
     */
    private boolean selectMode = false;//是否处于选择模式

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    private SelectionListener selectionListener = null;

    /**
     * Told after each selection toggle whether every order is now selected.
     */
    public interface SelectionListener {
        void onAllSelectedChanged(boolean isAllSelected);
    }

    /**
     * 订单商品列表点击事件，跳转到详情页
     */
    private HorizontalListView.OnHorClickListener goodsClickListener = new HorizontalListView.OnHorClickListener() {
        @Override
        public void onHorClick(View v) {
            BeOrderList order = (BeOrderList) v.getTag();
            // With a fragment whose customerIds is empty, the detail opens through
            // openOrderDetailByFlag with true. A missing fragment or a non-empty customerIds uses
            // the plain openOrderDetail instead.
            if (orderFragment != null && StringUtils.isEmpty(orderFragment.customerIds)) {
                ActivityNavigator.getInstance().openOrderDetailByFlag(context, order.getId(), true);
            } else {
                ActivityNavigator.getInstance().openOrderDetail(context, order.getId());
            }
        }
    };

    /**
     * 刷新选择标识
     */
    private void updateSelectIcon(boolean isSelected, ImageView imgSelectedFlag) {
        if (isSelected) {
            imgSelectedFlag.setImageResource(R.drawable.ico_choose_yes);
        } else {
            imgSelectedFlag.setImageResource(R.drawable.ico_choose);
        }
    }

    /**
     * 订单行的点击事件，跳转详情（非选择模式）、点击勾选（选择模式）
     */
    private View.OnClickListener rowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The selection icon carries its Integer position as its tag, while the row views
            // carry the order object. The view id therefore decides which type to cast the tag to.
            if (v.getId() == R.id.is_compile) {
                int pos = (int) v.getTag();
                boolean isSeletced = items.get(pos).isSelect();
                // The flag is flipped on the data item and the list is redrawn, so convert's
                // updateSelectIcon shows the new state.
                items.get(pos).setSelect(!isSeletced);
                notifyDataSetChanged();
                //计算是否全选
                int selectedCount = 0;
                // Counts the selected orders. For example, 3 of 3 selected sends true to the
                // listener, while 2 of 3 sends false.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelect()) {
                        selectedCount++;
                    }
                }
                if (selectionListener != null) {
                    if (selectedCount == items.size()) {
                        selectionListener.onAllSelectedChanged(true);
                    } else {
                        selectionListener.onAllSelectedChanged(false);
                    }

                }
            } else {
                BeOrderList order = (BeOrderList) v.getTag();
                // Row taps always use the flagged detail entry, unlike the goods strip, which
                // depends on the fragment.
                ActivityNavigator.getInstance().openOrderDetailByFlag(context, order.getId(), true);
            }
        }
    };

    /**
     * 订单操作的事件
     */
    private DebouncedClickListener actionListener = new DebouncedClickListener() {
        @Override
        public void onSingleClick(View v) {
            // Each action button is expected to carry its order under tag_first and its position
            // under tag_second. OrderButtons.addButtonsForOrder receives both values when it
            // builds the buttons.
            BeOrderList order = (BeOrderList) v.getTag(R.id.tag_first);
            int position = (int) v.getTag(R.id.tag_second);
            // Without a fragment (the driver's list) there is no presenter: only print and edit run.
            if (orderFragment == null && v.getId() != OrderButtons.ID_PRINT_ORDER && v.getId() != OrderButtons.ID_EDIT_ORDER && v.getId() != OrderButtons.ID_PRINT_DISPATCH_NOTE) {
                return;
            }

            // Confirm-type actions pass a code to showConfirmDialog: -1 delete, 1 confirm, 2 ship,
            // 4 cancel, 5 complete, 9 dispatch and 11 debt. Price sync and both expedite buttons
            // call the presenter directly. The two print buttons open the printer with 2 or 3 as
            // the last argument.
            switch (v.getId()) {
                case OrderButtons.ID_CANCEL_ORDER://取消订单
                    showConfirmDialog(4, "是否取消订单？", order, position);
                    break;
                case OrderButtons.ID_DELETE_ORDER://删除订单
                    showConfirmDialog(-1, "是否删除订单？", order, position);
                    break;
                case OrderButtons.ID_CONFIRM_ORDER://确认订单
                    showConfirmDialog(1, "是否确认该订单？", order, position);
                    break;
                case OrderButtons.ID_SHIP_ORDER://发货
                    showConfirmDialog(2, "是否发货？", order, position);
                    break;
                case OrderButtons.ID_PRINT_ORDER:
                    ActivityNavigator.getInstance().openPrinter(context, order.getId(), 2);
                    break;
                case OrderButtons.ID_EDIT_ORDER:
                    ActivityNavigator.getInstance().openEditOrderGoods(context, order.getId(), order.getCustomerType(), order.getCustomerName());
                    break;
                case OrderButtons.ID_DEBT_SETTLE://赊账
                    showConfirmDialog(11, "确定赊账？", order, position);
                    break;
                case OrderButtons.ID_DISPATCH_ORDER://配货
                    showConfirmDialog(9, "是否配货？", order, position);
                    break;
                case OrderButtons.ID_SYNC_PRICE:
                    orderFragment.presenter.processOrder(order);
                    break;
                case OrderButtons.ID_EXPEDITE_ORDER:
                    orderFragment.presenter.expediteOrder(order);
                    break;
                case OrderButtons.ID_CANCEL_EXPEDITE:
                    // Cancelling an expedite calls the same expediteOrder as setting one.
                    orderFragment.presenter.expediteOrder(order);
                    break;
                case OrderButtons.ID_COMPLETE_ORDER://完成订单
                    showConfirmDialog(5, "是否完成该订单？", order, position);
                    break;
                case OrderButtons.ID_PRINT_DISPATCH_NOTE:
                    ActivityNavigator.getInstance().openPrinter(context, order.getId(), 3);
                    break;
                case OrderButtons.ID_ZERO_ERASE:
                    //显示擦除专用的对话框
                    if (eraseDialog == null) {
                        eraseDialog = new OrderEraseDialog(context);
                        eraseDialog.setPresenter(orderFragment);
                        eraseDialog.setAdapter(OrderListAdapter.this);
                    }
                    // The same erase dialog is shown again for whichever order was tapped.
                    eraseDialog.showListDialog(order);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 显示对话框
     */
    private void showConfirmDialog(int tag, String title, BaseOrder order, int position) {
        // A new dialog is made for each tap. The presenter is only touched after the user answers,
        // and the guard in actionListener keeps these dialogs from opening when orderFragment is
        // null.
        CommonDialog commonDialog = new CommonDialog(context) {
            @Override
            public void onNegativeClick(int flag) {
                // Branches on the flag the dialog passes back. -1 erases the order at its
                // position, 11 submits the order id through submitOrderAction, and any other code
                // goes to confirmAction with the order and position.
                if (flag == -1) {
                    // 单次删除
                    orderFragment.presenter.eraseOrder((BaseOrder) getPayload(), position);
                } else if (flag == 11) {
                    // 赊账
                    BeOrderList order = (BeOrderList) getPayload();
                    orderFragment.presenter.submitOrderAction(flag, order.getId());
                } else {
                    orderFragment.presenter.confirmAction((BeOrderList) getPayload(), flag, position);
                }
            }
        };
        commonDialog.setPayload(order);
        commonDialog.setTitleText(title);
        commonDialog.setActionCode(tag);
        commonDialog.show();
    }

    @Override
    public void convert(ViewHolder holder, int position, BeOrderList item) {
        TextView mStoreName = (TextView) holder.getView(R.id.store_name);
        TextView mAddTime = (TextView) holder.getView(R.id.add_time);
        TextView mSpeedFlag = (TextView) holder.getView(R.id.speed_flag);
        ImageView mSelectedFlag = (ImageView) holder.getView(R.id.is_compile);
        ImageView mImgType = (ImageView) holder.getView(R.id.store_img);
        // A null item is replaced by an empty one so the getters below can run; its empty fields
        // then drive what is displayed.
        if (item == null) {
            item = new BeOrderList();
        }
        // Order type "1" picks ico_pingtuan_logo; any other value, including null, picks the
        // default icon.
        if ("1".equals(item.getOrderType())) {
            mImgType.setImageResource(R.drawable.ico_pingtuan_logo);
        } else {
            mImgType.setImageResource(R.drawable.ico_fx_ddyh);
        }
        if ("1".equals(item.getSpeedFlag())) {
            mSpeedFlag.setVisibility(View.VISIBLE);
        } else {
            mSpeedFlag.setVisibility(View.GONE);
        }
        //商品列表区域
        View goodsListLayout = holder.getView(R.id.goods_list_layout);

        String num = "";
        // Type 3 shows the customer name with 常客. Type 2 passes num with 散客 and no customer name.
        // Type 1 shows the shop customer name, and any other type shows the plain customer name.
        if (item.getCustomerType() == 3) {
            mStoreName.setText(Html.fromHtml(context.getString(R.string.fx_order_name, item.getCustomerName(), "常客")));
        } else if (item.getCustomerType() == 2) {
            mStoreName.setText(Html.fromHtml(context.getString(R.string.fx_order_name, num, "散客")));
        } else if (item.getCustomerType() == 1) {
            mStoreName.setText(item.getShopCustomerName());
        } else {
            mStoreName.setText(item.getCustomerName());
        }
        TextView mStatus = (TextView) holder.getView(R.id.order_status);
        HorizontalListView mGoodsList = (HorizontalListView) holder.getView(R.id.store_goods);
        TextView mTotalPrice = (TextView) holder.getView(R.id.total_price);
        mAddTime.setText("下单时间：" + DateUtil.toFullDateTime(item.getAddTime()));

        View viewItem = holder.getView(R.id.store_view);
        viewItem.setTag(item);

        mStatus.setText(item.getStatusName());
        String huilizt = "";
        // The debt marker is added only for debt status "1" and customers not of type 2. It
        // becomes the last argument of whichever total string is chosen below.
        if ("1".equals(item.getDebtStatus())) {
            if (item.getCustomerType() != 2) {
                huilizt = "(赊账)";
            }
        }

        double depositAmount = NumberParser.toDouble(item.getDepositAmount());
        // The displayed total adds the deposit to the order amount. For example, a deposit of 5
        // and an order amount of 100 show 105. When the deposit is positive it is also listed on
        // its own.
        BigDecimal allPrice = MoneyFormat.add2(depositAmount, item.getOrderAmount());
        // Four formats cover a positive or zero shipping fee crossed with a positive or zero
        // deposit. For example, a fee of 0 and a deposit of 0 use
        // fx_store_total_price_no_sendprice_no_dep.
        if (item.getShippingFee() > 0) {//邮费大于0元
            if (depositAmount > 0) {//押金大于0
                mTotalPrice.setText(Html.fromHtml(context.getString(R.string.fx_store_total_price, item.getGoodsSize(), allPrice,
                        item.getShippingFee(), depositAmount, huilizt)));
            } else {
                mTotalPrice.setText(Html.fromHtml(context.getString(R.string.fx_store_total_price_no_dep, item.getGoodsSize(),
                        allPrice, item.getShippingFee(), huilizt)));
            }
        } else {//邮费为0
            if (depositAmount > 0) {//押金大于0
                mTotalPrice.setText(Html.fromHtml(context.getString(R.string.fx_store_total_price_no_sendprice, item.getGoodsSize(),
                        allPrice, depositAmount, huilizt)));
            } else {
                mTotalPrice.setText(Html.fromHtml(context.getString(R.string.fx_store_total_price_no_sendprice_no_dep,
                        item.getGoodsSize(), allPrice, huilizt)));
            }
        }

        CustomRightToLiftView mButtons = (CustomRightToLiftView) holder.getView(R.id.btn_status);
        // showStatus is true only when orderFragment is null, so at most one of the two
        // addButtonsForOrder calls runs per bind.
        if (orderFragment != null && StringUtils.isEmpty(orderFragment.customerIds)) {//为空，正常处理订单，带着状态
            OrderButtons.addButtonsForOrder(context, actionListener, mButtons, item, position);
        }
        if (showStatus) {
            OrderButtons.addButtonsForOrder(context, actionListener, mButtons, item, position);
        }

        // A fresh GoodsImageAdapter is created on each bind. The strip is tagged with the order so
        // goodsClickListener can read it.
        mGoodsList.setAdapter(new GoodsImageAdapter(context, item.getGoodsList()));
        mGoodsList.setTag(item);
        mGoodsList.setHorClickListener(goodsClickListener);

        //点击整个订单，跳转详情
        goodsListLayout.setTag(item);
        goodsListLayout.setOnClickListener(rowClickListener);
        viewItem.setOnClickListener(rowClickListener);

        // The position tag is what rowClickListener uses to find the order to toggle.
        mSelectedFlag.setTag(position);
        mSelectedFlag.setOnClickListener(rowClickListener);
        //选择标识
        updateSelectIcon(item.isSelect(), mSelectedFlag);
        // Select mode hides the buttons, status and speed flag and shows the selection icon.
        // Leaving select mode restores the speed flag from the order's own flag, repeating the
        // earlier check.
        if (selectMode) {
            mButtons.setVisibility(View.GONE);
            mStatus.setVisibility(View.GONE);
            mSpeedFlag.setVisibility(View.GONE);
            mSelectedFlag.setVisibility(View.VISIBLE);
        } else {
            mButtons.setVisibility(View.VISIBLE);
            mStatus.setVisibility(View.VISIBLE);
            if ("1".equals(item.getSpeedFlag())) {
                mSpeedFlag.setVisibility(View.VISIBLE);
            } else {
                mSpeedFlag.setVisibility(View.GONE);
            }
            mSelectedFlag.setVisibility(View.GONE);
        }

    }
}
