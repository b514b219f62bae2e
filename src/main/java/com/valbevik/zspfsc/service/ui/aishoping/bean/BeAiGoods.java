/*
 * One line of the voice shopping list: goods data from the default goods bean, plus a line key,
 * the spoken name and an edit flag.
 */
package com.valbevik.zspfsc.service.ui.aishoping.bean;

import com.valbevik.zspfsc.service.db.annotation.Id;
import com.valbevik.zspfsc.service.ui.goods.bean.BeDefaultGoods;

/**
 * 语音识别出的商品，清单中的一行
 */
public class BeAiGoods extends BeDefaultGoods {
    /**
     * Key of the line in the list; the same goods can be on several lines.
     */
    @Id
    private String dataId;
    /**
     * The goods' own id, separate from dataId, so two lines can carry the same goods.
     */
    private String id;
    private String goodsSoundsName;
    private boolean edit;

    public String getGoodsSoundsName() {
        return goodsSoundsName;
    }

    public String getId() {
        return id;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public void setGoodsSoundsName(String goodsSoundsName) {
        this.goodsSoundsName = goodsSoundsName;
    }

    @Override
    public BeAiGoods clone() {
        BeAiGoods o = null;
        try {
            // super.clone does the copying; if it throws CloneNotSupportedException, the trace is
            // printed and null is returned.
            o = (BeAiGoods) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
