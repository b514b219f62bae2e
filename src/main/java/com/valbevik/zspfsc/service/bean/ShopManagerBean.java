/*
 * Describes one shop management entry: an int icon, a name, a target Class and up to three
 * key/value text pairs. The constructor sets the first three; the pairs are filled by numbered
 * setters.
 */
package com.valbevik.zspfsc.service.bean;

public class ShopManagerBean {

    public int icon;
    /**
     * The pairs default to empty strings, so unset slots read as empty rather than null.
     */
    public String name, key1 = "", key2 = "", key3 = "", value1 = "", value2 = "", value3 = "";
    private Class className;

    public ShopManagerBean(int icon, String name, Class className) {
        this.icon = icon;
        this.name = name;
        this.className = className;
    }

    public Class getClassName() {
        return className;
    }

    /**
     * Each setItem method writes one numbered pair, and calling it again overwrites that pair.
     */
    public void setItem1(String key1, String value1) {
        this.key1 = key1;
        this.value1 = value1;
    }

    public void setItem2(String key2, String value2) {
        this.key2 = key2;
        this.value2 = value2;
    }

    public void setItem3(String key3, String value3) {
        this.key3 = key3;
        this.value3 = value3;
    }
}
