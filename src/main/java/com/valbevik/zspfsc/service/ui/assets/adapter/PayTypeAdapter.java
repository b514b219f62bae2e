/*
 * Lists recharge payment methods. Each row is a single CheckedTextView that shows the method's
 * title with its icon to the left.
 */
package com.valbevik.zspfsc.service.ui.assets.adapter;

import android.content.Context;
import android.widget.CheckedTextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.assets.bean.BePayInfo;

import java.util.List;

/**
 * 充值方式
 */
public class PayTypeAdapter extends MultiLayoutAdapter<BePayInfo> {
    public PayTypeAdapter(Context context, List<BePayInfo> mData) {
        super(context, mData, R.layout.item_pay_type);
    }

    @Override
    public void convert(ViewHolder holder, int position, BePayInfo bePayInfo) {
        // The row's root view is cast directly, so item_pay_type's root must be a CheckedTextView.
        CheckedTextView checktvTitle = (CheckedTextView) holder.getConvertView();
        checktvTitle.setText(bePayInfo.title);
        // Only the left drawable is set. The zeros leave the top, right and bottom with no
        // drawable.
        checktvTitle.setCompoundDrawablesWithIntrinsicBounds(bePayInfo.resId, 0, 0, 0);
    }
}
