/*
 * Binds each OrderStatisticsBean to an order-detail card: customer name, order time, a horizontal
 * strip of goods photos, and the same six-pair money grid the other statistics adapters use. Both
 * nested lists get a new adapter and layout manager on every bind, because the card's holder is
 * recycled across orders.
 */
package com.valbevik.zspfsc.service.ui.statistics.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.bean.OrderStatisticsBean;
import com.valbevik.zspfsc.service.bean.TabGradBean;
import com.valbevik.zspfsc.service.util.DateUtil;
import com.valbevik.zspfsc.service.util.MoneyFormat;
import com.valbevik.zspfsc.service.widget.NoTouchRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsAdapter extends BaseRecyclerAdapter<OrderStatisticsBean>
{
	public OrderDetailsAdapter(Context _context, List<OrderStatisticsBean> stringlist)
	{
		super(_context, stringlist,R.layout.item_statistics_order_details);
	}

	@Override
	public void convert(RecyclerViewHolder helper, OrderStatisticsBean item, int pos)
	{
		TextView tv_shopName=helper.findTextView(R.id.tv_shopName);
		TextView tv_time=helper.findTextView(R.id.tv_time);
		tv_shopName.setText(item.customerName);
		// addTime is rendered by DateUtil.toFullDateTime after the fixed order-time label.
		tv_time.setText("下单时间："+ DateUtil.toFullDateTime(item.addTime));

		// getGoodsList supplies the photo URLs; each URL becomes one GoodsPhotoAdapter row.
		GoodsPhotoAdapter goodsPhotoAdapter = new GoodsPhotoAdapter(context, item.getGoodsList());

		RecyclerView goodsRec = (NoTouchRecyclerView) helper.findView(R.id.recycler_goods);
		LinearLayoutManager goodsManager = new LinearLayoutManager(context);
		// Horizontal orientation lays the photos out left to right in a single strip instead of
		// stacking them.
		goodsManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		goodsRec.setLayoutManager(goodsManager);
		goodsRec.setAdapter(goodsPhotoAdapter);
		goodsRec.setNestedScrollingEnabled(false);

		List<TabGradBean> data = new ArrayList<>();
		data.add(new TabGradBean("成本：", MoneyFormat.formatYuan(item.purchaseAmount)));
		data.add(new TabGradBean("销售额：", MoneyFormat.formatYuan(item.orderAmount)));
		data.add(new TabGradBean("毛利：", MoneyFormat.formatYuan(item.profitAmount)));
		data.add(new TabGradBean("毛利率：",  item.averageRateDes));
		data.add(new TabGradBean("押金：", MoneyFormat.formatYuan(item.depositAmount)));
		// The credit row reads receivables here, while OrderStatisticsAdapter fills the same label
		// from debtAmount of the same bean type.
		data.add(new TabGradBean("赊账：", MoneyFormat.formatYuan(item.receivables)));
		TabGradAdapter adapter = new TabGradAdapter(context, data);
		RecyclerView tagRecycler = (NoTouchRecyclerView) helper.findView(R.id.recycler);
		tagRecycler.setLayoutManager(new GridLayoutManager(context, 2));
		tagRecycler.setAdapter(adapter);
		tagRecycler.setNestedScrollingEnabled(false);
	}
}
