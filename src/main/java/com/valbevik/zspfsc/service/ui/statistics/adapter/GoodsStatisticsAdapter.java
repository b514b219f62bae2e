/*
 * Binds each GoodsStatisticsBean to an item_statistics_goods row. The name and category picture go
 * to the header, and six label/value pairs go into a nested two-column grid shown by
 * TabGradAdapter. Money amounts pass through MoneyFormat.formatYuan, while the margin rate is
 * shown as the bean's preformatted averageRateDes string.
 */
package com.valbevik.zspfsc.service.ui.statistics.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.bean.GoodsStatisticsBean;
import com.valbevik.zspfsc.service.bean.TabGradBean;
import com.valbevik.zspfsc.service.util.MoneyFormat;
import com.valbevik.zspfsc.service.util.image.ImageLoader;
import com.valbevik.zspfsc.service.widget.NoTouchRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GoodsStatisticsAdapter extends BaseRecyclerAdapter<GoodsStatisticsBean> {

    public GoodsStatisticsAdapter(Context _context, List<GoodsStatisticsBean> stringlist) {
        super(_context, stringlist, R.layout.item_statistics_goods);

    }

    @Override
    public void convert(RecyclerViewHolder helper, GoodsStatisticsBean item, int pos) {
        TextView classifyName = helper.findTextView(R.id.tv_classifyName);
        ImageView img = helper.findImageView(R.id.img);
        classifyName.setText(item.getName());
        ImageLoader.loadImage(context, item.catPicUrl, img, R.drawable.ico_default_image);
        // Built fresh on every bind because the row holder is reused for other items; the order
        // here fixes the grid order, so the six pairs fill three rows of two.
        List<TabGradBean> data = new ArrayList<>();
        data.add(new TabGradBean("成本：", MoneyFormat.formatYuan(item.purchaseAmount)));
        data.add(new TabGradBean("销售额：", MoneyFormat.formatYuan(item.orderAmount)));
        data.add(new TabGradBean("毛利：", MoneyFormat.formatYuan(item.profitAmount)));
        data.add(new TabGradBean("毛利率：", item.averageRateDes));
        data.add(new TabGradBean("押金：", MoneyFormat.formatYuan(item.depositAmount)));
        data.add(new TabGradBean("赊账：", MoneyFormat.formatYuan(item.debtAmount)));
        TabGradAdapter adapter = new TabGradAdapter(context, data);
        // The cast requires the layout's recycler view to be a NoTouchRecyclerView; any other view
        // type there throws ClassCastException.
        RecyclerView tagRecycler = (NoTouchRecyclerView) helper.findView(R.id.recycler);
        tagRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        tagRecycler.setAdapter(adapter);
        // Stops the inner grid from taking part in nested scrolling with its parent list.
        tagRecycler.setNestedScrollingEnabled(false);
    }
}
