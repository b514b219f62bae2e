/*
 * Runs the same countdown on a TextView with fixed texts: ticks disable it and show the remaining
 * seconds followed by "秒". Finishing restores "再次获取" and clickability.
 */
package com.valbevik.zspfsc.service.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public class ResendCountDownTimer extends CountDownTimer {
    private TextView button;

    public ResendCountDownTimer(TextView button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onFinish() {
        button.setText("再次获取");
        button.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        // Integer division truncates: 4,999 ms left shows 4.
        button.setText((millisUntilFinished / 1000) + "秒");
    }
}
