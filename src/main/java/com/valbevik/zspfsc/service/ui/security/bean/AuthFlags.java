/*
 * Combines and tests integer permission bits, and AuthType pairs each permission's code with a
 * label.
 */
package com.valbevik.zspfsc.service.ui.security.bean;

public class AuthFlags {

    public int toFlags(int authType) {
        int flags = 0;
        flags = flags | authType;
        return flags;
    }

    public boolean hasFlag(int auth, int authType) {
        // True only when every bit of authType is set in auth. For example, auth 11 with authType
        // 10 gives 11&10=10, so the result is true. An authType of 0 always gives true.
        return (auth&authType) == authType;
    }

    public enum AuthType {
        AUTH_CZ(1, "RESET_STOCK"), //重置库存
        AUTH_HK(100, "PAY_BACK"), // 会员充值回款
        AUTH_SZ(10, "CHANGE_GOODS_PRICE"), //商品售价改价格

        ;
        private int code;
        private String label;

        AuthType(int code, String label) {
            this.code = code;
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public int getCode() {
            return code;
        }
    }
}
