package com.valbevik.zspfsc.service.util.pay.task;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.valbevik.zspfsc.service.util.pay.PayCallback;

import java.util.Map;

/**
 * Pays an order string from the server with the Alipay app (or its web page) on a worker thread;
 * the outcome reaches the callback on the main thread.
 */
public class PaymentTask {

    private final Activity activity;
    private final PayCallback callback;

    public PaymentTask(Activity activity, PayCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void pay(final String orderInfo) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            final String status = result.get("resultStatus");
            activity.runOnUiThread(() -> {
                if ("9000".equals(status)) {
                    callback.onPayResult(0, null);
                } else if ("8000".equals(status)) {
                    callback.onPayResult(2, null);
                } else if ("6001".equals(status)) {
                    callback.onPayResult(1, null);
                } else {
                    callback.onPayResult(-1, status);
                }
            });
        }).start();
    }
}
