/*
 * Backs list adapter rows. The holder hangs on its inflated item view as the tag; get reuses that
 * holder from a recycled convertView, or inflates a new one when there is no holder or its type
 * differs. getView caches child lookups by id so the setters avoid repeated findViewById, and most
 * setters skip the call when the view is missing.
 */
package com.valbevik.zspfsc.service.base;

import android.content.Context;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通用的列表适配器的ViewHolder
 */
public class ViewHolder {

    private View itemView;

    private SparseArray<View> views;

    private int viewType;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int type) {
        // Inflating against parent without attaching lets the parent's layout params apply, and
        // the type is what get compares.
        this.itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        this.views = new SparseArray<>();
        this.viewType = type;
        // The tag lets get find this holder again from a recycled convertView.
        this.itemView.setTag(this);
    }

    public ViewHolder(Context context, int layoutId) {
        // Inflated without a parent, and viewType stays 0.
        this.itemView = LayoutInflater.from(context).inflate(layoutId, null);
        this.views = new SparseArray<>();
        this.itemView.setTag(this);
    }
    public ViewHolder(Context context, View itemView) {
        this.itemView = itemView;
        this.views = new SparseArray<>();
        this.itemView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int viewType) {
        if (convertView != null) {
            // The convertView's tag must be a ViewHolder or null; any other tag makes this cast
            // throw.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            // Example: a recycled row of type 1 asked for type 2 gets a newly inflated holder; a
            // type-1 request returns the stored holder unchanged.
            if (holder == null || holder.getViewType() != viewType) {
                return new ViewHolder(context, parent, layoutId, viewType);
            }
            return holder;
        } else {
            return new ViewHolder(context, parent, layoutId, viewType);
        }
    }

    public int getViewType() {
        return viewType;
    }

    public <T extends View> T getView(int viewId) {
        // Each id is searched in the item view once and then served from the cache; an id that is
        // not found is stored as null and searched again next time.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public void setConvertView(View convertView) {
        this.itemView = convertView;
    }

    public View getConvertView() {
        return itemView;
    }

    public void setText(int viewId, String value) {
        TextView view = getView(viewId);
        // A null value leaves the current text unchanged.
        if (view != null && (value != null)) {
            view.setText(value);
        }
    }

    public void setSpannedText(int viewId, Spanned value) {
        TextView view = getView(viewId);
        if (view != null && value != null) {
            view.setText(value);
        }
    }

    public void setTextResource(int viewId, int strId) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setText(strId);
        }
    }

    public void setTextColor(int viewId, int colorId) {
        TextView view = getView(viewId);
        if (view != null) {
            // TextView.setTextColor expects a color value, so the color resource id is resolved first.
            view.setTextColor(view.getResources().getColor(colorId));
        }
    }

    public void setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        if (iv != null) {
            iv.setImageResource(resId);
        }
    }


    public void setClickable2(int viewId, boolean clickable) {
        // These two setters have no null check, so the id must exist in the item layout or a
        // NullPointerException follows.
        getView(viewId).setClickable(clickable);
    }

    public void setVisibility2(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
    }


}
