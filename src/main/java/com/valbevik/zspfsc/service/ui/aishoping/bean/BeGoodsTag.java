/*
 * Holds one spoken-name tag for a goods item: its sounds id, name and order number, with HTML
 * display text built from the fx_goods_tag string. Tags compare and hash by name alone, so the id
 * and order number play no part in a list's contains or remove.
 */
package com.valbevik.zspfsc.service.ui.aishoping.bean;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.io.Serializable;

public class BeGoodsTag extends FxBaseHolder implements Serializable {
    private String goodsSoundsId;
    private String goodsSoundsName;
    private String orderNum;

    public BeGoodsTag() {
    }

    /**
     * Used for locally typed tags; goodsSoundsId stays null.
     */
    public BeGoodsTag(String goodsSoundsName, String orderNum) {
        this.goodsSoundsName = goodsSoundsName;
        this.orderNum = orderNum;
    }

    public String getGoodsSoundsId() {
        return goodsSoundsId;
    }

    public String getGoodsSoundsName() {
        return goodsSoundsName;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public Spanned getTagText(Context context) {
        return Html.fromHtml(context.getString(R.string.fx_goods_tag, goodsSoundsName, orderNum));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BeGoodsTag tag = (BeGoodsTag) o;
        return goodsSoundsName.equals(tag.goodsSoundsName);
    }

    @Override
    public int hashCode() {
        return goodsSoundsName.hashCode();
    }
}
