/*
 * One payment-history record shown by PayHisAdapter, extending BaseModel rather than the
 * FxBaseHolder base used by the other beans. There, its type ("1" or "2"), applyStatus and
 * sourceType choose the row's texts, and an instance with an empty id serves as the header item.
 * All values are stored as strings.
 */
package com.valbevik.zspfsc.service.ui.purse.bean;

import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.util.NumberParser;

public class BePayHis extends BaseModel {

    private String amount;
    private String cardName;
    private String bankNo;
    private String id;
    private String addTime;
    private String avator;
    private String sourceType;
    private String applyStatus;
    private String type;
    private String payType;
    private String payUser;
    private String companyName;
    private String userName;
    private String cardId;

    public String getAddTime() {
        return addTime;
    }

    public String getAmount() {
        return amount;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public String getAvator() {
        return avator;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getId() {
        return id;
    }

    // Returns "<label>&<drawable resource id>"
    public String getPayType() {
        // payType is parsed to an int. The values 0, 1 and 2 each map to a fixed label and
        // resource pair, and any other number returns an empty string.
        int value = NumberParser.toInt(payType);
        if (value == 0) {
            return "银联支付&2131231373";
        } else if (value == 1) {
            return "支付宝支付&2131231383";
        } else if (value == 2) {
            return "支付宝支付&2131231368";
        }
        return "";
    }

    public String getPayUser() {
        return payUser;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }
}
