package com.valbevik.zspfsc.service.ui.main.bean;

import com.valbevik.zspfsc.service.base.BaseModel;

/**
 * Order counts per status, held as Strings. entity nests another instance of the same type.
 */
public class BeOrderNum extends BaseModel {

	public String beAll;// 全部
	public String beConfirm;// 待确定
	public String beSend;// 配送中
	public String beOver;// 已完成
	public String beEvaluation;// 待评价
	public String beDistribution;// 待配货
	public String bePay;// 待付款
	public String beForThe;// 申诉中
	public String beCancel;// 已取消

	public BeOrderNum entity;

}
