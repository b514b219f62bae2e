/*
 * Plain data holder for one category: its shop, category id, name and the user who added it.
 */
package com.valbevik.zspfsc.service.ui.goods.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

public class BeCategoryTempObj extends FxBaseHolder {

    public String shopId; //店铺编号
    public String goodsCategoryId; // 品类id
    public String name; //品类名
    public String addUserId; // 用户编号

}
