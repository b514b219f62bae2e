/*
 * Shows the goods of one stock page in three tabs, each a PushGoodsFragment filtered by a status
 * value. Every fragment gets the page id, the formatted time and the in/out mode, and reports
 * counts back through a shared callback that rewrites the tab titles. The intent extras are read
 * in initViews, and onCreate relies on them to add the time header. Returning to the screen
 * reloads every tab from page 1.
 */
package com.valbevik.zspfsc.service.ui.stock;

import android.os.Bundle;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxFragment;
import com.valbevik.zspfsc.service.ui.callback.ResultCallback;
import com.valbevik.zspfsc.service.ui.stock.bean.BeStockPage;
import com.valbevik.zspfsc.service.ui.stock.bean.BeanStockInfoList;
import com.valbevik.zspfsc.service.ui.stock.fragment.PushGoodsFragment;
import com.valbevik.zspfsc.service.util.DateUtil;

/**
 * 商品列表
 */
public class StockGoodsListActivity extends StockTabActivity {

    private BeStockPage stockPage;
    private String addTime;
    /**
     * Status filter per tab position: tab 0 gets "1", tab 1 gets "0", tab 2 gets an empty value.
     */
    private String[] statusTypes = {"1","0",""};
    /**
     * True when the page describes stock going out; it changes the tab titles and the time header.
     */
    private boolean showOutStock=false;
    @Override
    protected FxFragment createFragment(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("_type", statusTypes[position]);
        bundle.putString("_ids", stockPage.getId());
        bundle.putString("_time", addTime);
        bundle.putBoolean("_type1", showOutStock);
        PushGoodsFragment fragment=new PushGoodsFragment();
        fragment.setCallback(countCallback);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Every fragment shares this callback, so whichever one loads last sets all three tab counts.
     */
    private ResultCallback countCallback=new ResultCallback(){
        @Override
        public void onResult(Object obj, int whut) {
            BeanStockInfoList list=(BeanStockInfoList)obj;
            updateTabCounts(list.allAtoragedCount,list.unstoragedCount,list.storagedCount);
        }
    };


    /**
     * Example: "10", "4" and "6" produce the titles title0(10), title1(4) and title2(6); the
     * arguments are mapped to tabs 0, 1 and 2 in the order given.
     */
    public void updateTabCounts(String allcount,String outcount,String incount){
        scrollTitleBar.getTabAt(0).setText(titles[0]+"("+allcount+")");
        scrollTitleBar.getTabAt(1).setText(titles[1]+"("+outcount+")");
        scrollTitleBar.getTabAt(2).setText(titles[2]+"("+incount+")");
    }

    @Override
    protected void initViews() {
        super.initViews();
        stockPage = (BeStockPage) getIntent().getSerializableExtra("_object");
        addTime= DateUtil.toFullDateTime(stockPage.getAddTime());
        showOutStock = getIntent().getBooleanExtra("_type", false);
        // In out-stock mode only tabs 1 and 2 are relabeled, and tab 0 keeps its base title.
        if(showOutStock){
            titles[1]="未出库";
            titles[2]="已出库";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("商品清单");
        if(showOutStock) {
            TextView libTime = (TextView) getLayoutInflater().inflate(R.layout.view_lib_time, null);
            libTime.setText("出库时间：" + addTime);
            // The time header goes in at position 1 of the tab container.
            ll_tab.addView(libTime, 1);
        }else{
            TextView libTime = (TextView) getLayoutInflater().inflate(R.layout.view_lib_time, null);
            libTime.setText("入库时间：" + addTime);
            ll_tab.addView(libTime, 1);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        for (FxFragment fragment : fragments) {
            fragment.page = 1;
            fragment.loadData();
        }
    }
}
