/*
 * Holds one goods line shown to a buyer: name, spec, unit, required amount, formatted price, its
 * own id and its order id, all kept as strings and exposed only through getters.
 */
package com.valbevik.zspfsc.service.ui.buyer.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

public class BeBuyerGoods extends FxBaseHolder{
	
	/**
	 * 商品名称
	 */
	private String goodsName;

	/**
	 * 规格单位
	 */
	private String spec;

	/**
	 * 商品单位
	 */
	private String unit;

	/**
	 * 所需数量
	 */
	private String purchaseAmount;
	
	/**
	 * 价格
	 */
	private String shopPriceFmt;
		
	/**
	 * 商品ID
	 */
	private String id;
	/**
	 * 订单ID
	 */
	private String orderId;

	public String getGoodsName() {
		return goodsName;
	}
	
	public String getSpec() {
		return spec;
	}

	public String getUnit() {
		return unit;
	}
	
	
	public String getId() {
		return id;
	}

	public String getPurchaseAmount() {
		return purchaseAmount;
	}
	
	public String getShopPriceFmt() {
		return shopPriceFmt;
	}
	
	public String getOrderId() {
		return orderId;
	}


	/**
	 * Identity rests on id alone, so two goods with equal ids match even if their price or amount
	 * differ, and two with null ids also match; FrBuyerGoods relies on this when it removes a
	 * confirmed item from its list.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		BeBuyerGoods that = (BeBuyerGoods) o;

		return id != null ? id.equals(that.id) : that.id == null;
	}

	@Override
	public int hashCode() {
		return id != null ? id.hashCode() : 0;
	}
}
