/*
 * One entry of a payment method list: icon resource, label and type code, all public and set in
 * the constructor.
 */
package com.valbevik.zspfsc.service.ui.assets.bean;

import java.io.Serializable;

/**
 * 支付方式：1 微信，2 支付宝
 */
public class BePayInfo implements Serializable {
    public int resId;
    public String title;
    public int type;

    public BePayInfo(int resId, String title, int type) {
        this.resId = resId;
        this.title = title;
        this.type = type;
    }
}
