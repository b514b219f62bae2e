package com.valbevik.zspfsc.service.util.pay;

/**
 * Outcome of a payment: status 0 paid, 1 cancelled by the user, 2 paid but still being processed,
 * -1 failed (error holds the payment channel's status code).
 */
public interface PayCallback {
    void onPayResult(int status, String error);
}
