/*
 * Holds one page of BeNoBatchOrderItem orders and an int isLastPage flag, both readable through
 * getters only.
 */
package com.valbevik.zspfsc.service.ui.batch.bean;

import com.valbevik.zspfsc.service.base.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class BeNoBatchOrder extends BaseModel implements Serializable {
    /**
     * 是否最后一页
     */
	private int isLastPage;
    /**
     * 未分批订单列表
     */
	private ArrayList<BeNoBatchOrderItem> list;

	public int getIsLastPage() {
		return isLastPage;
	}

	public ArrayList<BeNoBatchOrderItem> getList() {
		return list;
	}

}
