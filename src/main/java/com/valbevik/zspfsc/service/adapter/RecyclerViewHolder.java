/*
 * Wraps one inflated row for BaseRecyclerAdapter and finds its child views by id, casting them to
 * TextView or ImageView for the caller.
 */
package com.valbevik.zspfsc.service.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of BaseRecyclerAdapter.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Searches the row view on every call; nothing is cached between binds.
     */
    public View findView(int id) {
        return itemView.findViewById(id);
    }

    /**
     * A view of another type under this id throws ClassCastException.
     */
    public TextView findTextView(int id) {
        return (TextView) findView(id);
    }

    public ImageView findImageView(int id) {
        return (ImageView) findView(id);
    }
}
