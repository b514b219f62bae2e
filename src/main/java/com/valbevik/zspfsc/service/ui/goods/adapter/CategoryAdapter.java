/*
 * Shows a list of categories in which a check icon marks the row whose id matches selectedId. Only
 * the row at selectedPosition expands its nested list of sub-items. Each bind builds a fresh
 * SecondItemAdapter for a row's children and attaches the one shared itemClickListener. A tap on a
 * child looks up the category at selectedPosition, not at the tapped row, and passes a joined name
 * and id pair to the callback. selectedPosition must therefore point at the expanded row before
 * its children can be tapped.
 */
package com.valbevik.zspfsc.service.ui.goods.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.goods.bean.BeSecondItem;
import com.valbevik.zspfsc.service.ui.goods.bean.BeSelectCategory;
import com.valbevik.zspfsc.service.util.StringUtils;

import java.util.List;

/**
 * 分类列表适配器，选中项展开子分类
 *
 */
public class CategoryAdapter extends MultiLayoutAdapter<BeSelectCategory> {
    /**
     * Compared with each row's id through StringUtils.isEquals to decide which row gets the check
     * icon; it is independent of selectedPosition.
     */
    public String selectedId;
    /**
     * Called directly by the child click listener, so it has to be set before any child row is
     * tapped.
     */
    public OnCategoryClickListener callback;
    /**
     * Starts at 0, so the first category's children are expanded until setSelectedPosition is
     * called; the child click handler also reads it.
     */
    private int selectedPosition;

    public CategoryAdapter(Context context, List<BeSelectCategory> objects, OnCategoryClickListener callback) {
        super(context, objects, R.layout.item_goods_classify_stair);
        this.callback = callback;
    }

    @Override
    public void convert(ViewHolder holder, final int position, BeSelectCategory data) {
        TextView textView = (TextView) holder.getView(R.id.tv);
        textView.setText(data.getName());
        if (StringUtils.isEquals(selectedId, data.getId())) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_true, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // A category without children hides the inner list in the else branch, so a reused row
        // never keeps another category's children visible.
        if (data.getList() != null && data.getList().size() > 0) {
            ListView listView = (ListView) holder.getView(R.id.listView);
            listView.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
            // A new inner adapter is built on every bind, so the expanded list always shows
            // data.getList() as it is at bind time.
            listView.setAdapter(new SecondItemAdapter(context, data.getList()));
            listView.setOnItemClickListener(itemClickListener);
        } else {
            holder.getView(R.id.listView).setVisibility(View.GONE);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Example: with selectedPosition 2, tapping child 1 of category "Fruit" whose child is
            // "Apple" with parentId "10" and id "15" sends position 1, name "Fruit-Apple" and ids
            // "10,15".
            BeSelectCategory category = items.get(selectedPosition);
            BeSecondItem item = (BeSecondItem) category.getList().get(position);
            String name = category.getName() + "-" + ((BeSecondItem) category.getList().get(position)).getName();
            String id_s = item.getParentId() + "," + item.getId();
            callback.onCategoryClick(position, name, id_s);
        }
    };

    public interface OnCategoryClickListener {
        void onCategoryClick(int position, String cat_name, String cat_ids);
    }
}
