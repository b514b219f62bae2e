/*
 * Outbound-order screen built on StockTabActivity. Each of the three tabs gets a
 * StockPullFragment, whose type argument comes from types by tab position, with the "_type1" flag
 * set to true. Each fragment reports its loaded BeanStockInfoList through the shared callback, and
 * the callback puts the unstoraged count into the second tab's title. Coming back to the screen
 * reloads every fragment from page 1.
 */
package com.valbevik.zspfsc.service.ui.stock;

import android.os.Bundle;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxFragment;
import com.valbevik.zspfsc.service.ui.callback.ResultCallback;
import com.valbevik.zspfsc.service.ui.stock.bean.BeanStockInfoList;
import com.valbevik.zspfsc.service.ui.stock.fragment.StockPullFragment;

/**
 * 描述：出库
 */
public class StockLocationPullActivity extends StockTabActivity {
    /**
     * Tab position 0 maps to "1", position 1 to "0" and position 2 to an empty string; a position
     * above 2 would throw.
     */
    private String[] types = {"1", "0", ""};
    private ResultCallback callback = new ResultCallback() {
        @Override
        public void onResult(Object bean, int type) {
            BeanStockInfoList stockInfo = (BeanStockInfoList) bean;
            setUnstoragedCount(stockInfo.unstoragedCount);
        }
    };

    @Override
    protected FxFragment createFragment(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("_type", types[position]);
        bundle.putBoolean("_type1", true);
        StockPullFragment stockPullFragment = new StockPullFragment();
        stockPullFragment.setCallback(callback);
        stockPullFragment.setArguments(bundle);
        return stockPullFragment;

    }

    public void setUnstoragedCount(String count) {
        scrollTitleBar.getTabAt(1).setText(titles[1] + "(" + count + ")");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_stock_tab);
        // Only the second and third titles are set here, before the base class builds the tabs
        // from them.
        titles[1] = "未出库";
        titles[2] = "已出库";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitleText("出库单");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 刷新数据
        for (FxFragment fxFragment : fragments) {
            // Resetting page first makes each fragment request its first page again.
            fxFragment.page = 1;
            fxFragment.loadData();
        }
    }
}
