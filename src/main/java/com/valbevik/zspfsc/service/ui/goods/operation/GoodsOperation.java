/*
 * Five goods-management actions as bare constants, with no fields or methods.
 */
package com.valbevik.zspfsc.service.ui.goods.operation;

/**
 * Describe: 商品管理操作
 */
public enum GoodsOperation {
    goods_edit,
    goods_price,
    goods_stock,
    goods_stock_reset,
    goods_voice
}
