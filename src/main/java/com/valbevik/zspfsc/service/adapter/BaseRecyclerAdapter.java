package com.valbevik.zspfsc.service.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.listener.OnItemClickListener;
import com.valbevik.zspfsc.service.adapter.listener.OnItemLongClickListener;
import com.valbevik.zspfsc.service.util.ActivityNavigator;

import java.util.List;

/**
 * RecyclerView adapter over a shared list. The view type returned by getItemViewType is the index
 * of the layout passed to the constructor (0 by default).
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected Context context;
    protected List<T> items;
    private int[] layoutIds;
    protected OnItemClickListener clickListener;
    protected OnItemLongClickListener longClickListener;

    public BaseRecyclerAdapter(Context context, List<T> items, int... layoutIds) {
        this.context = context;
        this.items = items;
        this.layoutIds = layoutIds;
    }

    /**
     * Row clicks reach the listener with the row position, which is kept in the row view's
     * recycler_item_tag tag; subclasses may set the same listener and tag on child views.
     */
    public void setClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(context).inflate(layoutIds[viewType], parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Set before convert, so a subclass may replace the row listeners.
        holder.itemView.setTag(R.id.recycler_item_tag, position);
        if (clickListener != null) holder.itemView.setOnClickListener(clickListener);
        if (longClickListener != null) holder.itemView.setOnLongClickListener(longClickListener);
        convert(holder, getItem(position), position);
    }

    public abstract void convert(RecyclerViewHolder holder, T item, int position);

    public void openActivityWithBundle(Class clazz, Bundle bundle) {
        ActivityNavigator.getInstance().startActivityWithFlags(context, clazz, bundle, 0);
    }
}
