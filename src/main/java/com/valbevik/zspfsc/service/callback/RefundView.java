/*
 * Callback receiving a refund item, a refund-complete signal, or an error message.
 */
package com.valbevik.zspfsc.service.callback;

import com.valbevik.zspfsc.service.ui.credit.bean.RefundBean;

public interface RefundView {
    void showRefund(RefundBean item);

    void onRefundDone();

    void showRefundError(String message);
}
