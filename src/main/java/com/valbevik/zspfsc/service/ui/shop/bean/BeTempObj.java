/*
 * Builds a payload for album updates from an empty BeAuthAlbum list and the session user's id and
 * shop id, both read once at construction.
 */
package com.valbevik.zspfsc.service.ui.shop.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;
import com.valbevik.zspfsc.service.contants.BeUser;
import com.valbevik.zspfsc.service.contants.UserSession;

import java.util.ArrayList;
import java.util.List;

public class BeTempObj extends FxBaseHolder {

    public List<BeAuthAlbum> albumList;
    public String updateUserId;
    public String shopId;

    public BeTempObj(){
        albumList = new ArrayList<>();
        // The user is dereferenced directly, so the session must hold a user before this object is
        // built.
        BeUser user = UserSession.getInstance().getUser();
        updateUserId = user.getUserId();
        shopId = user.getShopId();
    }

}
