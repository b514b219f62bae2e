package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Stand-in for Android-PickerView, which no registry serves: receives the confirmed time. Own code, not the vendor's. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
