/*
 * Lists goods for storing in or taking out, each with name, stock and an action view. The action's
 * label and background depend on storagedFlag and outMode. Clicks go to the base adapter's shared
 * clickListener, and the row position is stored as a view tag so the handler can find the item.
 */
package com.valbevik.zspfsc.service.ui.stock.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.ui.stock.bean.BeStockGoods;

import java.util.List;

/***
 *入仓/出仓商品列表
 */
public class PushGoodsAdapter extends BaseRecyclerAdapter<BeStockGoods> {
    /**
     * Read only inside convert: false gives the 入仓 labels and true the 出仓 labels, and a change
     * shows only on rows bound afterwards.
     */
    public boolean outMode;

    public PushGoodsAdapter(Context ctx, List<BeStockGoods> datas) {
        super(ctx, datas, R.layout.item_push_goods);
    }

    @Override
    public void convert(final RecyclerViewHolder holder, BeStockGoods bean, int position) {
        holder.findTextView(R.id.tvTime).setText(bean.getGoodsName());
        holder.findTextView(R.id.tvNumber).setText(bean.getStock());
        TextView tvAdd = (TextView) holder.findView(R.id.tvAdd);
        // The position is recorded at bind time and is read back by the shared click listener
        // under R.id.recycler_item_tag.
        tvAdd.setTag(R.id.recycler_item_tag, position);
        tvAdd.setOnClickListener(clickListener);
        // Only the exact string "1" counts as done; with the constant on the left, a null flag
        // falls through to the active green button.
        if ("1".equals(bean.storagedFlag)) {
            tvAdd.setBackgroundResource(R.color.fx_white);
            if (outMode) {
                tvAdd.setText("已出仓");
            } else {
                tvAdd.setText("已入仓");
            }
        } else {
            tvAdd.setBackgroundResource(R.drawable.sp_btn_green_line);

            if (outMode) {
                tvAdd.setText("出仓");
            } else {
                tvAdd.setText("入仓");
            }
        }
    }
}
