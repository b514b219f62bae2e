/*
 * Renders one goods line of a stock-in entry: image, name, purchase price, quantity and line
 * total. When the expiration flag is "1" it adds a block with the shelf life in days, the
 * manufacture date and the batch name. Money values go through StringUtils.formatPrice and get a
 * yuan sign.
 */
package com.valbevik.zspfsc.service.ui.goods.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.util.MoneyFormat;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

public class SupplierGoodsAdapter extends BaseRecyclerAdapter<BeGoods> {
    public SupplierGoodsAdapter(Context context, List<BeGoods> data) {
        super(context, data, R.layout.item_godown_supplier_goods);
    }

    @Override
    public void convert(RecyclerViewHolder holder, BeGoods item, int position) {
        ImageView img = holder.findImageView(R.id.img);
        TextView tvGoodsName = holder.findTextView(R.id.tv_goodsName);
        TextView tvPrice = holder.findTextView(R.id.tv_price);
        TextView tvNum = holder.findTextView(R.id.tv_num);
        TextView tvTotalMoney = holder.findTextView(R.id.tv_totalMoney);
        ImageLoader.loadImage(context, item.getPhotoUrl(), img, R.drawable.ico_default_image);
        tvGoodsName.setText(item.getGoodsName());
        // The fx_app_name_value format takes two arguments, a label and a value. Here they are the
        // purchase-price label and the formatted price.
        tvPrice.setText(Html.fromHtml(context.getString(R.string.fx_app_name_value, "进价：", "¥" + StringUtils.formatPrice(item.getInitPrice()))));
        tvNum.setText(Html.fromHtml(context.getString(R.string.fx_app_name_value, "入库：", "x" + item.getEditStock())));
        tvTotalMoney.setText("¥" + StringUtils.formatPrice("" + MoneyFormat.multiply2(NumberParser.toDouble(item.getInitPrice()), NumberParser.toDouble(item.getEditStock())).doubleValue()));
        LinearLayout llData = (LinearLayout) holder.findView(R.id.ll_data);
        // Visibility is set in both branches because RecyclerView reuses row views for other
        // items.
        if (StringUtils.isEquals(item.getExpirationFlag(), "1")) {
            llData.setVisibility(View.VISIBLE);
            TextView tvExpirationNumber = holder.findTextView(R.id.tv_expirationNumber);
            TextView tvManufactureDate = holder.findTextView(R.id.tv_manufactureDate);
            TextView tvBatchName = holder.findTextView(R.id.tv_batchName);
            tvExpirationNumber.setText(item.getExpirationNumber() + "天");
            tvManufactureDate.setText(item.getManufactureDate());
            tvBatchName.setText(item.getBatchName());
        } else {
            llData.setVisibility(View.GONE);
        }
    }
}
