/*
 * Request body for paged warning-goods queries and for adding a named entry, with public fields
 * filled from UserSession. setPageNum(int) sets the page and also refreshes shopId, addUserId and
 * userId from the session, while setPageNum() advances the page by one. The two-argument
 * constructor takes the shop and user ids from the session user instead.
 */
package com.valbevik.zspfsc.service.bean;

import com.valbevik.zspfsc.service.contants.BeUser;
import com.valbevik.zspfsc.service.contants.UserSession;

import java.util.List;

public class AdventBean {

    public String shopId, userId;
    public List<EventCatGoodsBean> TemporaryWarningGoodsList;
    public List<EventCatGoodsBean> warningGoodsList;
    public String id;
    /**
     * pageSize defaults to 15; pageNum starts at 0 until it is set.
     */
    public int pageSize = 15, pageNum;
    public String addUserId;
    public String lv1;
    public String name;
    public String stockTemporaryWarningId;
    public List<EventCatGoodsBean> getTemporaryWarningGoodsList() {
        return TemporaryWarningGoodsList;
    }

    public List<EventCatGoodsBean> getWarningGoodsList() {
        return warningGoodsList;
    }

    /**
     * Calling this method is what fills the three id fields on an instance built with the
     * no-argument constructor; the ids are reread from the session on each call.
     */
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
        shopId = UserSession.getInstance().getShopId2();
        addUserId = UserSession.getInstance().getUserId();
        userId = UserSession.getInstance().getUserId();
    }

    public void setWarningGoodsList(List<EventCatGoodsBean> warningGoodsList) {
        this.warningGoodsList = warningGoodsList;
    }

    /**
     * Moves to the next page, from 1 to 2 for example, and leaves the ids as they were last set.
     */
    public void setPageNum() {
        ++pageNum;
    }

    public AdventBean() {
    }

    /**
     * Sets shopId, addUserId, name and lv1; userId is left null.
     */
    public AdventBean(String name, String lv) {
        BeUser user = UserSession.getInstance().getUser();
        shopId = user.getShopId();
        addUserId = user.getUserId();
        this.name = name;
        this.lv1 = lv;
    }
}
