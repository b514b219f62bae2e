/*
 * Order list screen that picks its data source and toolbar from fragment arguments. Statement mode
 * loads filtered orders by time and customer, group-buy mode searches by status, and otherwise the
 * list loads by status, search key, page, print filter and list mode. For some statuses an edit
 * button turns on multi-select, where a select-all toggle, per-row selection and status-specific
 * action buttons work together. The selected ids are joined into one comma-separated string and,
 * after a confirm dialog, sent to the presenter with an action code. A popup on the second toolbar
 * button sets the print filter and reloads from page 1.
 */
package com.valbevik.zspfsc.service.ui.order.fr;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.custom.layout.CustomRightToLiftView;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.ui.order.OrderButtons;
import com.valbevik.zspfsc.service.ui.order.adapter.OrderListAdapter;
import com.valbevik.zspfsc.service.ui.order.bean.BeOrderList;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;

/**
 * 列表
 */
public class FrOrderList extends FrOrderBase implements OrderListAdapter.SelectionListener {
    @BindView(R.id.vSpeechOrder)
    ImageView vSpeech;
    @BindView(R.id.tool_right1)
    TextView toolRight1;
    @BindView(R.id.btn_status)
    CustomRightToLiftView status;
    @BindView(R.id.layout_is_compile)
    RelativeLayout layoutIsCompile;
    @BindView(R.id.tv_radio)
    TextView radio;
    @BindView(R.id.serach_edit)
    RelativeLayout serachEdit;
    private boolean isGroupBuy; // 拼团订单
    private boolean isStatementMode; // 账单
    private String statementTime;
    private String customerCompanyId;// 客户
    private String orderStatus = "";
    private CommonDialog orderDialog;
    private String orderListMode;
    private boolean isEditing = false;
    private boolean isSelectAll = true;
    private PopupWindow filterPopup;
    private CheckedTextView notPrintCheck, printedCheck, allPrintCheck;
    private String printFilter = "";
    /**
     * Each action button id maps to a confirm prompt and an action code, and three ids share the
     * cancel prompt. If no row is selected, the empty id string triggers a toast and returns
     * before any dialog.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String selectedIds = getSelectedIds();
            if ("".equals(selectedIds)) {
                ToastUtil.showShort(getContext(), "请选择商品后在做操作！");
                return;
            }
            switch (v.getId()) {
                case 20001:
                    showConfirmDialog("确认订单？", 1, selectedIds);
                    break;
                case 20011:
                    showConfirmDialog("确定要配货？", 9, selectedIds);
                    break;
                case 20021:
                    showConfirmDialog("确定完成订单?", 5, selectedIds);
                    break;
                case 20091:
                    showConfirmDialog("确定要发货？", 2, selectedIds);
                    break;
                case 20002:
                case 20012:
                case 20092:
                    showConfirmDialog("确定要取消订单？", 4, selectedIds);
                    break;
            }
        }
    };

    /**
     * Joins the ids of selected rows in list order with commas and no trailing separator. For rows
     * a, b, c with only a and c selected the result is "a,c"; with none selected it is "".
     */
    private String getSelectedIds() {
        String selectedIds = "";
        for (int i = 0; i < orderList.size(); i++) {
            if (orderList.get(i).isSelect()) {
                if ("".equals(selectedIds)) {
                    selectedIds = orderList.get(i).getId();
                } else {
                    selectedIds += "," + orderList.get(i).getId();
                }
            }
        }
        return selectedIds;
    }

    private void showConfirmDialog(String title, int code, String params) {
        // The dialog is created once and reused. Payload, action code and title are set on every
        // call, so its callbacks read the values of the latest request.
        if (orderDialog == null) {
            orderDialog = new CommonDialog(getContext()) {
                @Override
                public void onPositiveClick(int actionCode) {
                    dismiss();
                }

                @Override
                public void onNegativeClick(int actionCode) {
                    // The stored payload is the comma-separated id string from getSelectedIds.
                    presenter.submitOrderAction(actionCode, getPayload().toString());
                }
            };
        }
        orderDialog.setPayload(params);
        orderDialog.setActionCode(code);
        orderDialog.setTitleText(title);
        orderDialog.show();
    }

    private void showFilterPopup() {
        // The popup is built on first use and kept, so the three checks keep their state between
        // openings.
        if (filterPopup == null) {
            View view = View.inflate(getContext(), R.layout.pop_menu_shaixuan, null);
            filterPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            Drawable drawable = new BitmapDrawable();
            filterPopup.setBackgroundDrawable(drawable);
            filterPopup.setOutsideTouchable(false);
            filterPopup.setFocusable(true);
            notPrintCheck = view.findViewById(R.id.ctv_not_dy);
            printedCheck = view.findViewById(R.id.ctv_yes_dy);
            allPrintCheck = view.findViewById(R.id.ctv_all_dy);

            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All three checks are cleared first, so exactly one is checked after the tap.
                    // The print filter becomes "" for all, "0" or "1" for the other two, and the
                    // list reloads from page 1.
                    printedCheck.setChecked(false);
                    allPrintCheck.setChecked(false);
                    notPrintCheck.setChecked(false);
                    switch (v.getId()) {
                        case R.id.ctv_all_dy:
                            printFilter = "";
                            allPrintCheck.setChecked(true);
                            break;
                        case R.id.ctv_not_dy:
                            printFilter = "0";
                            notPrintCheck.setChecked(true);
                            break;
                        case R.id.ctv_yes_dy:
                            printFilter = "1";
                            printedCheck.setChecked(true);
                            break;
                    }
                    filterPopup.dismiss();
                    showLoading();
                    page = 1;
                    loadData();
                }
            };
            allPrintCheck.setOnClickListener(onClickListener);
            notPrintCheck.setOnClickListener(onClickListener);
            printedCheck.setOnClickListener(onClickListener);
        }
        filterPopup.showAsDropDown(toolRight1);
    }

    @Override
    public void loadData() {
        // Statement mode takes precedence over group-buy. Only the plain list path passes the
        // search key, print filter and list mode.
        if (isStatementMode) {
            presenter.loadFilteredOrders(statementTime, customerIds, page, orderType, customerCompanyId);
        } else {
            if (isGroupBuy) {
                presenter.searchOrders(orderStatus);
            } else {
                //查询全部订单列表
                if ("11".equals(orderStatus)) {
                    orderStatus = "";
                }
                presenter.loadOrderList(orderStatus, null, searchKey, page, selectMode, printFilter, orderListMode);
            }
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return LayoutInflater.from(activity).inflate(R.layout.fr_order_list, null);
    }

    public void updateSelectAllIcon(boolean selected) {
        if (selected)
            radio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_choose_yes, 0, 0, 0);
        else
            radio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_choose, 0, 0, 0);
    }

    @OnClick({R.id.tool_right1, R.id.tool_right, R.id.tv_radio})
    public void fxOnclick(View view) {
        switch (view.getId()) {
            case R.id.tool_right: {
                // Entering edit mode swaps the edit icon for a text label, shows the selection bar
                // and hides the filter button. Leaving restores them, and brings the filter button
                // back only for status "1".
                isEditing = !isEditing;
                if (isEditing) {
                    toolRight.setText("取消");
                    toolRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    layoutIsCompile.setVisibility(View.VISIBLE);
                    toolRight1.setVisibility(View.GONE);
                } else {
                    toolRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_menu_edit, 0, 0, 0);
                    toolRight.setText("");
                    layoutIsCompile.setVisibility(View.GONE);
                    if ("1".equals(orderStatus)) {
                        toolRight1.setVisibility(View.VISIBLE);
                    }
                }
                adapter.setSelectMode(isEditing);
                break;
            }
            case R.id.tool_right1: {
                showFilterPopup();
                break;
            }
            case R.id.tv_radio: {
                // isSelectAll holds what the next tap does: true selects every row and shows the
                // chosen icon, false clears every row, and the flag is flipped afterwards.
                // Example: the first tap selects all and sets it false; the second clears all and
                // sets it true.
                for (int i = 0; i < orderList.size(); i++) {
                    if (isSelectAll) {
                        orderList.get(i).setSelect(true);
                    } else {
                        orderList.get(i).setSelect(false);
                    }
                }
                updateSelectAllIcon(isSelectAll);
                adapter.notifyDataSetChanged();
                isSelectAll = !isSelectAll;
                break;
            }
        }
    }

    @Override
    public void onAllSelectedChanged(boolean allSelected) {
        // SelectionListener callback for when per-row changes alter whether all rows are selected.
        // The flag is set to the opposite, so the next select-all tap undoes the current state.
        updateSelectAllIcon(allSelected);
        isSelectAll = !allSelected;
    }

    @Override
    public void showOrderItem(BeOrderList order, int tabIndex) {
        // The row is removed only when the list is filtered by a status and not in group-buy mode;
        // counts are reloaded either way.
        if (!StringUtils.isEmpty(orderStatus) && !isGroupBuy) {
            orderList.remove(tabIndex);
        }
        adapter.notifyDataSetChanged();
        presenter.loadOrderCounts(selectMode);
    }

    @Override
    public void showOrderError(String error) {
        // Besides reloading from page 1, this leaves edit mode entirely. The label, icons,
        // selection bar, select-all flag and adapter select mode all return to their non-editing
        // state before the error toast.
        page = 1;
        isEditing = false;
        showLoading();
        loadData();
        adapter.notifyDataSetChanged();
        toolRight.setText("");
        if ("1".equals(orderStatus)) {
            toolRight1.setVisibility(View.VISIBLE);
        }
        toolRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_menu_edit, 0, 0, 0);
        radio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_choose, 0, 0, 0);
        isSelectAll = true;
        layoutIsCompile.setVisibility(View.GONE);
        adapter.setSelectMode(false);
        ToastUtil.showShort(getContext(), error);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, so returning to this screen refreshes the rows.
        page = 1;
        showLoading();
        loadData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showLeftButton();
        // Only the status argument defaults to "". The other strings are null when absent, and
        // missing booleans read as false.
        orderStatus = arguments.getString("_ids", "");
        customerIds = arguments.getString("_ids_customer");
        orderType = arguments.getString("_type");
        customerCompanyId = arguments.getString("_customerCompanyId");
        isGroupBuy = arguments.getBoolean("_type1");
        isStatementMode = arguments.getBoolean("_tag");
        if (isStatementMode) {
            setTitleText("账单明细");
            statementTime = arguments.getString("_time");
            serachEdit.setVisibility(View.GONE);
        } else {
            if (isGroupBuy) {
                setTitleText("拼团订单");
                serachEdit.setVisibility(View.GONE);
            } else {
                toolRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_menu_edit, 0, 0, 0);
                // Statuses "1", "2", "0" and "9" make the edit button visible, and "1" also shows
                // the filter button. "11" switches to list mode "1", and an unknown status gets
                // the same title as "2".
                if (orderStatus == null || "".equals(orderStatus)) {
                    setTitleRes(R.string.fx_tit_mine_order);
                } else {
                    if ("6".equals(orderStatus)) {
                        setTitleText("待支付订单");
                    } else if ("1".equals(orderStatus)) {
                        setTitleText("待配货订单");
                        //编辑按钮为可见
                        toolRight.setVisibility(View.VISIBLE);
                        toolRight1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_menu_shaixuan, 0, 0, 0);
                        toolRight1.setVisibility(View.VISIBLE);
                    } else if ("2".equals(orderStatus)) {
                        setTitleText("待收货订单");
                        toolRight.setVisibility(View.VISIBLE);
                    } else if ("3".equals(orderStatus)) {
                        setTitleText("待评价订单");
                    } else if ("4".equals(orderStatus)) {
                        setTitleText("已取消订单");
                    } else if ("0".equals(orderStatus)) {
                        setTitleText("待确认订单");
                        toolRight.setVisibility(View.VISIBLE);
                    } else if ("9".equals(orderStatus)) {
                        setTitleText("待发货订单");
                        toolRight.setVisibility(View.VISIBLE);
                    } else if ("5".equals(orderStatus)) {
                        setTitleText("已完成订单");
                    } else if ("11".equals(orderStatus)) {
                        setTitleText("订单列表");
                        orderListMode = "1";
                    } else {
                        setTitleText("待收货订单");
                    }
                }

                // Action buttons for the status are added to the bottom bar only when the edit
                // button is visible at this point.
                if (toolRight.getVisibility() == View.VISIBLE) {
                    OrderButtons.addButtonsByStatusCode(getContext(), itemClickListener, status, orderStatus);
                }
            }
        }
        // The adapter is created once and bound to the list; if it already exists, only a refresh
        // is requested.
        if (adapter == null) {
            adapter = new OrderListAdapter(getActivity(), orderList, this, this);
            mStoreGroup.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
