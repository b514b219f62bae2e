/*
 * Callback receiving a paged payment history or an error message with its code.
 */
package com.valbevik.zspfsc.service.callback;

import com.valbevik.zspfsc.service.ui.purse.bean.BePayHis;

import java.util.List;

public interface PurseView {
    void showPayHistory(List<BePayHis> value, int pageType);

    void showPayError(String message, String code);
}
