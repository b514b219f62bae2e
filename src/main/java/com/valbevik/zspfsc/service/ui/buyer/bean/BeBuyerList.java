/*
 * A page of buyer goods together with the unpurchased and purchased counts used for the tab
 * titles.
 */
package com.valbevik.zspfsc.service.ui.buyer.bean;

import com.valbevik.zspfsc.service.base.BaseList;

public class BeBuyerList extends BaseList<BeBuyerGoods> {
	public String unPurchaseNum;
	public String purchaseNum;
}
