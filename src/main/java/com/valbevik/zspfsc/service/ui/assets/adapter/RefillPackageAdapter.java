/*
 * Lists recharge packages and highlights the one the user picked. Each row's title combines the
 * recharge order count, the paid amount and the gift order count. selectedPosition decides which
 * row is drawn as selected. Two text colors are resolved once in the constructor, and convert
 * switches each row's color, background and check icon by comparing its position with
 * selectedPosition.
 */
package com.valbevik.zspfsc.service.ui.assets.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.assets.bean.BeRefillPackage;

import java.util.List;

/**
 * 充值套餐
 */
public class RefillPackageAdapter extends MultiLayoutAdapter<BeRefillPackage> {
    /**
     * -1 means no package is selected. The caller sets this. convert reads it only while binding,
     * so a row changes its look only when it is bound again.
     */
    public int selectedPosition = -1;
    private int selectedTextColor;
    private int normalTextColor;

    public RefillPackageAdapter(Context context, List<BeRefillPackage> data) {
        super(context, data, R.layout.item_refill_package);
        selectedTextColor = ContextCompat.getColor(context, R.color.fx_white);
        normalTextColor = ContextCompat.getColor(context, R.color.fx_app_bg);
    }

    @Override
    public void convert(ViewHolder holder, int position, BeRefillPackage beRefillPackage) {

        TextView tvTv = (TextView) holder.getView(R.id.checktv_title);
        ImageView imSelect = (ImageView) holder.getView(R.id.im_select);
        // For example, with selectedPosition 2 only row 2 gets white text, the filled background
        // and a visible check. Every other row gets the outlined style.
        if (selectedPosition == position) {
            tvTv.setTextColor(selectedTextColor);
            tvTv.setBackgroundResource(R.drawable.shape_app_bg);
            imSelect.setVisibility(View.VISIBLE);
        } else {
            tvTv.setBackgroundResource(R.drawable.shape_app_line);
            tvTv.setTextColor(normalTextColor);
            // INVISIBLE rather than GONE keeps the icon's space, so rows do not shift when the
            // selection moves.
            imSelect.setVisibility(View.INVISIBLE);
        }
        tvTv.setText(Html.fromHtml(context.getString(R.string.fx_package,beRefillPackage.getRechargeOrderNum(),beRefillPackage.getPayAmount(),beRefillPackage.getGiftOrderNum())));
    }
}
