/*
 * Renders each setting as a row with its logo above its title, in one of two modes chosen by
 * editMode. In edit mode a corner icon is shown and made clickable, and its image reflects the
 * item's isShow flag. In normal mode the icon is hidden and the whole row is clickable instead. A
 * click in either mode does nothing but rebind every row.
 */
package com.valbevik.zspfsc.service.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.ui.main.bean.BeSetting;

import java.util.List;

public class EditableSettingAdapter extends BaseRecyclerAdapter<BeSetting> implements View.OnClickListener {

    /**
     * Read on every bind. After changing it, call notifyDataSetChanged so rows already on screen
     * switch mode.
     */
    public boolean editMode;

    public EditableSettingAdapter(Context context, List<BeSetting> datas) {
        super(context, datas, R.layout.item_mine_set);
    }

    @Override
    public void convert(RecyclerViewHolder viewHolder, BeSetting item, int position) {
        View view = viewHolder.findView(R.id.list_item);
        ImageView imCheck = (ImageView) viewHolder.findView(R.id.imCheck);

        // Holders are recycled, so each branch both sets one listener and clears the other.
        // Without the null calls, a row rebound in the other mode would keep its old click target.
        if (editMode) {
            view.setBackgroundResource(R.color.col_f3);
            imCheck.setVisibility(View.VISIBLE);

            // isShow true shows the delete icon and false shows the add icon, so the icon offers
            // the opposite of the current state.
            if (item.isShow) {
                imCheck.setImageResource(R.drawable.ico_cart_delete);
            } else {
                imCheck.setImageResource(R.drawable.ico_cart_add);
            }
            // The item is attached as the tag of whichever view is clickable in this mode.
            imCheck.setTag(item);
            imCheck.setOnClickListener(this);
            view.setOnClickListener(null);
        } else {
            imCheck.setOnClickListener(null);
            view.setBackgroundResource(R.color.fx_white);
            imCheck.setVisibility(View.GONE);

            view.setTag(item);
            view.setOnClickListener(this);
        }

        TextView textView = (TextView) viewHolder.findView(R.id.tvName);

        // getLogo falls back to a colour resource id when logo is empty, and the drawable is
        // placed above the text.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, item.getLogo(context), 0, 0);
        textView.setText(item.title);
    }

    @Override
    public void onClick(View v) {
        notifyDataSetChanged();
    }
}
