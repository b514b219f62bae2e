package com.valbevik.zspfsc.service.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valbevik.zspfsc.service.base.ViewHolder;

import java.util.List;

/**
 * ListView/GridView adapter over a shared list. Every row uses the layout picked by setViewType,
 * an index into the layouts passed to the constructor (0 by default).
 */
public abstract class MultiLayoutAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> items;
    private int[] layoutIds;
    private int viewType;

    public MultiLayoutAdapter(Context context, List<T> items, int... layoutIds) {
        this.context = context;
        this.items = items;
        this.layoutIds = layoutIds;
    }

    /**
     * Does not redraw the list; call notifyDataSetChanged afterwards.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Positions past the end of the list (subclasses may report more rows) give null.
     */
    @Override
    public T getItem(int position) {
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutIds[viewType], viewType);
        convert(holder, position, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, int position, T item);
}
