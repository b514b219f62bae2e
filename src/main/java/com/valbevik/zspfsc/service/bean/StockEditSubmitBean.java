/*
 * Serializable request body for submitting stock-count edits. The constructor fills the user and
 * shop IDs from the current session's user, so a null user there throws NullPointerException. The
 * goods list is assigned separately through setShockGoods.
 */
package com.valbevik.zspfsc.service.bean;

import com.valbevik.zspfsc.service.contants.BeUser;
import com.valbevik.zspfsc.service.contants.UserSession;

import java.io.Serializable;
import java.util.List;

/**
 * Description: <商品盘点提交bean>
 */

public class StockEditSubmitBean implements Serializable {
    public String userId;
    public String shopId;
    public String password;
    public String storageType;
    public List<GoodsEditSubmitBean> shockGoods;

    public StockEditSubmitBean(String password,String storageType) {
        BeUser beUser = UserSession.getInstance().getUser();
        this.userId = beUser.getUserId();
        this.shopId = beUser.getShopId();
        this.password = password;
        this.storageType = storageType;
    }
    public void setShockGoods(List<GoodsEditSubmitBean> shockGoods) {
        this.shockGoods = shockGoods;
    }
}
