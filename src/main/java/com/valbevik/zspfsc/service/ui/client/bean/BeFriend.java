/*
 * Holds one friend or friend request as strings (ids, company, names, avatar, phone), plus an int
 * selection mark that the UI can set and read. getName and getNickName each fall back on the
 * other, so a view gets a label when only one of the two names is filled.
 */
package com.valbevik.zspfsc.service.ui.client.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;
import com.valbevik.zspfsc.service.util.StringUtils;

import java.io.Serializable;

public class BeFriend extends FxBaseHolder implements Serializable{
    private String applyId;//申请者ID
    private String companyId;
    private String companyName;
    private String consumerId;
    private String firstLetter;
    private String flag;
    private String friendId;
    private String id;
    private String name;
    private String nickName;
    private String headPic;
    private String hxId;
    private String phone;

    /**
     * Stored as an int rather than a boolean; the code here only stores and returns it, and a new
     * object holds 0.
     */
    private int select;

    public String getApplyId() {
        return applyId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public String getFlag() {
        return flag;
    }

    public String getFriendId() {
        return friendId;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getHxId() {
        return hxId;
    }

    public String getId() {
        return id;
    }

    /**
     * Falls back to nickName when StringUtils.isEmpty(name) is true; if both are missing the
     * result is whatever nickName holds, which can be null or "".
     */
    public String getName() {
        return StringUtils.isEmpty(name)?nickName:name;
    }

    /**
     * Mirror of getName: a null or "" nickName yields name instead, e.g. name "Li" with nickName
     * "" returns "Li", so setName and setNickName both change what both getters return.
     */
    public String getNickName() {
        if(nickName == null || "".equals(nickName))
            return name;
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public int getSelect() {
        return select;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}
