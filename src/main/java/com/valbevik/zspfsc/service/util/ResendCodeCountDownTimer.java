/*
 * Runs a countdown on a TextView used as a resend-code button. Each tick disables it and shows the
 * remaining whole seconds through the tv_count_down string rendered as HTML. Finishing shows
 * tv_gain_code and makes it clickable again.
 */
package com.valbevik.zspfsc.service.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;

public class ResendCodeCountDownTimer extends CountDownTimer {
    private TextView button;
    private Context context;

    public ResendCodeCountDownTimer(TextView button, long millisInFuture, long countDownInterval, Context context) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.context = context;
    }

    @Override
    public void onFinish() {
        button.setText(Html.fromHtml(context.getString(R.string.tv_gain_code)));
        button.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        // Integer division truncates, so 59,500 ms left shows 59.
        button.setText(Html.fromHtml(context.getString(R.string.tv_count_down, String.valueOf((millisUntilFinished / 1000)))));
    }
}
