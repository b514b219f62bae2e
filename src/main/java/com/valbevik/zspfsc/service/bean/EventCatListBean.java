/*
 * Serializable wrapper around a list of EventCatGoodsBean. The constructor stores the reference it
 * is given.
 */
package com.valbevik.zspfsc.service.bean;

import java.io.Serializable;
import java.util.List;

public class EventCatListBean implements Serializable {
    public List<EventCatGoodsBean> list;

    public EventCatListBean(List<EventCatGoodsBean> list) {
        this.list = list;
    }
}
