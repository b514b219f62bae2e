/*
 * Renders one TabGradBean per item_tab_grad cell, writing its key to tv_key and its value to
 * tv_value; the statistics adapters build these lists and show them in two-column grids.
 */
package com.valbevik.zspfsc.service.ui.statistics.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.bean.TabGradBean;

import java.util.List;

public class TabGradAdapter extends BaseRecyclerAdapter<TabGradBean>
{
	public TabGradAdapter(Context _context, List<TabGradBean> stringlist)
	{
		super(_context, stringlist,R.layout.item_tab_grad);
	}
	
	@Override
	public void convert(RecyclerViewHolder helper, TabGradBean item, int pos)
	{
		TextView tv_key=helper.findTextView(R.id.tv_key);
		TextView tv_value=helper.findTextView(R.id.tv_value);
		tv_key.setText(item.getKey());
		tv_value.setText(item.getValue());
	}
}
