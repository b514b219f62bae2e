/*
 * Lets the user pick a start and an end date, shown as month-day labels with an inclusive day
 * count, and returns both on confirm. startTime and endTime hold epoch milliseconds as decimal
 * strings, start at the current time, and are rewritten by updateTime whenever a picker reports a
 * choice. Tapping either field lazily builds a time picker drawn inside the dialog's own layout,
 * closes the other picker and opens at the stored time. The OK button rejects a start later than
 * the end and otherwise passes both strings to the listener and closes.
 */
package com.valbevik.zspfsc.service.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.util.DateUtil;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.ToastUtil;

import java.util.Calendar;
import java.util.Date;

public class DateRangeDialog extends Dialog implements View.OnClickListener {
    private RelativeLayout contentLayout;
    private TextView startTimeView;
    private TextView endTimeHmsView;
    private TextView startTimeHmsView;
    private TextView dayNumView;
    private TextView endTimeView;
    private TimePickerView startPicker;
    private TimePickerView endPicker;
    private Calendar minDate;
    private Context context;
    private OnRangeSelectedListener listener;
    private String startTime = "";
    private String endTime = "";

    /**
     * Picker column flags in year, month, day, hour, minute, second order; by default only the
     * date columns show.
     */
    boolean[] timeType = new boolean[]{true, true, true, false, false, false};
    /**
     * Becomes true only through setTimeType, which also reveals the hour-minute labels.
     */
    boolean showHms = false;

    /**
     * Context and listener are assigned after the views are built; they are read only from click
     * handlers, which run after construction.
     */
    public DateRangeDialog(Context context, OnRangeSelectedListener listener) {
        this(context, R.layout.dialog_stock_his);
        this.context = context;
        this.listener = listener;
    }

    private void initDialogView(int layout) {
        contentLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(layout, null);
        View closeButton = contentLayout.findViewById(R.id.close);
        View startLayout = contentLayout.findViewById(R.id.start_layout);
        View endLayout = contentLayout.findViewById(R.id.end_layout);
        endTimeHmsView = contentLayout.findViewById(R.id.end_time_hms);
        startTimeHmsView = contentLayout.findViewById(R.id.start_time_hms);
        dayNumView = contentLayout.findViewById(R.id.day_num);
        View sureButton = contentLayout.findViewById(R.id.btn_ok);
        startTimeView = contentLayout.findViewById(R.id.start_time);
        endTimeView = contentLayout.findViewById(R.id.end_time);
        // Both ends start at the current moment, so confirming without picking returns two equal
        // values.
        long curDate = System.currentTimeMillis();
        String curDateString = DateUtil.formatMillis(curDate, DateUtil.MONTH_DAY_FORMAT);
        startTime = String.valueOf(curDate);
        endTime = String.valueOf(curDate);
        startTimeView.setText(curDateString);
        endTimeView.setText(curDateString);
        startLayout.setOnClickListener(this);
        endLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        setContentView(contentLayout);
        minDate = Calendar.getInstance();
        // Calendar months are zero-based, so this is 1 January 2010, the earliest date either
        // picker allows.
        minDate.set(2010, 0, 1);
        // Tapping outside does not close the dialog.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Stores the chosen time for one end, refreshes its label and, when the other end is set, the
     * day count.
     */
    public void updateTime(long time, boolean start) {
        if (start) {
            String dateStr = String.valueOf(time);
            String showDate = DateUtil.formatMillisString(dateStr, DateUtil.MONTH_DAY_FORMAT);
            startTime = dateStr;
            if (showHms) {
                startTimeHmsView.setText(DateUtil.formatMillis(time, DateUtil.TIME_MINUTE_FORMAT));
            }
            startTimeView.setText(showDate);
            if (!"".equals(endTime)) {
                // The count is inclusive: daysBetween's result plus one, so a difference of 2
                // shows as 3天.
                int days = DateUtil.daysBetween(startTime, endTime);
                dayNumView.setText((days + 1) + "天");
            }
        } else {
            String dateStr = String.valueOf(time);
            String showDate = DateUtil.formatMillisString(dateStr, DateUtil.MONTH_DAY_FORMAT);
            endTime = dateStr;
            endTimeView.setText(showDate);
            if (showHms) {
                endTimeHmsView.setText(DateUtil.formatMillis(time, DateUtil.TIME_MINUTE_FORMAT));
            }
            if (!"".equals(startTime)) {
                int days = DateUtil.daysBetween(startTime, endTime);
                dayNumView.setText((days + 1) + "天");
            }
        }
    }

    /**
     * Must run after construction and before a picker is first opened, because each picker reads
     * timeType once, when it is built.
     */
    public void setTimeType(boolean[] timeType) {
        this.timeType = timeType;
        showHms = true;
        startTimeHmsView.setVisibility(View.VISIBLE);
        endTimeHmsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_layout:
                // Only one picker overlays the layout at a time.
                if (endPicker != null && endPicker.isShowing()) {
                    endPicker.dismiss();
                }
                // Built on the first tap and reused; setDecorView with isDialog(false) draws it
                // inside this dialog's layout instead of a separate window.
                if (startPicker == null) {
                    startPicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // A future date keeps the picker open and is not stored.
                            if (date.getTime() > System.currentTimeMillis()) {
                                ToastUtil.showShort(context, "不能大于当天的日期");
                                return;
                            }
                            startPicker.dismiss();
                            updateTime(date.getTime(), true);
                        }
                    }).setTitleText("开始时间").setType(timeType).isCyclic(false).setRangDate(minDate, Calendar.getInstance()).setDecorView(contentLayout).isDialog(false).build();
                }
                Calendar startCalendar = Calendar.getInstance();
                // Opens the picker at the currently stored start time.
                startCalendar.setTime(new Date(NumberParser.toLong(startTime)));
                startPicker.setDate(startCalendar);
                startPicker.show();
                break;
            case R.id.end_layout:
                if (startPicker != null && startPicker.isShowing()) {
                    startPicker.dismiss();
                }
                if (endPicker == null) {
                    endPicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            if (date.getTime() > System.currentTimeMillis()) {
                                ToastUtil.showShort(context, "不能大于当天的日期");
                                return;
                            }
                            endPicker.dismiss();
                            updateTime(date.getTime(), false);
                        }
                    }).setTitleText("结束时间").setType(timeType).isCyclic(false).setRangDate(minDate, Calendar.getInstance()).setDecorView(contentLayout).isDialog(false).build();
                }
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTime(new Date(NumberParser.toLong(endTime)));
                endPicker.setDate(endCalendar);
                endPicker.show();
                break;
            case R.id.btn_ok:
                // Compares the numeric values, not the strings; an equal start and end is
                // accepted.
                if (NumberParser.toLong(startTime) > NumberParser.toLong(endTime)) {
                    ToastUtil.showShort(context, "开始时间不能大于结束时间");
                    return;
                }
                // Both values go out as millisecond strings, not formatted dates.
                listener.onRangeSelected(startTime, endTime);
                dismiss();
                break;
            case R.id.close:
                dismiss();
                break;
        }

    }

    /**
     * Builds the views with the transparent style; the listener-taking constructor delegates here.
     */
    public DateRangeDialog(Context context, int layout) {
        super(context, R.style.transparentDialog);
        initDialogView(layout);
    }

    /**
     * Receives the confirmed start and end as epoch-millisecond strings, the start never later
     * than the end.
     */
    public interface OnRangeSelectedListener {
        void onRangeSelected(String startTime, String endTime);
    }



}
