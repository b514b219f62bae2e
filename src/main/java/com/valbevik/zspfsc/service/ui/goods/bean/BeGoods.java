/*
 * Goods record holding a local id, a server goods id, a sort order, the name of an applied stock
 * warning, a selection flag, an album and text-image details. Identity is the id alone, so
 * collections treat any two objects with the same id as the same goods. clone calls the superclass
 * clone and returns null if that throws CloneNotSupportedException.
 */
package com.valbevik.zspfsc.service.ui.goods.bean;

import com.valbevik.zspfsc.service.db.annotation.Id;
import com.valbevik.zspfsc.service.ui.shop.bean.BeGallery;
import com.valbevik.zspfsc.service.util.StringUtils;

import java.util.List;

/**
 * 商品
 */
public class BeGoods extends BeDefaultGoods {
    /**
     * This is the only input to equals and hashCode, so changing it after the goods is put in a
     * hash set or map loses the entry.
     */
    @Id
    private String id;
    private String goodsId;
    private String orderNum;//排序，本地库按它排序
    private String warningName;//已设置的预警名称
    private boolean choose;
    private List<BeGallery> album;
    private List<BeGoodsTextImg> goodsAppContentList;//图文详情

    /**
     * Equality and hashCode use only id, so a reloaded copy equals the listed goods.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BeGoods goods = (BeGoods) o;
        // Two goods with null ids are equal to each other, and a null id never equals a non-null
        // one.
        return id != null ? id.equals(goods.id) : goods.id == null;
    }

    public List<BeGallery> getAlbum() {
        return album;
    }

    public List<BeGoodsTextImg> getGoodsAppContentList() {
        return goodsAppContentList;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getId() {
        return id;
    }

    public String getWarningName() {
        return warningName;
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, which agrees with equals treating all null-id goods as equal.
        return id != null ? id.hashCode() : 0;
    }

    public boolean isChoose() {
        return choose;
    }

    /**
     * Goods without a warning name have no warning set yet.
     */
    public boolean isNotSet() {
        return StringUtils.isEmpty(warningName);
    }

    public void setAlbum(List<BeGallery> album) {
        this.album = album;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public void setGoodsAppContentList(List<BeGoodsTextImg> goodsAppContentList) {
        this.goodsAppContentList = goodsAppContentList;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public BeGoods clone() {
        BeGoods o = null;
        try {
            o = (BeGoods) super.clone();
        } catch (CloneNotSupportedException e) {
            // On failure the exception is printed and null is returned, so callers must check the
            // result.
            e.printStackTrace();
        }
        return o;
    }
}
