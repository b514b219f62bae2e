/*
 * Reuses the batch goods screen with its own title, query parameters and empty-list text: the
 * parent's filter fields feed buildQueryParams, and finishRefresh replaces the empty-state
 * message.
 */
package com.valbevik.zspfsc.service.ui.print;

import android.os.Bundle;

import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.util.StringUtils;

import java.util.TreeMap;

public class BuyerGoodsActivity extends BatchGoodsActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("采购单");
    }

    @Override
    protected TreeMap buildQueryParams() {
        // Each optional filter is added only when non-empty, while sortPurType "P" and the
        // session's shopId are sent every time; for example, with only beginTime set the map holds
        // enterBeginTime, shopId and sortPurType, in the TreeMap's sorted key order.
        TreeMap treeMap = new TreeMap();
        if(!StringUtils.isEmpty(beginTime))
            treeMap.put("enterBeginTime",beginTime);
        if(!StringUtils.isEmpty(endTime))
            treeMap.put("enterEndTime",endTime);
        if(!StringUtils.isEmpty(speedFlag))
            treeMap.put("speedFlag",speedFlag);
        if(!StringUtils.isEmpty(orderStatus))
            treeMap.put("status",orderStatus);
        if(!StringUtils.isEmpty(batchId))
            treeMap.put("batchId", batchId);
        treeMap.put("sortPurType", "P");
        treeMap.put("shopId", UserSession.getInstance().getShopId2());
        if (!StringUtils.isEmpty(goodsName))
            treeMap.put("goodsName", goodsName);
        return treeMap;
    }

    @Override
    public void finishRefresh(int lastIndex) {
        super.finishRefresh(lastIndex);
        tvNull.setText("暂无采购单");
    }
}
