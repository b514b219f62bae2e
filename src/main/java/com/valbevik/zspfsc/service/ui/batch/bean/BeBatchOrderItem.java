/*
 * Holds one order within a batch, with every field a string and readable through getters only.
 * BatchOrderItemAdapter reads the customer, time, status and amount fields, and uses getId, not
 * getOrderId, when removing the order from its batch.
 */
package com.valbevik.zspfsc.service.ui.batch.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

public class BeBatchOrderItem extends FxBaseHolder {
	private String shippingFee;
	private String orderStatus;
	private String batchId;
	private String bestTime;
	private String customerHeadPic;
	private String customerType;
	private String orderId;
	private String batchName;
	private String customerName;
	private String goodsAmount;
	private String orderAddTime;
	private String id;
	private String speedFlag;
	private String orderAmount;
    /**
     * 配送费
     */
	public String getShippingFee() {
		return shippingFee;
	}
    /**
     * 订单状态
     */
	public String getOrderStatus() {
		// Numeric status code kept as text; BatchOrderItemAdapter.statusLabel converts it for
		// display.
		return orderStatus;
	}
    /**
     * 批次ID
     */
	public String getBatchId() {
		return batchId;
	}
    /**
     * 订单最佳送达时间
     */
	public String getBestTime() {
		return bestTime;
	}
    /**
     * 客户头像
     */
	public String getCustomerHeadPic() {
		return customerHeadPic;
	}
    /**
     * 客户类别
     */
	public String getCustomerType() {
		// The adapters compare this with "3" to pick the frequent-customer icon.
		return customerType;
	}
    /**
     * 订单ID
     */
	public String getOrderId() {
		return orderId;
	}
    /**
     * 批次名称
     */
	public String getBatchName() {
		return batchName;
	}
    /**
     * 客户名称
     */
	public String getCustomerName() {
		return customerName;
	}
    /**
     * 商品金额
     */
	public String getGoodsAmount() {
		return goodsAmount;
	}
    /**
     * 订单创建时间
     */
	public String getOrderAddTime() {
		return orderAddTime;
	}

	/**
	 * Identifier sent to BatchItemApi.removeBatchOrder when this order is removed from its batch;
	 * it is a separate field from orderId.
	 */
	public String getId() {
		return id;
	}
    /**
     * 加急状态
     */
	public String getSpeedFlag() {
		return speedFlag;
	}
    /**
     * 订单总额
     */
	public String getOrderAmount() {
		return orderAmount;
	}

}
