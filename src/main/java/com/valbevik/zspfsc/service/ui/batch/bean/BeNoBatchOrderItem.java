/*
 * A batch order item plus a selection flag that stays false until setSelect changes it.
 */
package com.valbevik.zspfsc.service.ui.batch.bean;

/**
 * 未分批的订单，可选中加入批次
 */
public class BeNoBatchOrderItem extends BeBatchOrderItem {
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
