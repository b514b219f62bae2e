/*
 * Inbound-order screen built on StockTabActivity. Each tab gets a StockPushFragment with a type
 * from types by position and "_type1" set to false. The fragments report back through
 * resultCallback, so the second tab's title shows the unstoraged count. A toolbar button opens
 * StockLocHisActivity, and coming back to the screen reloads every fragment from page 1.
 */
package com.valbevik.zspfsc.service.ui.stock;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxFragment;
import com.valbevik.zspfsc.service.ui.callback.ResultCallback;
import com.valbevik.zspfsc.service.ui.stock.bean.BeanStockInfoList;
import com.valbevik.zspfsc.service.ui.stock.fragment.StockPushFragment;
import com.valbevik.zspfsc.service.util.ActivityNavigator;

/**
 * 描述：入库
 */
public class StockLocationPushActivity extends StockTabActivity {
    @BindView(R.id.tool_right)
    TextView toolRight;

    /**
     * Tab position 0 maps to "1", position 1 to "0" and position 2 to an empty string.
     */
    private String[] types = {"1", "0", ""};
    private ResultCallback resultCallback = new ResultCallback() {
        @Override
        public void onResult(Object bean, int type) {
            BeanStockInfoList stockInfo = (BeanStockInfoList) bean;
            // The bean is cast without a check, so each fragment callback must pass a
            // BeanStockInfoList.
            setUnstoragedCount(stockInfo.unstoragedCount);
        }
    };

    @Override
    protected FxFragment createFragment(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("_type", types[position]);
        bundle.putBoolean("_type1", false);
        StockPushFragment fragment = new StockPushFragment();
        fragment.setCallback(resultCallback);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setUnstoragedCount(String count) {
        // Tab 1 is the one whose type is "0"; its base title from titles gets the count appended,
        // for example "(5)".
        scrollTitleBar.getTabAt(1).setText(titles[1] + "(" + count + ")");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_stock_tab);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitleText("入库单");

        toolRight.setText(R.string.fx_stock_loc_his);
        toolRight.setVisibility(View.VISIBLE);
        toolRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history screen reads "_str" and "_ids" from its intent, and this call
                // supplies neither.
                ActivityNavigator.getInstance().startActivityWithFlags(context, StockLocHisActivity.class, null, 0);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 刷新数据
        for (FxFragment fxFragment : fragments) {
            // Resetting page first makes each fragment request its first page again rather than
            // the next one.
            fxFragment.page = 1;
            fxFragment.loadData();
        }
    }
}
