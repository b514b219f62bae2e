/*
 * Binds each goods entry to a list row, showing image, name, quantity, specification and price,
 * plus a deposit label when the deposit amount is not "0". Weighed goods get an extra section with
 * the editable weight, total net weight, unit price, actual total and, when tare applies, unit and
 * total tare. Tapping the weight field builds a WeightNumberEditor, whose dialog writes the
 * confirmed value into the goods, tells the OnGoodsChangedListener and rebinds every row. The
 * listener is called without a null check, so the constructor must receive one.
 */
package com.valbevik.zspfsc.service.ui.shopping.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.dialog.EditInputDialog;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.util.MoneyFormat;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.TextBuilder;
import com.valbevik.zspfsc.service.util.TextViewHelper;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

public class GoodsAdapter extends MultiLayoutAdapter<BeGoods> {
    private OnGoodsChangedListener listener;

    /**
     * Called after a weight is confirmed in the edit dialog, once the goods already hold the new
     * value.
     */
    public interface OnGoodsChangedListener {
        void onNumberChanged();
    }

    public GoodsAdapter(Context mContext, List<BeGoods> mList, OnGoodsChangedListener listener) {
        super(mContext, mList, R.layout.item_goods);
        this.listener=listener;
    }

    /**
     * Constructing the editor is enough, because its constructor shows the dialog at once.
     */
    private void editDzcNumber(BeGoods goods, View v) {
        new WeightNumberEditor(goods,(TextView)v);
    }
    @Override
    public void convert(ViewHolder holder, int position, BeGoods goods) {

        ImageView goods_img = (ImageView) holder.getView(R.id.goods_img);
        TextView goods_name = (TextView) holder.getView(R.id.goods_name);
        TextView goods_number = (TextView) holder.getView(R.id.goods_number);
        TextView goods_price = (TextView) holder.getView(R.id.goods_price);
        TextView pledgePc=(TextView) holder.getView(R.id.tv_ple_cash);
        TextView goods_spec = (TextView) holder.getView(R.id.goods_spec);
        TextView goods_tare = (TextView) holder.getView(R.id.goods_tare);//皮重
        String photoUrl = goods.getPhotoUrl();

        ImageLoader.loadImage(context, photoUrl, goods_img, R.drawable.ico_default_image);

        goods_number.setText("×"+goods.getGoodsNumber());


        //是否有定金
        if (!StringUtils.isEquals("0",goods.getDepositAmount())){
            // The deposit amount is formatted to two decimals, put into an HTML string resource
            // and rendered with Html.fromHtml.
            String cashTxt=context.getString(R.string.fx_pledge_cash,NumberParser.formatTwoDecimalsString(""+goods.getDepositAmount()));
            pledgePc.setText(Html.fromHtml(cashTxt));

            goods_name.setText(StringUtils.withIcon(goods.getGoodsName(), R.drawable.ico_flag_pledge, context));
            pledgePc.setVisibility(View.VISIBLE);
        }else{
            // Clearing and hiding here matter because views are reused, so a row that showed a
            // deposit for an earlier item would otherwise keep it.
            pledgePc.setText("");
            goods_name.setText(goods.getGoodsName());
            pledgePc.setVisibility(View.GONE);
        }

        goods_spec.setText("规格：" + goods.getSpec());
        //判断是否称重
        LinearLayout ll_weight = (LinearLayout) holder.getView(R.id.ll_weight);
        LinearLayout ll_weight_data = (LinearLayout) holder.getView(R.id.ll_weight_data);
        if (goods.isWeigh()) {
            ll_weight.setVisibility(View.VISIBLE);
            ll_weight_data.setVisibility(View.VISIBLE);
            EditText edit_weight = (EditText) holder.getView(R.id.edit_weight);
            TextView tv_tare = (TextView) holder.getView(R.id.tv_tare);
            // The shown price is shop price times suttle, multiplied as strings; for example a
            // price of 5 and a suttle of 2 give a product of 10, shown with the goods' unit.
            String total=MoneyFormat.multiplyStrings(goods.getShopPrice(), goods.getSuttle()).toString();
            goods_price.setText(Html.fromHtml(context.getString(R.string.fx_goods_price_ai_about, total, goods.getUnit())));

            edit_weight.setText(goods.getDzcNumber());
            // Not focusable, so a tap fires the click listener and opens the dialog instead of the
            // soft keyboard.
            edit_weight.setFocusable(false);
            edit_weight.setOnClickListener(v -> {
                editDzcNumber(goods, v);
            });
            TextView tv_unit = (TextView) holder.getView(R.id.tv_unit);
            TextView tv_esSuttle = (TextView) holder.getView(R.id.tv_suttle);
            TextView tv_totalPrice = (TextView) holder.getView(R.id.tv_totalPrice);
            tv_esSuttle.setText("总净重：" + goods.getGoodsTotalWeight() + "斤");
            // The unit price here is always labelled per 斤, whatever getUnit() holds; the price
            // line above uses getUnit().
            tv_unit.setText(Html.fromHtml(
                    context.getString(R.string.fx_goods_price_ai, NumberParser.formatTwoDecimalsString(goods.getShopPrice()), "斤")));
            tv_totalPrice.setText("实际：¥" + goods.getGoodsTotalPrices());
//           加皮重
            if (goods.isTare()) {
                tv_tare.setVisibility(View.VISIBLE);
                goods_tare.setText("单位皮重：" + goods.getSkinWeight() + "斤");
                // Total tare is quantity times unit tare; for example 3 items at 0.5 斤 each give
                // 1.5 斤, appended in a colored span after the label.
                String subtotal=MoneyFormat.multiplyStrings(goods.getGoodsNumber(), goods.getSkinWeight()).toString();
                tv_tare.setText(TextBuilder
                        .create()
                        .append("总皮重：")
                        .appendColored(subtotal+"斤", 370738)
                        .build());
            } else {
                // Hidden and cleared so a recycled row from tared goods shows no stale tare.
                tv_tare.setVisibility(View.GONE);
                goods_tare.setText("");
            }
        } else {
            // Non-weighed goods hide both weight sections and show only the two-decimal unit price
            // with their own unit.
            ll_weight.setVisibility(View.GONE);
            ll_weight_data.setVisibility(View.GONE);
            goods_tare.setText("");
            String goodsPrice=NumberParser.formatTwoDecimalsString(goods.getShopPrice());
            goods_price.setText(Html.fromHtml(
                    context.getString(R.string.fx_goods_price_ai, goodsPrice, goods.getUnit())));
        }

    }

    /**
     * Ties one goods entry to the weight field that was tapped, so the dialog callback can update
     * both after the user confirms.
     */
    public class WeightNumberEditor {
        private TextView textView;
        private BeGoods goods;

        public WeightNumberEditor(BeGoods goods, TextView textView ) {
            this.textView = textView;
            this.goods = goods;
            showEditDialog();
        }
        public void showEditDialog() {

            // On confirm, the field, the goods and the listener are updated first, then
            // notifyDataSetChanged rebinds all rows from the list data.
            EditInputDialog dialog=new EditInputDialog(context) {
                @Override
                public void onConfirm(String input) {
                    textView.setText(input);
                    goods.setDzcNumber(input);
                    listener.onNumberChanged();
                    notifyDataSetChanged();
                }
            };
            // The dialog opens prefilled with the field's current trimmed text.
            dialog.setTitleAndHint("称重修改","请输入称重重量").setInputText(TextViewHelper.getTrimmedText(textView)).show();


        }
    }
}
