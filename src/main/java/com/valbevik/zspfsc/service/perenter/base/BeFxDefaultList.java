/*
 * A BaseList subtype that also carries a public goods count string.
 */
package com.valbevik.zspfsc.service.perenter.base;

import com.valbevik.zspfsc.service.base.BaseList;

/**
 * 默认列表
 */
public class BeFxDefaultList<T> extends BaseList<T> {
    public String goodsCount;
}
