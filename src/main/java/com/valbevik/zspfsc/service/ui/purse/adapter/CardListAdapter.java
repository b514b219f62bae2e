/*
 * Binds each BeCreditCard to a row of the item_credit_card layout: the card name, a masked number,
 * a fixed type label, the bank logo and a delete icon. The base adapter calls convert for each
 * position, and taps on the delete icon go to an optional OnDeleteClickListener along with that
 * row's card.
 */
package com.valbevik.zspfsc.service.ui.purse.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.purse.bean.BeCreditCard;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

public class CardListAdapter extends MultiLayoutAdapter<BeCreditCard> {

    /**
     * May stay null, in which case delete taps do nothing.
     */
    private OnDeleteClickListener onDeleteClickListener;

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.onDeleteClickListener = listener;
    }

    /**
     * Receives the same card object that was bound to the row whose delete icon was tapped.
     */
    public interface OnDeleteClickListener {
        void onDeleteClick(BeCreditCard card);
    }

    public CardListAdapter(Context context, List<BeCreditCard> items) {
        super(context, items, R.layout.item_credit_card);
    }

    @Override
    public void convert(ViewHolder holder, int currentItemIndex, final BeCreditCard curr) {
        ImageView imgCard = (ImageView) holder.getView(R.id.img_card);
        ImageView imgDelete = (ImageView) holder.getView(R.id.img_delect);
        TextView tvCardName = (TextView) holder.getView(R.id.tv_card_name);
        TextView tvCardType = (TextView) holder.getView(R.id.tv_card_type);
        TextView tvCardNum = (TextView) holder.getView(R.id.tv_card_num);
        holder.getView(R.id.re_card);

        tvCardName.setText(curr.getCardName());
        String bankNo = curr.getBankNo();
        // Only numbers longer than four characters are shown. For "6222021234567890", "6222" and
        // "7890" fill fx_bank_num1, which is read as HTML. Shorter numbers leave the text as it
        // was.
        if (bankNo.length() > 4) {
            tvCardNum.setText(Html.fromHtml(context.getString(R.string.fx_bank_num1, bankNo.substring(0, 4), bankNo.substring(bankNo.length() - 4))));
        }

        tvCardType.setText("储蓄卡");
        // Without an icon URL the default bank logo is set directly; otherwise the loader gets
        // that logo resource along with the URL.
        if (!StringUtils.isEmpty(curr.getIcon())) {
            ImageLoader.loadImage(context, curr.getIcon(), imgCard, R.drawable.ico_bank_logo);
        } else {
            imgCard.setImageResource(R.drawable.ico_bank_logo);
        }

        // Only cardStatus "0" shows the delete icon; INVISIBLE keeps the icon's space in the row.
        if (StringUtils.isEquals(curr.getCardStatus(), "0")) {
            imgDelete.setVisibility(View.VISIBLE);
        } else {
            imgDelete.setVisibility(View.INVISIBLE);
        }

        // Reattached on each bind so a reused row reports the card it now shows.
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteClickListener != null) {
                    onDeleteClickListener.onDeleteClick(curr);
                }
            }
        });

    }
}
