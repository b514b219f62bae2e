/*
 * Callback for a goods screen receiving selectable categories, a page of goods with its page type,
 * or a message.
 */
package com.valbevik.zspfsc.service.callback;

import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.ui.goods.bean.BeSelectCategory;

import java.util.List;

public interface GoodsView {
    void showCategories(List<BeSelectCategory> list);

    void showGoods(List<BeGoods> list, int pageType);

    void showGoodsMessage(String message);
}
