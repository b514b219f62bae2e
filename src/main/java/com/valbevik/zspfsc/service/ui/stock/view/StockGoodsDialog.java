/*
 * Shows a list of stock goods in a dialog with a transparent style and a pop animation. The
 * constructor inflates the layout and wires the list and its close control, and setGoods later
 * replaces the items shown. The adapter is built around the dialog's own list, so setGoods changes
 * that list in place and then notifies the adapter.
 */
package com.valbevik.zspfsc.service.ui.stock.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.ui.stock.adapter.StockLocGoodsAdapter;
import com.valbevik.zspfsc.service.ui.stock.bean.BeStockGoods;

import java.util.ArrayList;
import java.util.List;

public class StockGoodsDialog extends Dialog {
    private StockLocGoodsAdapter adapter;
    protected Context context;
    protected View contentView;
    /**
     * Shared with the adapter by reference and empty at first, so the list shows nothing until
     * setGoods is called.
     */
    private List<BeStockGoods> goods = new ArrayList<>();

    public StockGoodsDialog(Context context) {
        super(context, R.style.transparentDialog);
        this.context = context;
        inflateLayout(R.layout.dialog_stock_goods_list);
    }

    private void inflateLayout(int i) {
        getWindow().setWindowAnimations(R.style.pop_anim_style);
        // setupList searches this view, so it must be assigned before setupList runs and before
        // setContentView attaches it.
        this.contentView = LayoutInflater.from(this.context).inflate(i, null);
        setupList();
        setContentView(this.contentView);
    }

    /**
     * Copies the given entries into the shared list, replacing the old ones; an empty list clears
     * the dialog.
     */
    public void setGoods(List<BeStockGoods> goodsList) {
        this.goods.clear();
        this.goods.addAll(goodsList);
        this.adapter.notifyDataSetChanged();
    }

    public void setupList() {
        ListView listView = (ListView) this.contentView.findViewById(R.id.goodsList);
        // The tvDelete control only closes the dialog; no goods are removed.
        this.contentView.findViewById(R.id.tvDelete).setOnClickListener(view -> onDeleteClick(view));
        this.adapter = new StockLocGoodsAdapter(this.context, this.goods);
        listView.setAdapter(this.adapter);
    }

    private void onDeleteClick(View view) {
        dismiss();
    }
}
