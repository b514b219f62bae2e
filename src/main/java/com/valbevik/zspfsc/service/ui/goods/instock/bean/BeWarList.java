/*
 * Adds brand and category lists of type E to a base list of T.
 */
package com.valbevik.zspfsc.service.ui.goods.instock.bean;

import com.valbevik.zspfsc.service.base.BaseList;

import java.util.List;

public class BeWarList<T,E> extends BaseList<T> {
    public List<E> goodsBrandMaps;
    public List<E> goodsCategorieMaps;
}
