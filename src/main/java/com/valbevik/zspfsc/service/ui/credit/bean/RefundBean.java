/*
 * Carries one page of refund items, together with a total and an int flag marking the last page.
 */
package com.valbevik.zspfsc.service.ui.credit.bean;

import com.valbevik.zspfsc.service.base.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class RefundBean extends BaseModel implements Serializable {
    public String total;
    public ArrayList<BeRefundItem> list;
    public int isLastPage;

}
