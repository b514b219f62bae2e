/*
 * Drives a swipeable category list. generateView inflates item_swipe_cate, and fillValues fills
 * each row with the category name, edit and delete buttons, and a check icon when the category id
 * equals checkId. Both buttons share the listener given to setClickListener and carry the row
 * position as their tag, so one handler can find the category for either button. checkId is a
 * public field read on every fill, so a change shows after the next redraw.
 */
package com.valbevik.zspfsc.service.ui.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.ui.goods.bean.BeSelectCategory;
import com.valbevik.zspfsc.service.util.StringUtils;

import java.util.List;

public class CategorySwipeAdapter extends BaseSwipeAdapter {

    private List<BeSelectCategory> data;
    /**
     * Id of the checked category, compared with each row's id through StringUtils.isEquals.
     */
    public String checkId;
    private View.OnClickListener clickListener;
    private Context context;

    public CategorySwipeAdapter(Context context, List<BeSelectCategory> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public void fillValues(int pos, View convertView) {
        View edit = convertView.findViewById(R.id.swipe_edit);
        View delete = convertView.findViewById(R.id.swipe_del);
        // Row 0 never shows edit or delete. The else branch restores visibility because a row view
        // can be filled again for another position.
        if (pos == 0) {
            edit.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
        } else {
            edit.setVisibility(View.VISIBLE);
            delete.setVisibility(View.VISIBLE);
        }
        // Rows filled before setClickListener is called get no tag and no listener. The tag is the
        // Integer position.
        if (clickListener != null) {
            edit.setTag(pos);
            delete.setTag(pos);
            edit.setOnClickListener(clickListener);
            delete.setOnClickListener(clickListener);
        }

        TextView tv = (TextView) convertView.findViewById(R.id.category_tv);
        BeSelectCategory temp = getItem(pos);
        tv.setText(temp.getName());
        if (StringUtils.isEquals(checkId, temp.getId())) {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_true, 0);
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    public View generateView(int pos, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_swipe_cate, null);
        // getSwipeLayoutResourceId returns R.id.swipe for every position.
        SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(pos));
        swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {

            }
        });
        swipeLayout.setOnDoubleClickListener(new SwipeLayout.DoubleClickListener() {
            @Override
            public void onDoubleClick(SwipeLayout layout, boolean surface) {

            }
        });
        return v;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, but getItem still reads the list without a check.
        return data != null ? data.size() : 0;
    }

    @Override
    public BeSelectCategory getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids change when the data changes.
        return i;
    }

    /*
    添加点击实现
     */
    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.swipe;
    }
}
