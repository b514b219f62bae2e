/*
 * Groups friends under one key string and never hands out a null list.
 */
package com.valbevik.zspfsc.service.ui.client.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeFriendGroup extends FxBaseHolder implements Serializable {
    private String key;
    private List<BeFriend> list;

    public String getKey() {
        return key;
    }

    /**
     * A missing list yields a new empty ArrayList on each call that is not stored, so items added
     * to it are lost.
     */
    public List<BeFriend> getList() {
        return list == null ? new ArrayList<BeFriend>() : list;
    }
}
