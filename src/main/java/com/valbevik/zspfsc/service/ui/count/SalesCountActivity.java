/*
 * Lists sales counts per goods item and filters them by a date range and a name typed into a side
 * drawer. The filter lives in two places: the drawer widgets (tvStartTime, tvEndTime, edName) hold
 * a draft, and the fields startTime, endTime and searchName hold what was last applied. Only the
 * confirm button copies the draft into those fields and reloads page 1 through SalesGoodsRequest.
 * Results arrive in showListResult, which resets or extends goodsList. Tapping a row opens
 * CountDetailsActivity with that goods item and the applied range.
 */
package com.valbevik.zspfsc.service.ui.count;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.presenter.SalesGoodsRequest;
import com.valbevik.zspfsc.service.ui.count.adapter.SalesGoodsAdapter;
import com.valbevik.zspfsc.service.ui.count.bean.BeSalesGoods;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.DateUtil;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SalesCountActivity extends FxActivity {

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.contentLl)
    LinearLayout contentLl;
    @BindView(R.id.tool_right)
    TextView toolRight;
    @BindView(R.id.tool_right1)
    TextView toolRight1;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.vName)
    LinearLayout vName;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.vTime)
    LinearLayout vTime;
    /**
     * Both pickers share timeSelectListener, so isStartTime records which one is open and decides
     * which field a picked date goes to.
     */
    private TimePickerView startPicker, endPicker;
    private List<BeSalesGoods> goodsList = new ArrayList<>();
    /**
     * Applied date range; it starts as empty strings and is passed unchanged to loadSalesGoods and
     * to the detail screen.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Starts as null rather than empty and stays null until the filter is first confirmed.
     */
    private String searchName;
    private SalesGoodsAdapter adapter;
    private TextView emptyView;
    SalesGoodsRequest presenter;
    private boolean isStartTime;

    /**
     * Runs after every load or error. When nothing is listed, the empty view shows the no-sales
     * text and becomes clickable; tapping it (tv_null in onClick) reloads page 1.
     */
    @Override
    public void finishRefresh(int e) {
        super.finishRefresh(e);
        if (goodsList.size() == 0) {
            emptyView.setText(R.string.fx_sales_not);
            emptyView.setClickable(true);
        } else {
            emptyView.setClickable(false);
        }
    }

    @Override
    public void showError(int e, String msg) {
        super.showError(e, msg);
        finishRefresh(1);
    }

    @Override
    public void loadData() {
        presenter.loadSalesGoods(startTime, endTime, searchName, page);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_cou_sales);
    }

    /**
     * Open pickers are dismissed first; in the same press, the drawer is closed if it is open, and
     * only a press with the drawer already closed leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (null != endPicker && endPicker.isShowing()) {
            endPicker.dismiss();
        }
        if (null != startPicker && startPicker.isShowing()) {
            startPicker.dismiss();
        }
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.tool_right, R.id.tool_right1, R.id.tv_clear, R.id.tv_sure, R.id.tv_start_time, R.id.tv_end_time, R.id.tv_null})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tool_right:
                ActivityNavigator.getInstance().openPrinter(context, UserSession.getInstance().getShopId2(), 8);
                break;
            case R.id.tool_right1:
                // The drawer is refilled from the applied values, so draft edits that were never
                // confirmed are discarded when it reopens.
                drawerLayout.openDrawer(GravityCompat.END);
                tvStartTime.setText(startTime);
                tvEndTime.setText(endTime);
                edName.setText(searchName);
                // Puts the cursor after the restored name.
                edName.setSelection(edName.getText().length());
                break;
            // Clears only the draft widgets; the applied filter stays until tv_sure is tapped.
            case R.id.tv_clear:
                tvStartTime.setText("");
                tvEndTime.setText("");
                edName.setText("");
                break;
            case R.id.tv_sure:
                startTime = tvStartTime.getText().toString().trim();
                endTime = tvEndTime.getText().toString().trim();
                searchName = edName.getText().toString().trim();
                // page is reset to 1 before loadData so the result replaces the list instead of
                // being appended to it.
                showLoading();
                page = 1;
                loadData();
                drawerLayout.closeDrawer(GravityCompat.END);
                break;
            case R.id.tv_start_time:
                isStartTime = true;
                // Only one picker is shown at a time: the other is closed before this one opens.
                if (endPicker.isShowing()) {
                    endPicker.dismiss();
                }
                // The picker opens at the date already in the field, or at today when the field is
                // empty.
                String stime = tvStartTime.getText().toString().trim();
                if (!StringUtils.isEmpty(stime)) {
                    startPicker.setDate(toCalendar(stime));
                } else {
                    startPicker.setDate(Calendar.getInstance());
                }
                startPicker.show();
                break;
            case R.id.tv_end_time:
                isStartTime = false;
                if (startPicker.isShowing()) {
                    startPicker.dismiss();
                }
                String etime = tvEndTime.getText().toString().trim();
                if (!StringUtils.isEmpty(etime)) {
                    endPicker.setDate(toCalendar(etime));
                } else {
                    endPicker.setDate(Calendar.getInstance());
                }
                endPicker.show();
                break;
            // Retry from the empty view: resets to page 1 and reloads with the applied filter.
            case R.id.tv_null:
                showLoading();
                page = 1;
                showLoading();
                loadData();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitle(R.string.fx_text_xltj);
        toolRight.setVisibility(View.VISIBLE);
        toolRight1.setVisibility(View.VISIBLE);
        toolRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_goods_dy, 0, 0, 0);
        toolRight1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_search, 0, 0, 0);
        emptyView = (TextView) findViewCached(R.id.tv_null);
        setupRefresh();
        adapter = new SalesGoodsAdapter(context, goodsList);
        listview.setEmptyView(emptyView);
        // 设置适配器
        listview.setAdapter(adapter);
        // itemClick
        listview.setOnItemClickListener(itemClickListener);
        // initController
        Calendar startDate = Calendar.getInstance();
        // The range runs from 1 January five years back up to now: if the current year is Y, the
        // earliest day that can be picked is 1 January of Y−5.
        startDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR) - 5);
        startDate.set(Calendar.MONTH, Calendar.JANUARY);
        startDate.set(Calendar.DAY_OF_MONTH, 1);
        TimePickerBuilder pick = new TimePickerBuilder(context, timeSelectListener)
                .isCyclic(false)
                .setRangDate(startDate, Calendar.getInstance());
        // setTitleText is applied to the same builder, so the start picker is built before its
        // title is replaced by the end-time title; both pickers share the range and the listener.
        startPicker = pick
                .setTitleText(getString(R.string.fx_startTime))
                .build();
        endPicker = pick
                .setTitleText(getString(R.string.fx_endTime))
                .build();
        // init
        presenter = new SalesGoodsRequest(this);
        // presenter must exist before this call, because loadData goes through it.
        showLoading();
        loadData();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * this.page decides between reset and append: page 1 replaces the rows, later pages add to
     * them, and a null or empty result adds nothing.
     */
    @Override
    public void showListResult(int cmd, List data, int page) {
        super.showListResult(cmd, data, page);
        finishRefresh(page);
        if (this.page == 1) {
            goodsList.clear();
        }
        if (data != null && data.size() > 0) {
            goodsList.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Passes the applied range, not the drawer draft, so the detail screen covers the same period
     * as the counts listed here.
     */
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            BeSalesGoods goods = goodsList.get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("_object", goods);
            bundle.putString("_startTime", startTime);
            bundle.putString("_endTime", endTime);
            ActivityNavigator.getInstance().startActivityWithFlags(context, CountDetailsActivity.class, bundle, 0);
        }
    };

    private OnTimeSelectListener timeSelectListener = new OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date, View v) {
            // Picking a start later than the current end clears the end instead of rejecting the
            // start; for example, a start on day 10 with an end on day 5 leaves the end empty.
            if (isStartTime) {//startTime
                String endTime = tvEndTime.getText().toString().trim();
                if (!StringUtils.isEmpty(endTime)) {
                    Date end = DateUtil.parseDate(endTime, DateUtil.DATE_FORMAT);
                    if (date.getTime() > end.getTime()) {
                        tvEndTime.setText("");
                    }
                }
                tvStartTime.setText(DateUtil.formatDate(date, DateUtil.DATE_FORMAT));
                startPicker.dismiss();
            } else {//endTime
                String startTime = tvStartTime.getText().toString().trim();
                if (!StringUtils.isEmpty(startTime)) {//判断开始时间
                    Date start = DateUtil.parseDate(startTime, DateUtil.DATE_FORMAT);
                    // An end before the start is rejected with a toast, and the picker stays open
                    // so another day can be chosen.
                    if (date.getTime() < start.getTime()) {
                        ToastUtil.showShort(context, "结束时间不能早于开始时间");
                    } else {
                        tvEndTime.setText(DateUtil.formatDate(date, DateUtil.DATE_FORMAT));
                        endPicker.dismiss();
                    }
                } else {
                    // With no start set, any end is accepted.
                    endPicker.dismiss();
                    tvEndTime.setText(DateUtil.formatDate(date, DateUtil.DATE_FORMAT));
                }
            }
        }
    };

    /**
     * Parses with DateUtil.DATE_FORMAT, the same format the listener writes, so dates the picker
     * put into the fields can be read back.
     */
    private static Calendar toCalendar(String date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(DateUtil.parseDate(date, DateUtil.DATE_FORMAT));
        return cal;
    }
}
