package com.bigkoo.pickerview.listener;

import android.view.View;

/** Stand-in for Android-PickerView, which no registry serves: receives the confirmed indices of the three levels. Own code, not the vendor's. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
