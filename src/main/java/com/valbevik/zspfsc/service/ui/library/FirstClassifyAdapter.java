/*
 * Binds each first-level classification row by putting the row's name into a title view and its
 * goods list into a nested RecyclerView. On every bind it builds a new single-column
 * LibraryGoodsAdapter over item.getList() and calls bindItemClick so taps open the goods details
 * screen. It then attaches the adapter with nested scrolling off, so the inner list grows with the
 * outer scroll instead of scrolling on its own.
 */
package com.valbevik.zspfsc.service.ui.library;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.bean.FirstClassifyValueBean;
import com.valbevik.zspfsc.service.bean.LibraryValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 货品库  一级
 *
 */

public class FirstClassifyAdapter extends BaseRecyclerAdapter<FirstClassifyValueBean> {


    /**
     * Each row inflates the second-level goods classify layout, which must contain the
     * tv_classifyName and recycler views that convert looks up.
     */
    public FirstClassifyAdapter(Context context, List<FirstClassifyValueBean> list) {
        super(context, list, R.layout.item_second_goods_classify);
    }

    @Override
    public void convert(RecyclerViewHolder holder, FirstClassifyValueBean item, int position) {

        TextView tvClassifyName = holder.findTextView(R.id.tv_classifyName);
        tvClassifyName.setText(item.getName());

        RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.recycler);
        // A new vertical LinearLayoutManager is set on every bind, so a recycled row never keeps
        // the previous row's manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        List<LibraryValueBean> data = new ArrayList<>();
        data.addAll(item.getList());
        data.addAll(item.getList());

        // Span count 1 gives each goods card a one-column figure grid, with one label/value pair
        // per line; without bindItemClick this code sets no navigation listener on the inner rows.
        LibraryGoodsAdapter libraryGoodsAdapter = new LibraryGoodsAdapter(context, item.getList(), 1);
        libraryGoodsAdapter.bindItemClick();
        recyclerView.setAdapter(libraryGoodsAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        libraryGoodsAdapter.notifyDataSetChanged();

    }

}
