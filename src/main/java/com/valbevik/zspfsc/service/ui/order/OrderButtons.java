/*
 * Builds the row of action buttons for an order, choosing which actions appear from the order's
 * state. Both public methods clear the given container and refill it. One picks buttons from a
 * string status code; the other reads a BaseOrder's status, expedite flag, debt status, customer
 * type and erase amount. Each stores the caller's click listener in a shared static field before
 * building, and the two private factories read that field. The listener tells the buttons apart by
 * view id, which is one of the ID constants.
 */
package com.valbevik.zspfsc.service.ui.order;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.contants.ModuleRegistry;
import com.valbevik.zspfsc.service.custom.layout.CustomRightToLiftView;
import com.valbevik.zspfsc.service.ui.order.bean.BaseOrder;
import com.valbevik.zspfsc.service.ui.order.bean.detail.BeOrderDetail;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;

public class OrderButtons {
    /**
     * Each constant becomes a button's view id, and all 21 values are distinct, so one listener
     * can switch on View.getId() without ambiguity.
     */
    public static final int ID_CANCEL_ORDER = 1000 + 1;
    public static final int ID_DELETE_ORDER = 1000 + 3;
    public static final int ID_CONFIRM_ORDER = 1000 + 7;
    public static final int ID_SHIP_ORDER = 1000 + 8;
    public static final int ID_PRINT_ORDER = 1000 + 9;
    public static final int ID_EDIT_ORDER = 1000 + 10;
    public static final int ID_DEBT_SETTLE = 1000 + 11;
    public static final int ID_DISPATCH_ORDER = 10000 + 11; // 配货
    public static final int ID_SYNC_PRICE = 10000 + 15; // 同步价格
    public static final int ID_EXPEDITE_ORDER = 10000 + 16; // 加急
    public static final int ID_CANCEL_EXPEDITE = 10000 + 17; // 取消加急
    public static final int ID_COMPLETE_ORDER = 10000 + 18; // 完成
    public static final int ID_PRINT_DISPATCH_NOTE = 10000 + 19; // 打印配货单
    public static final int ID_ZERO_ERASE = 10000 + 21; // 抹零

    /**
     * The status-code ids put the status in the tens digit and the action in the units digit:
     * status 9 cancel is 20000 + 92 = 20092 and ship is 20091, while status 0 confirm is 20001.
     */
    public static final int ID_CANCEL_STATUS_0 = 20000 + 2; // 取消订单
    public static final int ID_CONFIRM_STATUS_0 = 20000 + 1; // 确认订单

    public static final int ID_CANCEL_STATUS_1 = 20000 + 12; // 取消订单
    public static final int ID_DISPATCH_STATUS_1 = 20000 + 11; // 配货

    public static final int ID_COMPLETE_STATUS_2 = 20000 + 21; // 完成

    public static final int ID_CANCEL_STATUS_9 = 20000 + 92; // 取消订单
    public static final int ID_SHIP_STATUS_9 = 20000 + 91; // 发货


    /**
     * Set by each public method and read by both factories, so every button built during a call
     * gets that call's listener; a later call changes it only for buttons built afterwards.
     */
    private static View.OnClickListener clickListener;


    /**
     * 按状态码添加按钮
     */
    public static void addButtonsByStatusCode(Context context, View.OnClickListener clickListener, CustomRightToLiftView linCustomButtonsView, String code) {
        // Must come before any createButton call, because createButton reads this static field
        // rather than taking the listener as a parameter.
        OrderButtons.clickListener = clickListener;
        // Clearing first means calling again for the same container replaces the buttons instead
        // of stacking a second set.
        linCustomButtonsView.removeAllViews();
        // Putting the literal first keeps a null code from throwing; null or any code other than
        // 0, 1, 2 or 9 leaves the container empty.
        if ("0".equals(code)) {
            // Gray text is used for the cancel action and the app colour for the forward action in
            // each branch.
            linCustomButtonsView.addView(createButton(context, "取消订单", R.drawable.sp_btn, R.color.fx_text_gray, ID_CANCEL_STATUS_0));
            linCustomButtonsView.addView(createButton(context, "确认订单", R.drawable.sp_btn, R.color.fx_app_bg, ID_CONFIRM_STATUS_0));
        } else if ("1".equals(code)) {
            linCustomButtonsView.addView(createButton(context, "取消订单", R.drawable.sp_btn, R.color.fx_text_gray, ID_CANCEL_STATUS_1));
            linCustomButtonsView.addView(createButton(context, "配货", R.drawable.sp_btn, R.color.fx_app_bg, ID_DISPATCH_STATUS_1));
        } else if ("2".equals(code)) {
            linCustomButtonsView.addView(createButton(context, "完成", R.drawable.sp_btn, R.color.fx_app_bg, ID_COMPLETE_STATUS_2));
        } else if ("9".equals(code)) {
            linCustomButtonsView.addView(createButton(context, "取消订单", R.drawable.sp_btn, R.color.fx_text_gray, ID_CANCEL_STATUS_9));
            linCustomButtonsView.addView(createButton(context, "发货", R.drawable.sp_btn, R.color.fx_app_bg, ID_SHIP_STATUS_9));
        }
    }

    /**
     * 订单相关按钮
     */
    public static void addButtonsForOrder(Context context, View.OnClickListener clickListener, CustomRightToLiftView bottomLayout, BaseOrder order, int pos) {

        // Same ordering rule as the status-code method: the listener must be stored before
        // createOrderButton runs.
        OrderButtons.clickListener = clickListener;
        bottomLayout.removeAllViews();

        // order must not be null. Statuses 0, 1, 2, 3, 4, 5, 6, 8 and 9 each have a branch; any
        // other value, such as 7, leaves the bar empty.
        if (order.getOrderStatus() == 6) {
            bottomLayout.addView(createOrderButton(context, "取消订单", R.drawable.sp_btn, R.color.fx_text_gray, ID_CANCEL_ORDER, order, pos));
            bottomLayout.addView(createOrderButton(context, "编辑", R.drawable.sp_btn, R.color.fx_app_bg, ID_EDIT_ORDER, order, pos));
            bottomLayout.addView(createOrderButton(context, "同步价格", R.drawable.sp_btn, R.color.fx_app_bg, ID_SYNC_PRICE, order, pos));
            // Only the exact string "1" counts as expedited; null or any other value shows the
            // expedite button instead, so exactly one of the pair is added.
            if ("1".equals(order.getSpeedFlag())) {
                bottomLayout.addView(createOrderButton(context, "取消加急", R.drawable.sp_btn, R.color.fx_text_gray, ID_CANCEL_EXPEDITE, order, pos));
            } else {
                bottomLayout.addView(createOrderButton(context, "加急", R.drawable.sp_btn, R.color.fx_app_bg, ID_EXPEDITE_ORDER, order, pos));
            }
        } else if (order.getOrderStatus() == 0) {
            // Buttons are added in call order, so reordering these lines changes the order of the
            // children handed to the container.
            bottomLayout.addView(createOrderButton(context, "确认订单", R.drawable.sp_btn, R.color.fx_app_bg, ID_CONFIRM_ORDER, order, pos));
            bottomLayout.addView(createOrderButton(context, "同步价格", R.drawable.sp_btn, R.color.fx_app_bg, ID_SYNC_PRICE, order, pos));
            bottomLayout.addView(createOrderButton(context, "打印配货单", R.drawable.sp_btn, R.color.fx_app_bg, ID_PRINT_DISPATCH_NOTE, order, pos));
            bottomLayout.addView(createOrderButton(context, "编辑", R.drawable.sp_btn, R.color.fx_app_bg, ID_EDIT_ORDER, order, pos));
            bottomLayout.addView(createOrderButton(context, "取消订单", R.drawable.sp_btn, R.color.fx_text_gray, ID_CANCEL_ORDER, order, pos));
            if ("1".equals(order.getSpeedFlag())) {
                bottomLayout.addView(createOrderButton(context, "取消加急", R.drawable.sp_btn, R.color.fx_text_gray, ID_CANCEL_EXPEDITE, order, pos));
            } else {
                bottomLayout.addView(createOrderButton(context, "加急", R.drawable.sp_btn, R.color.fx_app_bg, ID_EXPEDITE_ORDER, order, pos));
            }
        } else if (order.getOrderStatus() == 1) {
            bottomLayout.addView(createOrderButton(context, "配货", R.drawable.sp_btn, R.color.fx_app_bg, ID_DISPATCH_ORDER, order, pos));
            bottomLayout.addView(createOrderButton(context, "同步价格", R.drawable.sp_btn, R.color.fx_app_bg, ID_SYNC_PRICE, order, pos));
            bottomLayout.addView(createOrderButton(context, "打印配货单", R.drawable.sp_btn, R.color.fx_app_bg, ID_PRINT_DISPATCH_NOTE, order, pos));
            bottomLayout.addView(createOrderButton(context, "编辑", R.drawable.sp_btn, R.color.fx_app_bg, ID_EDIT_ORDER, order, pos));
            bottomLayout.addView(createOrderButton(context, "取消订单", R.drawable.sp_btn, R.color.fx_text_gray, ID_CANCEL_ORDER, order, pos));
            if ("1".equals(order.getSpeedFlag())) {
                bottomLayout.addView(createOrderButton(context, "取消加急", R.drawable.sp_btn, R.color.fx_text_gray, ID_CANCEL_EXPEDITE, order, pos));
            } else {
                bottomLayout.addView(createOrderButton(context, "加急", R.drawable.sp_btn, R.color.fx_app_bg, ID_EXPEDITE_ORDER, order, pos));
            }
            // The credit button needs all three conditions: the settings module present in
            // ModuleRegistry, debt status "0", and a customer type other than 2. For example, a
            // type-3 customer with debt status "1" gets no button. The same test repeats in
            // statuses 2, 3, 5 and 9 and must be kept in step.
            if (ModuleRegistry.getInstance().hasModule(ModuleRegistry.getInstance().settingsModule) && StringUtils.isEquals("0", order.getDebtStatus()) && (order.getCustomerType() != 2)) {
                bottomLayout.addView(createOrderButton(context, "赊账", R.drawable.sp_btn, R.color.fx_app_bg, ID_DEBT_SETTLE, order, pos));
            }
        } else if (order.getOrderStatus() == 2) {
            bottomLayout.addView(createOrderButton(context, "打印订单", R.drawable.sp_btn, R.color.fx_text_gray, ID_PRINT_ORDER, order, pos));
            // Complete appears only for customer types 2 and 3. A type-2 order here gets Complete
            // but never the credit button, because that test excludes type 2.
            if (2 == order.getCustomerType() || 3 == order.getCustomerType()) {
                bottomLayout.addView(createOrderButton(context, "完成", R.drawable.sp_btn, R.color.fx_app_bg, ID_COMPLETE_ORDER, order, pos));
            }
            if ("1".equals(order.getSpeedFlag())) {
                bottomLayout.addView(createOrderButton(context, "取消加急", R.drawable.sp_btn, R.color.fx_text_gray, ID_CANCEL_EXPEDITE, order, pos));
            } else {
                bottomLayout.addView(createOrderButton(context, "加急", R.drawable.sp_btn, R.color.fx_app_bg, ID_EXPEDITE_ORDER, order, pos));
            }
            if (ModuleRegistry.getInstance().hasModule(ModuleRegistry.getInstance().settingsModule) && StringUtils.isEquals("0", order.getDebtStatus()) && (order.getCustomerType() != 2)) {
                bottomLayout.addView(createOrderButton(context, "赊账", R.drawable.sp_btn, R.color.fx_app_bg, ID_DEBT_SETTLE, order, pos));
            }
        } else if (order.getOrderStatus() == 3) {
            bottomLayout.addView(createOrderButton(context, "打印订单", R.drawable.sp_btn, R.color.fx_text_gray, ID_PRINT_ORDER, order, pos));
            if (ModuleRegistry.getInstance().hasModule(ModuleRegistry.getInstance().settingsModule) && StringUtils.isEquals("0", order.getDebtStatus()) && (order.getCustomerType() != 2)) {
                bottomLayout.addView(createOrderButton(context, "赊账", R.drawable.sp_btn, R.color.fx_app_bg, ID_DEBT_SETTLE, order, pos));
            }
        } else if (order.getOrderStatus() == 4) {
            bottomLayout.addView(createOrderButton(context, "打印订单", R.drawable.sp_btn, R.color.fx_text_gray, ID_PRINT_ORDER, order, pos));
            // A BeOrderDetail gets print without delete; any other BaseOrder in this status also
            // gets delete.
            if (!(order instanceof BeOrderDetail)) {
                bottomLayout.addView(createOrderButton(context, "删除订单", R.drawable.sp_btn, R.color.fx_text_gray, ID_DELETE_ORDER, order, pos));
            }
        } else if (order.getOrderStatus() == 5) {
            bottomLayout.addView(createOrderButton(context, "打印订单", R.drawable.sp_btn, R.color.fx_text_gray, ID_PRINT_ORDER, order, pos));
            if (!(order instanceof BeOrderDetail)) {
                bottomLayout.addView(createOrderButton(context, "删除订单", R.drawable.sp_btn, R.color.fx_text_gray, ID_DELETE_ORDER, order, pos));
            }
            if (ModuleRegistry.getInstance().hasModule(ModuleRegistry.getInstance().settingsModule) && StringUtils.isEquals("0", order.getDebtStatus()) && (order.getCustomerType() != 2)) {
                bottomLayout.addView(createOrderButton(context, "赊账", R.drawable.sp_btn, R.color.fx_app_bg, ID_DEBT_SETTLE, order, pos));
            }
        } else if (order.getOrderStatus() == 8) {
            bottomLayout.addView(createOrderButton(context, "打印订单", R.drawable.sp_btn, R.color.fx_text_gray, ID_PRINT_ORDER, order, pos));
            if (!(order instanceof BeOrderDetail)) {
                bottomLayout.addView(createOrderButton(context, "删除订单", R.drawable.sp_btn, R.color.fx_text_gray, ID_DELETE_ORDER, order, pos));
            }
        } else if (order.getOrderStatus() == 9) {
            bottomLayout.addView(createOrderButton(context, "打印订单", R.drawable.sp_btn, R.color.fx_text_gray, ID_PRINT_ORDER, order, pos));
            bottomLayout.addView(createOrderButton(context, "发货", R.drawable.sp_btn, R.color.fx_app_bg, ID_SHIP_ORDER, order, pos));
            bottomLayout.addView(createOrderButton(context, "编辑", R.drawable.sp_btn, R.color.fx_app_bg, ID_EDIT_ORDER, order, pos));
            bottomLayout.addView(createOrderButton(context, "同步价格", R.drawable.sp_btn, R.color.fx_app_bg, ID_SYNC_PRICE, order, pos));
            bottomLayout.addView(createOrderButton(context, "取消订单", R.drawable.sp_btn, R.color.fx_text_gray, ID_CANCEL_ORDER, order, pos));
            if ("1".equals(order.getSpeedFlag())) {
                bottomLayout.addView(createOrderButton(context, "取消加急", R.drawable.sp_btn, R.color.fx_text_gray, ID_CANCEL_EXPEDITE, order, pos));
            } else {
                bottomLayout.addView(createOrderButton(context, "加急", R.drawable.sp_btn, R.color.fx_app_bg, ID_EXPEDITE_ORDER, order, pos));
            }
            // Erase is offered only while the parsed erase amount equals 0. Once a non-zero amount
            // such as 0.5 is recorded, the button is no longer shown.
            if (NumberParser.toDouble(order.getEraseAmount()) == 0) {
                bottomLayout.addView(createOrderButton(context, "抹零", R.drawable.sp_btn, R.color.fx_app_bg, ID_ZERO_ERASE, order, pos));
            }
            if (ModuleRegistry.getInstance().hasModule(ModuleRegistry.getInstance().settingsModule) && StringUtils.isEquals("0", order.getDebtStatus()) && (order.getCustomerType() != 2)) {
                bottomLayout.addView(createOrderButton(context, "赊账", R.drawable.sp_btn, R.color.fx_app_bg, ID_DEBT_SETTLE, order, pos));
            }
        }
    }


    /**
     * Builds a text view styled as a button. The margins and padding are raw pixel values, so they
     * do not scale with screen density, while the text size of 16 is in scaled pixels. Unlike
     * createOrderButton, it sets no tags, so only the view id identifies the action.
     */
    private static TextView createButton(Context context, String text, int resId, int colorId, int btnId) {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 10, 10, 10);
        params.gravity = Gravity.CENTER;

        textView.setLayoutParams(params);
        textView.setPadding(20, 20, 20, 20);
        textView.setText(text);
        textView.setTextSize(16);
        textView.setBackgroundResource(resId);
        textView.setId(btnId);
        // colorId must be a colour resource; any other id makes Resources throw NotFoundException.
        textView.setTextColor(context.getResources().getColor(colorId));
        textView.setOnClickListener(clickListener);
        return textView;
    }

    /**
     * Same styling as createButton, plus two keyed tags so the listener can recover the order and
     * position a tapped button belongs to.
     */
    private static TextView createOrderButton(Context context, String text, int resId, int colorId, int btnId, BaseOrder order, int pos) {
        TextView orderCustomerView = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 10, 10, 10);
        params.gravity = Gravity.CENTER;
        orderCustomerView.setLayoutParams(params);
        orderCustomerView.setPadding(20, 20, 20, 20);
        orderCustomerView.setText(text);
        orderCustomerView.setTextSize(16);
        orderCustomerView.setBackgroundResource(resId);
        orderCustomerView.setId(btnId);
        orderCustomerView.setTextColor(context.getResources().getColor(colorId));
        // setTag(int, Object) requires an id declared in resources, which R.id.tag_first and
        // R.id.tag_second are; the order object is stored as given.
        orderCustomerView.setTag(R.id.tag_first, order);
        // pos is autoboxed, so the listener reads this tag back as an Integer.
        orderCustomerView.setTag(R.id.tag_second, pos);
        // Reads the static field at build time, which is why the public methods assign it first.
        orderCustomerView.setOnClickListener(clickListener);
        return orderCustomerView;
    }
}
