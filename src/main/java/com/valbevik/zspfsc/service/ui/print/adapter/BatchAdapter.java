/*
 * Renders each batch as one text row in the item_string layout, comparing its id with selectedId
 * to pick the text colour; a null entry in the list gets its own fixed label and is never
 * compared.
 */
package com.valbevik.zspfsc.service.ui.print.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.order.bean.BeBatch;
import com.valbevik.zspfsc.service.util.StringUtils;

import java.util.List;

/**
 * 批次列表，选中的批次高亮，空项表示全部订单
 */

public class BatchAdapter extends MultiLayoutAdapter<BeBatch> {
    /**
     * Read only when a row is bound, so after assigning a new id the rows already drawn keep their
     * old colour until convert runs for them again.
     */
    public String selectedId;

    public BatchAdapter(Context context, List<BeBatch> list, String selectedId) {
        super(context, list, R.layout.item_string);
        this.selectedId = selectedId;
    }

    @Override
    public void convert(ViewHolder holder, int position, BeBatch bean) {
        TextView textView = (TextView) holder.getView(R.id.textView4);
        // The early return keeps getName and getId below from being called on a null bean.
        if (bean == null) {
            textView.setText("全部订单");
            textView.setTextColor(ContextCompat.getColor(context, R.color.fx_text_deepgray));
            return;
        }
        textView.setText(bean.getName());
        if (StringUtils.isEquals(bean.getId(), selectedId)) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.fx_app_bg));
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.fx_text_deepgray));
        }

    }
}
