/*
 * A stock goods item: default goods data plus stock, room, storage time, storage flag and the user
 * who stored it. Equality and hashing use only id, so items with the same id count as one in sets,
 * maps and list lookups, whatever their other fields. In a picker the item shows its goods name.
 */
package com.valbevik.zspfsc.service.ui.stock.bean;

import com.contrarywind.interfaces.IPickerViewData;

import com.valbevik.zspfsc.service.ui.goods.bean.BeDefaultGoods;
import com.valbevik.zspfsc.service.util.StringUtils;

/***
 * 库存商品
 */
public class BeStockGoods extends BeDefaultGoods implements IPickerViewData {

    public String goodsId;
    public String id;

    public String goodsStock;//商品库存

    public String roomName;//仓库名称

    public String storageTime;//入库时间

    public String roomCode;//仓库code

    public String storagedFlag;//是否入库flag
    public String roomLocNames; // 仓位名称
    public String storagedUserName; //入库人

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BeStockGoods beStockGoodsInfo = (BeStockGoods) o;

        // Two items that both have a null id are equal.
        return id != null ? id.equals(beStockGoodsInfo.id) : beStockGoodsInfo.id == null;
    }

    /**
     * 当前商品库存
     */
    public String getGoodsStock() {
        // The "0" is written back into the field, so later direct reads of goodsStock also see
        // "0".
        if (StringUtils.isEmpty(goodsStock)) {
            goodsStock = "0";
        }
        return goodsStock;
    }

    @Override
    public String getPickerViewText() {
        return getGoodsName();
    }

    @Override
    public int hashCode() {
        // Uses only id, matching equals; a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }
}
