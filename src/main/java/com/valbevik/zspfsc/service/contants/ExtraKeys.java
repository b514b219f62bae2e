/*
 * String constants only: each one is the path of an agreement page or the about page under the
 * server address, and callers resolve the full address when they use it.
 */
package com.valbevik.zspfsc.service.contants;

/**
 * 协议等网页的地址，相对于服务器地址（AppConfig.getBaseUrl）
 */
public class ExtraKeys {
    public static final String SERVICE_AGREEMENT_URL = "agreement/service.html";
    public static final String PRIVACY_AGREEMENT_URL = "agreement/privacy.html";
    public static final String SETTLED_AGREEMENT_URL = "agreement/settled.html";
    public static final String BANK_CARD_AGREEMENT_URL = "agreement/bankcard.html";
    public static final String ABOUT_URL = "about.html";
}
