/*
 * Holds one batch as shown in the batch list: name, add time, order count and id, all kept as
 * strings and exposed only through getters.
 */
package com.valbevik.zspfsc.service.ui.batch.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

public class BeBatchItem extends FxBaseHolder {
	private String name;
	private String addTime;
	private String batchCount;
	private String id;
    /**
     * 添加时间
     */
	public String getAddTime() {
		return addTime;
	}
    /**
     * 批次订单数
     */
	public String getBatchCount() {
		return batchCount;
	}
    /**
     * 批次ID
     */
	public String getId() {
		return id;
	}
    /**
     * 批次名称
     */
	public String getName() {
		return name;
	}

}
