/*
 * Shows profit totals for a date range above three tabs: order, goods and settlement statistics.
 * onCreate sets the range from the first of the current month to today, builds the tabs with it
 * and calls updateDateRange. That method shows the range, posts it as an EventTimeBean and reloads
 * the totals through ProfitPresenter, and showResult then writes the seven amounts. Tapping the
 * time label opens a DateRangeDialog, whose selection goes through onDateRangeSelected into the
 * same updateDateRange path.
 */
package com.valbevik.zspfsc.service.ui.statistics;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseTabActivity;
import com.valbevik.zspfsc.service.bean.EventTimeBean;
import com.valbevik.zspfsc.service.bean.ProfitStatisticsBean;
import com.valbevik.zspfsc.service.dialog.DateRangeDialog;
import com.valbevik.zspfsc.service.presenter.ProfitPresenter;
import com.valbevik.zspfsc.service.ui.statistics.fragments.GoodsStatisticsFragment;
import com.valbevik.zspfsc.service.ui.statistics.fragments.OrderStatisticsFragment;
import com.valbevik.zspfsc.service.ui.statistics.fragments.SettleAccountsStatisticsFragment;
import com.valbevik.zspfsc.service.util.DateUtil;
import com.valbevik.zspfsc.service.util.MoneyFormat;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProfitStatisticsActivity extends BaseTabActivity {

    private ProfitPresenter presenter;
    /**
     * Both bounds are text in DateUtil's date formats and are sent to the presenter as they are.
     */
    public String startDate;
    public String endDate;
    @BindView(R.id.orderAmount)
    TextView orderAmount;
    @BindView(R.id.tv_purchaseAmount)
    TextView tv_purchaseAmount;
    @BindView(R.id.tv_profitAmount)
    TextView tv_profitAmount;
    @BindView(R.id.tv_averageRateDes)
    TextView tv_averageRateDes;
    @BindView(R.id.tv_credit)
    TextView tv_credit;
    @BindView(R.id.tv_pledge)
    TextView tv_pledge;
    @BindView(R.id.tv_refundAmount)
    TextView tv_refundAmount;

    @BindView(R.id.tv_time)
    public TextView tv_time;
    DateRangeDialog dateDialog;

    private void onDateRangeSelected(String startDate, String endDate) {
        // The dialog's values are reformatted with DATE_FORMAT, so the label, the event and the
        // request all use the same text form.
        this.startDate = DateUtil.formatMillisString(startDate, DateUtil.DATE_FORMAT);
        this.endDate = DateUtil.formatMillisString(endDate, DateUtil.DATE_FORMAT);
        updateDateRange();
    }

    public void updateDateRange() {
        tv_time.setText(startDate + " ～ " + endDate);
        // Any EventBus subscriber for EventTimeBean gets the new range here; the tab fragments got
        // only the initial range, through their constructors.
        EventBus.getDefault().post(new EventTimeBean(startDate, endDate));
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        showLoading();
        presenter.loadProfitStatistics(startDate, endDate);
    }

    @Override
    public void showResult(int opCode, Object result) {
        super.showResult(opCode, result);
        // The cast assumes the presenter delivers a ProfitStatisticsBean for every opCode; any
        // other type would throw ClassCastException.
        ProfitStatisticsBean bean = (ProfitStatisticsBean) result;
        tv_profitAmount.setText(MoneyFormat.formatYuan(bean.profitAmount));
        tv_averageRateDes.setText(bean.averageRateDes);
        orderAmount.setText(MoneyFormat.formatYuan(bean.orderAmount));
        tv_purchaseAmount.setText(MoneyFormat.formatYuan(bean.purchaseAmount));
        tv_refundAmount.setText(MoneyFormat.formatYuan(bean.refundAmount));
        // The credit label shows debtAmount, and the pledge label shows depositAmount.
        tv_credit.setText(MoneyFormat.formatYuan(bean.debtAmount));
        tv_pledge.setText(MoneyFormat.formatYuan(bean.depositAmount));
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_statistics_profit);
    }

    @OnClick({R.id.tv_time})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_time) {
            // The dialog is built only once. Its start and end are seeded from the current range
            // only at creation, and later opens reuse it as it is.
            if (dateDialog == null) {
                // The lambda's parameters shadow the fields: they hold the values chosen in the
                // dialog, not the current range.
                dateDialog = new DateRangeDialog(context, (startDate, endDate) -> {
                    onDateRangeSelected(startDate, endDate);
                });
                dateDialog.updateTime(DateUtil.parseDateToMillis(startDate), true);
                dateDialog.updateTime(DateUtil.parseDateToMillis(endDate), false);
            }
            dateDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ProfitPresenter(this);
        Date date = new Date();
        // The start is the current month text in MONTH_FORMAT with "-01" appended, which gives the
        // first day of that month.
        startDate = DateUtil.formatMillis(date.getTime(), DateUtil.MONTH_FORMAT) + "-01";
        endDate = DateUtil.formatMillis(date.getTime(), DateUtil.DATE_FORMAT);
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        titles.add("按单统计");
        fragments.add(new OrderStatisticsFragment(startDate, endDate));
        titles.add("按品统计");
        fragments.add(new GoodsStatisticsFragment(startDate, endDate));
        titles.add("结算统计");
        fragments.add(new SettleAccountsStatisticsFragment(startDate, endDate));
        setupPages(fragments, titles);
        // This runs after the tabs exist, so the first event and the first load happen once the
        // pages are set up.
        updateDateRange();
    }

}
