package com.valbevik.zspfsc.service.ui.goods;

/**
 * 预警商品选择
 *
 */

public class AlarmGoodsListActivity extends BaseGoodsSelectActivity {
}
