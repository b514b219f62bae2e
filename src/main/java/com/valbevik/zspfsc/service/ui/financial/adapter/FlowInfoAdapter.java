/*
 * Fills one nested detail row per BeFlowInfo with its customer type name and three amounts, each
 * formatted through its own string resource; FinancialFlowAdapter creates one of these for each
 * flow record's detail list.
 */
package com.valbevik.zspfsc.service.ui.financial.adapter;

import android.content.Context;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.ui.financial.bean.BeFlowInfo;

import java.util.List;

public class FlowInfoAdapter extends BaseRecyclerAdapter<BeFlowInfo> {
    public FlowInfoAdapter(Context mContext, List<BeFlowInfo> mDatas) {
        super(mContext, mDatas, R.layout.item_flow_info);
    }
    @Override
    public void convert(RecyclerViewHolder holder, BeFlowInfo beFlowInfo, int i) {
        holder.findTextView(R.id.tvName).setText(beFlowInfo.customerTypeName);
        // Amounts arrive as floats parsed from the bean's strings, so each resource's format
        // specifier must accept a float argument.
        holder.findTextView(R.id.tvWx).setText(context.getString(R.string.fx_wx_amount,beFlowInfo.getWxAmount()));
        holder.findTextView(R.id.tvXj).setText(context.getString(R.string.fx_xj_amount,beFlowInfo.getCashAmount()));
        holder.findTextView(R.id.tvZfb).setText(context.getString(R.string.fx_zfb_amount,beFlowInfo.getAliAmount()));
    }
}
