/*
 * Shows purchase reconciliation in three tabs, each a PurchaseFragment built with type 0, 1 or 2,
 * all sharing one date range held here. The range starts at the first day of the current month and
 * runs through today. applyDateRange shows it in tv_time and pushes it to every fragment. Tapping
 * tv_time opens a DateRangeDialog; a picked range is reformatted and pushed again, and each
 * fragment whose view already exists then reloads from page one.
 */
package com.valbevik.zspfsc.service.ui.purchase;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseTabActivity;
import com.valbevik.zspfsc.service.dialog.DateRangeDialog;
import com.valbevik.zspfsc.service.util.DateUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PurchaseCheckingActivity extends BaseTabActivity {

    /**
     * Held as formatted strings; DateUtil.parseDateToMillis turns them back into millis when the
     * dialog is seeded.
     */
    public String startDate;
    public String endDate;
    DateRangeDialog datePicker;
    @BindView(R.id.img_calender)
    public ImageView img_calender;
    @BindView(R.id.tv_time)
    public TextView tv_time;


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_purchase_checking);
    }

    /**
     * Every entry is a PurchaseFragment, and applyDateRange relies on that when it casts.
     */
    List<Fragment> fragments3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setTitle("采购对账");
        tab.setTabMode(TabLayout.MODE_FIXED);

        img_calender.setVisibility(View.VISIBLE);
        final Date date = new Date();
        //当月的第一天
        startDate = DateUtil.formatMillis(date.getTime(), DateUtil.MONTH_FORMAT) + "-01";
        // The end date is today in DATE_FORMAT, so the default range covers the current month so
        // far.
        endDate = DateUtil.formatMillis(date.getTime(), DateUtil.DATE_FORMAT);

        fragments3 = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        titles.add("线下供应商");
        fragments3.add(new PurchaseFragment(0));

        titles.add("线上供应商");
        fragments3.add(new PurchaseFragment(1));

        titles.add("采购员");
        fragments3.add(new PurchaseFragment(2));

        // Runs after the list is filled, because applyDateRange iterates it. The fragments have no
        // views yet, so they only store the range and load it later in onViewCreated.
        applyDateRange();
        setupPages(fragments3, titles);
    }

    @OnClick({R.id.tv_time})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_time) {
            // The dialog is built once and seeded with the current range. Later taps reuse it, so
            // its own state carries over between openings.
            if (null == datePicker) {
                datePicker = new DateRangeDialog(context, (String startTime, String endTime) -> onDateRangePicked(startTime, endTime));
                datePicker.updateTime(DateUtil.parseDateToMillis(startDate), true);
                datePicker.updateTime(DateUtil.parseDateToMillis(endDate), false);
            }
            datePicker.show();
        }
    }


    private void onDateRangePicked(String paramStartTime, String paramEndTime) {
        // The strings from the dialog are reformatted to DATE_FORMAT, the same format the defaults
        // use, before they reach tv_time and the fragments.
        startDate = DateUtil.formatMillisString(paramStartTime, DateUtil.DATE_FORMAT);
        endDate = DateUtil.formatMillisString(paramEndTime, DateUtil.DATE_FORMAT);
        applyDateRange();
    }

    public void applyDateRange() {
        tv_time.setText(startDate + " ～ " + endDate);
        for (Fragment item : fragments3) {
            ((PurchaseFragment) item).setDateRange(startDate, endDate);
        }
    }

}
