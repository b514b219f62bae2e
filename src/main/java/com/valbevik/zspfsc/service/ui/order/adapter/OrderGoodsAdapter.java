/*
 * Binds the goods lines of one order on the order-detail screen. Every line shows its image, name,
 * spec, quantity and price. Scale-weighed items also show their weighing figures, a pledge mark
 * appears when a deposit applies, and a refund button is optional. The refundMode and showPledge
 * flags are set by their setters and only read in convert, so the caller must refresh the list
 * after changing them. Tapping a refund button opens one shared quantity dialog, which hands the
 * goods id and the entered quantity to the detail activity's presenter.
 */
package com.valbevik.zspfsc.service.ui.order.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.dialog.QuantityInputDialog;
import com.valbevik.zspfsc.service.ui.order.OrderDetailActivity;
import com.valbevik.zspfsc.service.ui.order.bean.detail.BeOrderGoods;
import com.valbevik.zspfsc.service.util.MoneyFormat;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

/**
 * 订单详情商品列表适配器
 */
public class OrderGoodsAdapter extends MultiLayoutAdapter<BeOrderGoods> {
    /**
     * The owning detail screen; its presenter and orderId are used when a refund is submitted.
     */
    private OrderDetailActivity activity;
    private boolean showPledge;//是否展示押金标识

    public OrderGoodsAdapter(Context context, List<BeOrderGoods> data, OrderDetailActivity activity) {
        super(context, data, R.layout.item_order_goods);
        this.activity = activity;
    }

    /**
     * Created on the first refund tap and reused after that. Only its payload and maximum quantity
     * change on each tap.
     */
    private QuantityInputDialog refundDialog;
    private boolean refundMode = false;//是否显示退货操作

    @Override
    public void convert(ViewHolder holder, int position, BeOrderGoods item) {
        /*加载退货相关的*/
        TextView mBackBtn = (TextView) holder.getView(R.id.back_btn);
        TextView mBackNumber = (TextView) holder.getView(R.id.back_number);
        if (refundMode) {
            // The remaining quantity decides whether a refund is still possible. For example, "0"
            // hides the button and "2" shows it.
            float fTotalRefund = NumberParser.toFloat(item.getNowGoodsNumber());
            if (fTotalRefund > 0) {//商品尚有剩余数量可供退货。
                mBackBtn.setVisibility(View.VISIBLE);
                // The row's goods object is stored on the button tag so the single shared listener
                // knows which line was tapped.
                mBackBtn.setTag(item);
                mBackBtn.setOnClickListener(refundClickListener);
            } else {
                mBackBtn.setVisibility(View.GONE);
            }
            mBackNumber.setVisibility(View.VISIBLE);
            float refundNum = NumberParser.toFloat(item.getRefundNum());
            if (refundNum > 0) {//显示该商品已经退货的数量
                mBackNumber.setText(context.getResources().getString(R.string.fx_text_back_goods, item.getRefundNum()));
            } else {
                // The text is cleared rather than the view hidden, so a recycled row never shows
                // another line's refunded count.
                mBackNumber.setText("");
            }
        } else {
            mBackBtn.setVisibility(View.GONE);
            mBackNumber.setVisibility(View.GONE);
        }

        ImageView mImg = (ImageView) holder.getView(R.id.goods_img);
        TextView mName = (TextView) holder.getView(R.id.goods_name);
        TextView mSpec = (TextView) holder.getView(R.id.goods_spec);
        TextView mNumber = (TextView) holder.getView(R.id.goods_number);
        TextView mPrice = (TextView) holder.getView(R.id.goods_price);
        TextView mTvPledge = (TextView) holder.getView(R.id.tv_ple_cash);
        TextView mWeigh = (TextView) holder.getView(R.id.tv_weigh);
        TextView mSkin = (TextView) holder.getView(R.id.tv_skin);
        TextView mWeight = (TextView) holder.getView(R.id.goods_weight);
        LinearLayout llWeightData = (LinearLayout) holder.getView(R.id.ll_weight_data); // ai 商品
        LinearLayout llWeightData1 = (LinearLayout) holder.getView(R.id.ll_weight_data1);  // ai 商品
        mSpec.setText(StringUtils.isEmpty(item.getSpec()) ? "" : "规格:" + item.getSpec());
        ImageLoader.loadImage(context, item.getPhotoUrl(), mImg, R.drawable.ico_default_image);
        if (item.isNumBuyDzc()) { // ai商品
            // The estimated total is getSuttle() multiplied by getNowGoodsPrice(). For example,
            // "2.5" and "4" give 10, which is shown with the unit through the about-price string.
            // The settled amount from getGoodsTotalPrices is shown separately below.
            String allPrice = MoneyFormat.multiplyStrings(item.getSuttle(), item.getNowGoodsPrice()).toString();
            mWeight.setText("单位皮重：" + item.getGoodsSkinWeight() + "斤");
            mPrice.setText(Html.fromHtml(context.getString(R.string.fx_goods_price_ai_about, NumberParser.formatTwoDecimalsString(allPrice), item.getUnit())));
            llWeightData.setVisibility(View.VISIBLE);
            llWeightData1.setVisibility(View.VISIBLE);
            TextView mUnit = (TextView) holder.getView(R.id.tv_unit);
            TextView mSuttle = (TextView) holder.getView(R.id.tv_suttle);
            TextView mTotalPrice = (TextView) holder.getView(R.id.tv_totalPrice);
            TextView mDzcNumber = (TextView) holder.getView(R.id.tv_dzcNumber);
            TextView mSkinWeight = (TextView) holder.getView(R.id.tv_skinWeight);
            mSuttle.setText("总净重：" + item.getNetWeight() + "斤");
            // The unit price in this panel is always labelled per 斤, while the plain branch uses
            // the item's own unit.
            mUnit.setText(Html.fromHtml(context.getString(R.string.fx_goods_price_ai, NumberParser.formatTwoDecimalsString(item.getNowGoodsPrice()), "斤")));
            mDzcNumber.setText("总称重重量：" + item.getDzcNumber() + "斤");
            mSkinWeight.setText("总皮重：" + item.getSkinWeight() + "斤");
            mTotalPrice.setText("实际：¥" + item.getGoodsTotalPrices());
        } else {
            String price = item.getNowGoodsPrice();
            // The weight text is blanked and both weight panels hidden so a recycled row from a
            // weighed item does not keep its values.
            mWeight.setText("");
            mPrice.setText(Html.fromHtml(context.getString(R.string.fx_goods_price_ai, NumberParser.formatTwoDecimalsString(price), item.getUnit())));
            llWeightData.setVisibility(View.GONE);
            llWeightData1.setVisibility(View.GONE);
        }

        mNumber.setText("×" + item.getNowGoodsNumber());
        String goodsName = item.getGoodsName();
        double depositAmount = NumberParser.toDouble(item.getDepositAmount());
        // The pledge icon and deposit line need both a positive deposit and showPledge. Otherwise
        // the name is plain and the deposit line is hidden.
        if (depositAmount > 0) {//押金
            if (showPledge) {
                mName.setText(StringUtils.withIcon(goodsName, R.drawable.ico_flag_pledge, context));
                mTvPledge.setText(Html.fromHtml(context.getString(R.string.fx_pledge_cash, NumberParser.formatTwoDecimalsString(item.getDepositAmount() + ""))));
                mTvPledge.setVisibility(View.VISIBLE);
            } else {
                mName.setText(goodsName);
                mTvPledge.setVisibility(View.GONE);
            }
        } else {
            mName.setText(goodsName);
            mTvPledge.setVisibility(View.GONE);
        }

        // ai 商品
        mWeigh.setVisibility(item.isNumBuyDzc() ? View.VISIBLE : View.GONE);
        // The skin label appears only for weighed items that also report isTare().
        mSkin.setVisibility(item.isNumBuyDzc() && item.isTare() ? View.VISIBLE : View.GONE);//是否需要皮重
    }

    /**
     * The new value takes effect on the next bind; this setter does not refresh the list itself.
     */
    public void setRefundMode(boolean refundMode) {
        this.refundMode = refundMode;
    }

    public void setShowPledge(boolean showPledge) {
        this.showPledge = showPledge;
    }

    View.OnClickListener refundClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads back the goods object that convert stored on the button tag.
            BeOrderGoods orderGoods = (BeOrderGoods) v.getTag();

            if (refundDialog == null) {
                refundDialog = new QuantityInputDialog(context) {
                    @Override
                    public void onPositiveClick(int flag) {
                        // The positive button only closes the dialog without sending anything.
                        refundDialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick(int flag) {
                        // The negative button is the submit path. An empty quantity just closes
                        // the dialog; otherwise the payload id set below and the typed quantity go
                        // to refundGoods.
                        String sQuantity = quantityEdit.getText().toString().trim();
                        if (!StringUtils.isEmpty(sQuantity)) {
                            activity.presenter.refundGoods(activity.orderId, (String) getPayload(), sQuantity);
                        }
                        refundDialog.dismiss();
                    }
                };
                refundDialog.setTitleText("退货");
            }
            // The payload and the maximum quantity are reset on every tap because one dialog
            // instance serves all rows.
            refundDialog.setPayload(orderGoods.getId());
            refundDialog.setMaxQuantity(orderGoods.getNowGoodsNumber());
            refundDialog.showQuantityInput();
        }
    };

}
