package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Stand-in for Android-PickerView's linked options picker (not served): up to three NumberPickers,
 * the lower levels refilled from the choice above them. An item shows its IPickerViewData text, or
 * toString() otherwise; an empty level shows one blank entry. Own code, not the vendor's.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker[] columns = new NumberPicker[3];
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(Context context, final OnOptionsSelectListener listener, String title) {
        final LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < 3; i++) {
            columns[i] = new NumberPicker(context);
            row.addView(columns[i]);
        }
        // Turning the first column sends the lower columns back to their first entry; the library
        // by default keeps the old lower index, capped at the new list's end.
        columns[0].setOnValueChangedListener((picker, oldVal, newVal) -> fillLevel2(0, 0));
        columns[1].setOnValueChangedListener((picker, oldVal, newVal) -> fillLevel3(0));
        setSelectOptions(0, 0, 0);
        // The listener gets the row of columns as its view; the library passes the view given to
        // show(View), which this stub lacks.
        initDialog(context, title, row, (d, which) ->
                listener.onOptionsSelect(columns[0].getValue(), columns[1].getValue(), columns[2].getValue(), row));
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        setSelectOptions(0, 0, 0);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        fill(columns[0], items1, option1);
        fillLevel2(option2, option3);
    }

    private void fillLevel2(int option2, int option3) {
        int i1 = columns[0].getValue();
        fill(columns[1], items2 != null && i1 < items2.size() ? items2.get(i1) : null, option2);
        fillLevel3(option3);
    }

    private void fillLevel3(int option3) {
        int i1 = columns[0].getValue(), i2 = columns[1].getValue();
        List<List<T>> level3 = items3 != null && i1 < items3.size() ? items3.get(i1) : null;
        fill(columns[2], level3 != null && i2 < level3.size() ? level3.get(i2) : null, option3);
    }

    private static void fill(NumberPicker column, List<?> items, int selected) {
        column.setVisibility(items == null ? View.GONE : View.VISIBLE);
        String[] names = new String[items == null || items.isEmpty() ? 1 : items.size()];
        names[0] = "";
        for (int i = 0; items != null && i < items.size(); i++) {
            Object item = items.get(i);
            names[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        column.setDisplayedValues(null);
        column.setMinValue(0);
        column.setMaxValue(names.length - 1);
        column.setDisplayedValues(names);
        column.setValue(selected);
    }
}
