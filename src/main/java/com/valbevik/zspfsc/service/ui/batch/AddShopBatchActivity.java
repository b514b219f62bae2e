/*
 * Shows a paged list of orders for the session's shop, lets the user tick orders and hand them on,
 * and filters the list from a side drawer. loadData sends the applied filter fields and the
 * current page to the presenter, whose replies come back through showListResult, showResult and
 * showError. Tapping a row or the check-all control changes the select flags in orderItems, and
 * updateSelection recounts them into selectedCount and repaints the submit and check-all controls.
 * On submit, the ticked ids either go back to the caller as a result or go to the presenter along
 * with the ids received at start. The drawer's date fields are edited through one shared time
 * picker, and only the confirm button copies them into the applied filters.
 */
package com.valbevik.zspfsc.service.ui.batch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseDefault;
import com.valbevik.zspfsc.service.base.FxPresenterActivity;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.f.batch.BatchOrderApi;
import com.valbevik.zspfsc.service.ui.batch.adapter.NoBatchOrderAdapter;
import com.valbevik.zspfsc.service.ui.batch.bean.BeNoBatchOrderItem;
import com.valbevik.zspfsc.service.util.DateUtil;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddShopBatchActivity extends FxPresenterActivity<BatchOrderApi> {

    @BindView(R.id.tool_right)
    TextView toolRight;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_null)
    TextView textView;
    @BindView(R.id.tv_refund)
    TextView refund;
    @BindView(R.id.tv_check_all)
    TextView checkAll;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_delivery_start_time)
    TextView tvDeliveryStartTime;
    @BindView(R.id.tv_delivery_end_time)
    TextView tvDeliveryEndTime;
    @BindView(R.id.vTime)
    LinearLayout vTime;
    @BindView(R.id.ed_name)
    EditText edName;

    private TimePickerView timePickerView;
    private TimePickerBuilder pickerBuilder;
    /**
     * Says which drawer field the shared picker writes: 1 start, 2 end, 3 delivery start, 4
     * delivery end. onButClick sets it just before showing the picker, so timeSelectListener reads
     * the value for the field that was tapped.
     */
    private int pickerType;

    private NoBatchOrderAdapter adapter;
    private CommonDialog editDialog;
    private EditText dialogEditText;

    /**
     * Comma-joined ids from the "_ids" extra. When present, submitting sends the selected orders
     * to the presenter with it instead of returning them to the caller.
     */
    private String intentIds;
    /**
     * Applied filters that loadData sends. They change only when the drawer's confirm button
     * copies the drawer text into them, so editing or clearing the drawer alone reloads nothing.
     */
    private String searchName = "";
    private String startTime = "";
    private String endTime = "";
    private String deliveryStartTime = "";
    private String deliveryEndTime = "";
    /**
     * Last submitted selection as a comma-joined id string. Only the tv_refund branch fills it,
     * and showResult reuses it when a code 3 reply brings a new batch id.
     */
    private String selectedOrderIds;
    /**
     * Backing list shared with the adapter by reference. It is cleared and refilled in place and
     * never reassigned, so the adapter keeps seeing the same list.
     */
    private List<BeNoBatchOrderItem> orderItems = new ArrayList<>();

    /**
     * Number of ticked rows, kept in step with the select flags only through updateSelection. The
     * check-all toggle compares it with the list size.
     */
    private int selectedCount = 0;
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Index i addresses orderItems directly, which holds because the adapter is built on
            // that same list. updateSelection(0) then recounts so the submit colour and check-all
            // icon follow the new tick.
            boolean isSelect = orderItems.get(i).isSelect();
            orderItems.get(i).setSelect(!isSelect);
            adapter.notifyDataSetChanged();
            updateSelection(0);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before loadData below, which calls it.
        presenter = new BatchOrderApi(this);
        intentIds = getIntent().getStringExtra("_ids");
        showLeftButton();
        setTitleText("批次订单");
        toolRight.setText(R.string.fx_screening);
        toolRight.setVisibility(View.VISIBLE);

        adapter = new NoBatchOrderAdapter(this, orderItems);
        listview.setEmptyView(textView);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(itemClickListener);
        // The picker range runs from five years before now to one year after. The type flags show
        // year through minute and hide seconds, matching the minute-precision strings the drawer
        // fields hold.
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -5);
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 1);
        pickerBuilder = new TimePickerBuilder(this, timeSelectListener)
                .isCyclic(false)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, true, true, false});
        showLoading();
        loadData();
        setupRefresh();
    }

    @Override
    public void loadData() {
        // page comes from the base class, and the tv_sure branch resets it to 1 so a new filter
        // starts from the first page. Empty filter strings are passed as they are.
        String shopId = UserSession.getInstance().getShopId2();
        presenter.fetchBatchOrders(shopId, page, searchName, startTime, endTime,
                deliveryStartTime, deliveryEndTime);
    }

    /**
     * Builds the dialog once and reuses it: the first call inflates the EditText into its content
     * panel, and later calls only reset the title, action code and text. shouldDismissOnClick
     * returns false so an empty name can be refused with a toast while the dialog stays open. Here
     * the negative button carries the submit, and the positive button only closes.
     */
    private void showAddBatchDialog() {
        if (editDialog == null) {
            editDialog = new CommonDialog(this) {
                @Override
                public void onPositiveClick(int actionCode) {
                    super.onPositiveClick(actionCode);
                    dismiss();
                }

                @Override
                public void onNegativeClick(int actionCode) {
                    super.onNegativeClick(actionCode);
                    String name = dialogEditText.getText().toString().trim();
                    if (StringUtils.isEmpty(name)) {
                        ToastUtil.showShortRes(AddShopBatchActivity.this.context, R.string.fx_intput_category);
                    } else {
                        dismiss();
                        AddShopBatchActivity.this.showLoading();
                        presenter.addBatchOrder(name);
                    }
                }

                @Override
                public boolean shouldDismissOnClick() {
                    return false;
                }
            };
            View view = View.inflate(context, R.layout.dialog_edit, editDialog.getContentPanel());
            dialogEditText = view.findViewById(R.id.edText);
            dialogEditText.setHint("请输入批次名称");
            dialogEditText.setTextColor(getResources().getColor(R.color.fx_text_deepgray));
        }
        editDialog.setTitleText("新建批次");
        editDialog.setActionCode(1);
        dialogEditText.setText("");
        editDialog.show();
    }

    @OnClick({R.id.tool_right, R.id.tv_check_all, R.id.tv_refund, R.id.tv_clear,
            R.id.tv_sure, R.id.tv_start_time, R.id.tv_end_time,
            R.id.tv_delivery_start_time, R.id.tv_delivery_end_time})
    public void onButClick(View v) {
        switch (v.getId()) {
            case R.id.tool_right:
                drawerLayout.openDrawer(Gravity.END);
                // With no applied start time the drawer shows the previous-evening value; startTime
                // itself changes only on tv_sure.
                tvStartTime.setText(StringUtils.isEmpty(startTime)
                        ? DateUtil.formatMillis(DateUtil.getPreviousEveningMillis(), DateUtil.MINUTE_FORMAT)
                        : startTime);
                // End time and name are restored from the applied filters. The two delivery fields
                // keep whatever was last left in them, whether applied or not.
                tvEndTime.setText(endTime);
                edName.setText(searchName);
                edName.setSelection(edName.getText().length());
                break;
            case R.id.tv_check_all:
                // An empty list only shows a toast and changes no state.
                if (orderItems.size() == 0) {
                    ToastUtil.showShort(this.context, "没有可选择的批次");
                    return;
                }
                // A full selection is cleared; any partial or empty selection becomes full. For
                // example, with 3 rows, 3 ticked becomes 0 and 2 ticked becomes 3.
                if (selectedCount == orderItems.size()) {
                    updateSelection(2);
                } else {
                    updateSelection(1);
                }
                break;
            case R.id.tv_refund:
                // Joins the ids of ticked rows in list order, with commas between and none
                // trailing. For example, ticked rows with ids 11 and 13 give "11,13".
                StringBuilder stringBuilder = new StringBuilder();
                for (BeNoBatchOrderItem item : orderItems) {
                    if (item.isSelect()) {
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(",");
                        }
                        stringBuilder.append(item.getOrderId());
                    }
                }
                selectedOrderIds = stringBuilder.toString();
                if (StringUtils.isEmpty(selectedOrderIds)) {
                    ToastUtil.showShort(context, "请选择订单后在提交");
                } else {
                    // Without "_ids", the selection goes back to the caller under "_str" with
                    // RESULT_OK and the screen closes. Otherwise the presenter receives both id
                    // strings.
                    if (StringUtils.isEmpty(intentIds)) {
                        Intent intent = new Intent();
                        intent.putExtra("_str", selectedOrderIds);
                        setResult(Activity.RESULT_OK, intent);
                        finishActivity();
                    } else {
                        presenter.changeOrderRemark(intentIds, selectedOrderIds);
                    }
                }

                break;
            case R.id.tv_clear:
                // Clears only the drawer's fields; the applied filters stay until tv_sure.
                edName.setText("");
                tvStartTime.setText("");
                tvEndTime.setText("");
                tvDeliveryStartTime.setText("");
                tvDeliveryEndTime.setText("");
                break;
            case R.id.tv_sure:
                // Copies the drawer text into the applied filters, then reloads from page 1 so
                // that showListResult replaces the list rather than appending to it.
                startTime = tvStartTime.getText().toString().trim();
                endTime = tvEndTime.getText().toString().trim();
                deliveryStartTime = tvDeliveryStartTime.getText().toString().trim();
                deliveryEndTime = tvDeliveryEndTime.getText().toString().trim();
                searchName = edName.getText().toString().trim();
                showLoading();
                page = 1;
                loadData();
                drawerLayout.closeDrawer(Gravity.END);
                break;
            case R.id.tv_start_time:
                // The picker is preset to the field's current value parsed as a Calendar, or to
                // now when the field is empty. A fresh picker is built each time so the new title
                // and date are used.
                pickerType = 1;
                pickerBuilder.setTitleText(getString(R.string.fx_startTime));
                String startTimeVal = tvStartTime.getText().toString().trim();
                if (!StringUtils.isEmpty(startTimeVal))
                    pickerBuilder.setDate(DateUtil.parseCalendar(startTimeVal));
                else
                    pickerBuilder.setDate(Calendar.getInstance());
                timePickerView = pickerBuilder.build();
                timePickerView.show();
                break;
            case R.id.tv_end_time:
                // The end fields use the same preset; only the empty test is written the other way
                // round.
                pickerType = 2;
                pickerBuilder.setTitleText(getString(R.string.fx_endTime));
                String endTimeVal = tvEndTime.getText().toString().trim();
                if (StringUtils.isEmpty(endTimeVal))
                    pickerBuilder.setDate(Calendar.getInstance());
                else
                    pickerBuilder.setDate(DateUtil.parseCalendar(endTimeVal));
                timePickerView = pickerBuilder.build();
                timePickerView.show();
                break;
            case R.id.tv_delivery_start_time:
                pickerType = 3;
                pickerBuilder.setTitleText(getString(R.string.fx_startTime));
                String deliveryStartTimeVal = tvDeliveryStartTime.getText().toString().trim();
                if (!StringUtils.isEmpty(deliveryStartTimeVal))
                    pickerBuilder.setDate(DateUtil.parseCalendar(deliveryStartTimeVal));
                else
                    pickerBuilder.setDate(Calendar.getInstance());
                timePickerView = pickerBuilder.build();
                timePickerView.show();
                break;
            case R.id.tv_delivery_end_time:
                pickerType = 4;
                pickerBuilder.setTitleText(getString(R.string.fx_endTime));
                String deliveryEndTimeVal = tvDeliveryEndTime.getText().toString().trim();
                if (StringUtils.isEmpty(deliveryEndTimeVal))
                    pickerBuilder.setDate(Calendar.getInstance());
                else
                    pickerBuilder.setDate(DateUtil.parseCalendar(deliveryEndTimeVal));
                timePickerView = pickerBuilder.build();
                timePickerView.show();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the filter drawer; only a second back leaves the screen.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    // op: 0 = recount the selection, 1 = select all, otherwise clear all
    public void updateSelection(int op) {
        // The count restarts at zero for every op and stays zero in the clear case.
        selectedCount = 0;
        for (BeNoBatchOrderItem item : orderItems) {
            if (op == 0) {
                if (item.isSelect())
                    selectedCount++;
            } else if (op == 1) {
                item.setSelect(true);
                selectedCount++;
            } else {
                item.setSelect(false);
            }
        }
        // The submit control's colour shows whether anything is ticked.
        if (selectedCount != 0)
            refund.setBackgroundColor(getResources().getColor(R.color.fx_app_bg));
        else
            refund.setBackgroundColor(getResources().getColor(R.color.fx_cdcdcd));
        // The checked icon shows when every row is ticked. With an empty list, 0 equals 0, so it
        // also shows checked.
        if (selectedCount == orderItems.size())
            checkAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_choose_yes, 0, 0, 0);
        else
            checkAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_choose, 0, 0, 0);
        // Redraws the rows so changed flags become visible.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showListResult(int code, List list, int pageCount) {
        super.showListResult(code, orderItems, pageCount);
        finishRefresh(pageCount);
        // Page 1 replaces the list and later pages append; a null or empty page adds nothing.
        // updateSelection(0) then recounts, which keeps ticks carried over from earlier pages.
        if (page == 1) {
            orderItems.clear();
        }
        if (list != null && list.size() > 0) {
            orderItems.addAll(list);
        }
        updateSelection(0);
    }

    @Override
    public void showResult(int code, Object obj) {
        super.showResult(code, obj);
        // Code 2 shows obj as a toast and closes the screen.
        if (code == 2) {
            ToastUtil.showShortObject(context, obj);
            finishActivity();
        } else if (code == 3) {
            // new batch created: add the selected orders to it
            showLoading();
            // Pairs the id from the reply with the selection stored by the last submit.
            BaseDefault bd = (BaseDefault) obj;
            presenter.changeOrderRemark(bd.id, selectedOrderIds);
        }
    }

    @Override
    public void showError(int code, String msg) {
        super.showError(code, msg);
        // Only error code 1 calls finishRefresh; other codes are left to the base class.
        if (code == 1) {
            finishRefresh(1);
        }
    }

    @Override
    protected void initViews() {
        // The layout must contain every id bound in AddShopBatchActivity_ViewBinding, since each
        // lookup there is required.
        setContentView(R.layout.activity_add_shop_batch);
    }

    /**
     * For start picks (types 1 and 3), a paired end that is earlier than the pick is cleared, then
     * the start is written and the picker closes. For end picks (types 2 and 4), a time before the
     * paired start is refused with a toast and the picker stays open; otherwise the value is
     * written. For example, with end 09:00, picking start 10:00 clears the end; with start 10:00,
     * picking end 09:30 only toasts. Comparisons parse the field text with MINUTE_FORMAT, the same
     * format used to write it.
     */
    private OnTimeSelectListener timeSelectListener = new OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date, View v) {
            if (pickerType == 1) { //开始时间
                String endTimeVal = tvEndTime.getText().toString().trim();
                if (!StringUtils.isEmpty(endTimeVal)) { //判断开始时间和结束时间
                    if (date.getTime() > DateUtil.parseDate(endTimeVal, DateUtil.MINUTE_FORMAT).getTime())
                        tvEndTime.setText("");
                }
                tvStartTime.setText(DateUtil.formatDate(date, DateUtil.MINUTE_FORMAT));
                timePickerView.dismiss();
            } else if (pickerType == 2) { //结束时间
                String statTime = tvStartTime.getText().toString().trim();
                if (!StringUtils.isEmpty(statTime)) { //判断开始时间和结束时间
                    if (date.getTime() < DateUtil.parseDate(statTime, DateUtil.MINUTE_FORMAT).getTime())
                        ToastUtil.showShort(context, "结束时间不能早于开始时间");
                    else {
                        tvEndTime.setText(DateUtil.formatDate(date, DateUtil.MINUTE_FORMAT));
                        timePickerView.dismiss();
                    }
                } else {
                    timePickerView.dismiss();
                    tvEndTime.setText(DateUtil.formatDate(date, DateUtil.MINUTE_FORMAT));
                }
            } else if (pickerType == 3) { //配送时间开始时间
                String endTimeVal = tvDeliveryEndTime.getText().toString().trim();
                if (!StringUtils.isEmpty(endTimeVal)) { //判断开始时间和结束时间
                    if (date.getTime() > DateUtil.parseDate(endTimeVal, DateUtil.MINUTE_FORMAT).getTime())
                        tvDeliveryEndTime.setText("");
                }
                tvDeliveryStartTime.setText(DateUtil.formatDate(date, DateUtil.MINUTE_FORMAT));
                timePickerView.dismiss();
            } else { //配送时间结束时间
                String statTime = tvDeliveryStartTime.getText().toString().trim();
                if (!StringUtils.isEmpty(statTime)) { //判断开始时间和结束时间
                    if (date.getTime() < DateUtil.parseDate(statTime, DateUtil.MINUTE_FORMAT).getTime())
                        ToastUtil.showShort(context, "结束时间不能早于开始时间");
                    else {
                        tvDeliveryEndTime.setText(DateUtil.formatDate(date, DateUtil.MINUTE_FORMAT));
                        timePickerView.dismiss();
                    }
                } else {
                    timePickerView.dismiss();
                    tvDeliveryEndTime.setText(DateUtil.formatDate(date, DateUtil.MINUTE_FORMAT));
                }
            }
        }
    };
}
