/*
 * Click listener base that forwards a click to onSingleClick only when more than 500 ms have
 * passed since the last forwarded one on this instance.
 */
package com.valbevik.zspfsc.service.util;

import android.view.View;

import java.util.Calendar;

/**
 * 防抖动点击
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    //判断点击的是同一个按钮的间隔时间
    public static final int clickIntervalMillis = 500;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        // Dropped clicks leave lastClickTime unchanged.
        if (currentTimeMillis - lastClickTime > clickIntervalMillis) {
            lastClickTime = currentTimeMillis;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
