/*
 * Shows profit details for one goods category: a summary grid built from the GoodsStatisticsBean
 * passed in, and a list loaded through GoodsStatisticsRequest for the given ids and date range.
 * onCreate reads the range, the ids and the bean from the intent extras and draws the summary at
 * once. It then shows the loading state and starts the request.
 */
package com.valbevik.zspfsc.service.ui.statistics;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseListActivity;
import com.valbevik.zspfsc.service.bean.GoodsStatisticsBean;
import com.valbevik.zspfsc.service.bean.TabGradBean;
import com.valbevik.zspfsc.service.presenter.GoodsStatisticsRequest;
import com.valbevik.zspfsc.service.ui.statistics.adapter.GoodsStatisticsAdapter;
import com.valbevik.zspfsc.service.ui.statistics.adapter.TabGradAdapter;
import com.valbevik.zspfsc.service.util.MoneyFormat;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GoodsStatisticsDetailsActivity extends BaseListActivity<GoodsStatisticsBean, GoodsStatisticsAdapter> {

    private String startTime = "";
    private String endTime = "";
    private String ids;
    GoodsStatisticsRequest presenter;
    GoodsStatisticsBean goodsBean;
    @BindView(R.id.recycler_classify)
    public RecyclerView recycler_classify;
    @BindView(R.id.tv_classifyName)
    TextView tv_classifyName;//分类名称
    @BindView(R.id.img)
    ImageView img;

    /**
     * goodsBean must already be set from the extras; if the _object extra is missing it stays
     * null, and this method fails on its first line.
     */
    private void setupSummary() {
        tv_classifyName.setText(goodsBean.catName);
        ImageLoader.loadImage(context, goodsBean.catPicUrl, img, R.drawable.ico_default_image);
        List<TabGradBean> list = new ArrayList<>();
        // Money values go through MoneyFormat.formatYuan, while the margin rate row uses
        // averageRateDes as ready-made text.
        list.add(new TabGradBean("成本：", MoneyFormat.formatYuan(goodsBean.purchaseAmount)));
        list.add(new TabGradBean("销售额：", MoneyFormat.formatYuan(goodsBean.orderAmount)));
        list.add(new TabGradBean("毛利：", MoneyFormat.formatYuan(goodsBean.profitAmount)));
        list.add(new TabGradBean("毛利率：", goodsBean.averageRateDes));
        list.add(new TabGradBean("押金：", MoneyFormat.formatYuan(goodsBean.depositAmount)));
        list.add(new TabGradBean("赊账：", MoneyFormat.formatYuan(goodsBean.receivables)));
        TabGradAdapter tabAdapter = new TabGradAdapter(context, list);
        // A grid with span 1 lays the six rows out in a single column.
        recycler_classify.setLayoutManager(new GridLayoutManager(context, 1));
        recycler_classify.setAdapter(tabAdapter);
        // Nested scrolling is turned off so the grid does not scroll on its own inside the page's
        // scrolling content.
        recycler_classify.setNestedScrollingEnabled(false);
    }

    @Override
    protected GoodsStatisticsAdapter createAdapter() {
        return new GoodsStatisticsAdapter(context, items);
    }

    @Override
    public void loadData() {
        // The base class runs its own load step first, and then the request is sent with the
        // current ids and dates.
        super.loadData();
        presenter.loadGoodsStatisticsByDate(ids, startTime, endTime);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_statements_goods_details);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setTitle("单品利润");
        // The presenter must exist before loadData runs, so it is created before the extras are
        // read and the load starts.
        presenter = new GoodsStatisticsRequest(this);
        startTime = intentExtras.getString("_startTime");
        endTime = intentExtras.getString("_endTime");
        ids = intentExtras.getString("_ids");
        goodsBean = (GoodsStatisticsBean) intentExtras.getSerializable("_object");
        setupSummary();
        showLoading();
        loadData();
    }
}
