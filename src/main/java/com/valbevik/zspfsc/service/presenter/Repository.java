/*
 * Integer tags of request results, grouped by the caller that uses them; the same value appears in
 * more than one group.
 */
package com.valbevik.zspfsc.service.presenter;

/**
 * 请求结果的标记，页面按它区分 showResult / showListResult 的结果
 */
public class Repository {
    /**
     * ApplyApi.submitApply：提现（1）与充值（2）
     */
    public final int DEALDETAIL_CARD = 1;
    public final int DEALDETAIL_PAY = 2;
    /**
     * StatementPresenter 的客户列表
     */
    public final int INT_2 = 2;
    /**
     * 账户余单状态
     */
    public final int ACCOUNT = 3;
    /**
     * OrderGoodsPresenter：保存订单商品（2）、语音查商品（4）
     */
    public final int UI_CHILD_ACTION = 2;
    public final int UI_LOAD_SEARCH = 4;
}
