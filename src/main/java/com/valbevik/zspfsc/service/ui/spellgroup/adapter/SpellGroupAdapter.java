/*
 * Shows group-buy records (BeSpellGroup) in the item_spellgroup row layout through
 * MultiLayoutAdapter, which calls convert for each row. convert formats the finish time with
 * DateUtil and loads the goods image with a default drawable. It also fills name and price, and
 * sets a summary line built by buildStatusText.
 */
package com.valbevik.zspfsc.service.ui.spellgroup.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.spellgroup.bean.BeSpellGroup;
import com.valbevik.zspfsc.service.util.DateUtil;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

public class SpellGroupAdapter extends MultiLayoutAdapter<BeSpellGroup> {

    public SpellGroupAdapter(Context context, List<BeSpellGroup> list) {
        super(context, list, R.layout.item_spellgroup);

    }

    @Override
    public void convert(ViewHolder holder, int position, BeSpellGroup item) {
        TextView tv_time = holder.getView(R.id.tv_time);
        tv_time.setText(DateUtil.toFullDateTime(item.getFinishedTime()));
        ImageLoader.loadImage(context, item.getGoodsFileUrl(), (ImageView) holder.getView(R.id.goods_img), R.drawable.ico_default_image);
        TextView goods_msg = holder.getView(R.id.goods_msg);
        TextView goods_name = holder.getView(R.id.goods_name);
        goods_name.setText(item.getGoodsName());
        TextView goods_price = holder.getView(R.id.goods_price);
        // The price is the argument of the fx_goods_price string resource, which supplies the text
        // around it.
        goods_price.setText(context.getString(R.string.fx_goods_price, item.getGoodsPrice()));
        goods_msg.setText(buildStatusText(item));
    }

    /**
     * purchaseType is compared with the string "0", so null or any other value takes the short
     * form. Example: type "0", joinNum 3, perNum 2, unit kg, totalNum 10 gives "3人团 | 2kg每单 |
     * 共10kg"; otherwise just "共10kg".
     */
    public String buildStatusText(BeSpellGroup item) {
        final StringBuilder msg = new StringBuilder();

        String numStr = "共" + item.getTotalNum() + item.getUnit();

        if ("0".equals(item.getPurchaseType())) {
            msg.append(item.getJoinNum()).append("人团").append(" | ");
            msg.append(item.getPerNum())
                    .append(item.getUnit())
                    .append("每单").append(" | ");
            msg.append(numStr);
        } else {
            msg.append(numStr);
        }

        return msg.toString();
    }

}
