/*
 * Immutable name and value pair for one cell of a statistics table, both kept as display strings.
 */
package com.valbevik.zspfsc.service.bean;

/**
 * 统计表格的一格：名称和值
 */
public class TabGradBean {
    private String key;
    private String value;

    public TabGradBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
