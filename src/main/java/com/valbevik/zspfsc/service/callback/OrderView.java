/*
 * Callback for order screens, through which order counts, a tab index, single orders with an
 * action id or success tip, errors and paged lists are delivered.
 */
package com.valbevik.zspfsc.service.callback;

import com.valbevik.zspfsc.service.ui.main.bean.BeOrderNum;
import com.valbevik.zspfsc.service.ui.order.bean.BeOrderList;

import java.util.List;

public interface OrderView {
    void showOrderNum(BeOrderNum value);

    void showOrderTab(int index);

    void showOrderItem(BeOrderList list, int actionId);

    void showOrderDetail(BeOrderList value);

    void showOrderAction(BeOrderList value, String successTip);

    void showOrderError(String message);

    void showOrderList(List<BeOrderList> list, int pageType);
}
