package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's time picker (not served): one NumberPicker per column that the
 * type flags enable (year, month, day, hour, minute, second); hidden columns keep the preset value,
 * and the columns wrap round only when cyclic. The confirmed time is held inside the range and
 * handed to the listener. Own code, not the vendor's.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] columns = new NumberPicker[6];
    private final Calendar startDate, endDate;
    private final boolean cyclic;

    public TimePickerView(Context context, final OnTimeSelectListener listener, boolean[] type, String title,
                          Calendar startDate, Calendar endDate, Calendar date, boolean cyclic) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.cyclic = cyclic;
        final LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        int[] max = {endDate != null ? endDate.get(Calendar.YEAR) : 2100, 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            columns[i] = new NumberPicker(context);
            columns[i].setMinValue(i == 0 ? (startDate != null ? startDate.get(Calendar.YEAR) : 1900) : i < 3 ? 1 : 0);
            columns[i].setMaxValue(max[i]);
            columns[i].setWrapSelectorWheel(cyclic);
            if (i < 2) columns[i].setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());
            if (type[i]) row.addView(columns[i]);
        }
        setDate(date != null ? date : Calendar.getInstance());
        initDialog(context, title, row, (d, which) -> listener.onTimeSelect(getTime().getTime(), row));
    }

    public void setDate(Calendar date) {
        for (int i = 0; i < 6; i++) {
            if (i == 2) updateDays();
            columns[i].setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    /** The day column ends at the length of the chosen month. */
    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(columns[0].getValue(), columns[1].getValue() - 1, 1);
        columns[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        columns[2].setWrapSelectorWheel(cyclic);
    }

    private Calendar getTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        for (int i = 0; i < 6; i++) c.set(FIELDS[i], columns[i].getValue() - (i == 1 ? 1 : 0));
        if (startDate != null && c.before(startDate)) return startDate;
        if (endDate != null && c.after(endDate)) return endDate;
        return c;
    }
}
