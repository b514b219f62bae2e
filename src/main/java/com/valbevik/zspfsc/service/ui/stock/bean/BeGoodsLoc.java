/*
 * Describes one place where a goods item is stored: the ids, codes and names of its room and
 * location, its stock, and the public editNumber and unit. PullGoodsAdapter reads the names and
 * stock for display and writes editNumber directly while the user types. getEditNumber and getUnit
 * turn an empty value into "" so it can be shown or concatenated without printing null. The other
 * getters return fields as stored.
 */
package com.valbevik.zspfsc.service.ui.stock.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;
import com.valbevik.zspfsc.service.util.StringUtils;

/**
 *商品入库查看商品的仓库信息
 */
public class BeGoodsLoc extends FxBaseHolder {
    /**
     * Null until the user types; written directly by PullGoodsAdapter's watcher, not through a
     * setter.
     */
    public String editNumber; //编辑状态下的数量
    public String unit; // 商品单位
    private String goodsId;// 商品id
    private String goodsStock; // 商品数量
    private String id;
    private String roomCode;// 仓库code
    private String roomId; // 仓库Id
    private String roomLocCodes;// 仓位code
    /**
     * Has a getter but no setter in this class.
     */
    private String roomLocId; // 仓位编号
    private String roomLocIds; // 仓位Ids
    private String roomLocNames; // 仓位名称
    private String roomName;//仓库名称

    public String getEditNumber() {
        // Returns "" whenever StringUtils.isEmpty reports the value empty, so the EditText is
        // never given null.
        return StringUtils.isEmpty(editNumber) ? "" : editNumber;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsStock() {
        return goodsStock;
    }

    public String getId() {
        return id;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomLocCodes() {
        return roomLocCodes;
    }

    public String getRoomLocId() {
        return roomLocId;
    }

    public String getRoomLocIds() {
        return roomLocIds;
    }

    /**
     * 详细仓位
     */
    public String getRoomLocNames() {
        return roomLocNames;
    }


    public String getRoomName() {
        return roomName;
    }

    public String getUnit() {
        // Appended right after getGoodsStock in the list rows, so an empty unit adds nothing
        // instead of "null".
        return StringUtils.isEmpty(unit) ? "" : unit;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsStock(String goodsStock) {
        this.goodsStock = goodsStock;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomLocCodes(String roomLocCodes) {
        this.roomLocCodes = roomLocCodes;
    }


    public void setRoomLocIds(String roomLocIds) {
        this.roomLocIds = roomLocIds;
    }

    public void setRoomLocNames(String roomLocNames) {
        this.roomLocNames = roomLocNames;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
