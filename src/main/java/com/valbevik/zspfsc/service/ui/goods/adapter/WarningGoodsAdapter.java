/*
 * Lists goods that have hit a stock warning. Each row shows the image, the name, the warning
 * number and a restock button that opens the add-stock screen for that goods. The level from
 * getLv, parsed with NumberParser.toInt, chooses the label, icon, text color, button background
 * and stock message for levels 1, 2 and 3.
 */
package com.valbevik.zspfsc.service.ui.goods.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.ui.goods.instock.bean.BeWarningGoods;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

public class WarningGoodsAdapter extends MultiLayoutAdapter<BeWarningGoods> {

    public WarningGoodsAdapter(Context context, List<BeWarningGoods> list) {
        super(context, list, R.layout.item_warning_goods);
    }

    @Override
    public void convert(ViewHolder holder, int posotion, final BeWarningGoods temp) {

        ImageView goodsImg = (ImageView) holder.getView(R.id.goods_img);
        TextView goodsName = (TextView) holder.getView(R.id.goods_name);
        TextView buhuoBtn = (TextView) holder.getView(R.id.btn_buhuo);
        TextView calcNum = (TextView) holder.getView(R.id.calc_num);
        TextView syNum = (TextView) holder.getView(R.id.sy_num);
        TextView textWarning = (TextView) holder.getView(R.id.text_warning);
        ImageLoader.loadImage(context, temp.getPhotoUrl(), goodsImg, R.drawable.ico_default_image);
        goodsName.setText(temp.getGoodsName());
        // fx_html_warning is filled with the goods' warning number.
        syNum.setText(context.getString(R.string.fx_html_warning, temp.getWarnNum()));
        // The goods is stored on the button and read back in the handler, so a tap always uses the
        // item the button was last bound to.
        buhuoBtn.setTag(temp);
        buhuoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BeWarningGoods temp = (BeWarningGoods) view.getTag();
                ActivityNavigator.getInstance().openAddStockGoods(context, temp);
            }
        });

        // The level is parsed again for each test. A level other than 1, 2 or 3 leaves the label,
        // icon, color, button background and stock text unset here.
        if (NumberParser.toInt(temp.getLv()) == 1) {
            textWarning.setText("一级预警");
            textWarning.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_warning1, 0, 0, 0);
            textWarning.setTextColor(context.getResources().getColor(R.color.text_warning1));
            buhuoBtn.setBackgroundResource(R.drawable.sp_warning1);
            // Each level has its own HTML format, filled with the stock and the unit.
            calcNum.setText(Html.fromHtml(context.getString(R.string.fx_html_sy_num1, temp.getStock(), temp.getUnit())));
        } else if (NumberParser.toInt(temp.getLv()) == 2) {
            textWarning.setText("二级预警");
            textWarning.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_warning2, 0, 0, 0);
            textWarning.setTextColor(context.getResources().getColor(R.color.text_warning2));
            buhuoBtn.setBackgroundResource(R.drawable.sp_warning2);
            calcNum.setText(Html.fromHtml(context.getString(R.string.fx_html_sy_num2, temp.getStock(), temp.getUnit())));
        } else if (NumberParser.toInt(temp.getLv()) == 3) {
            textWarning.setText("三级预警");
            textWarning.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_warning3, 0, 0, 0);
            textWarning.setTextColor(context.getResources().getColor(R.color.text_warning3));
            buhuoBtn.setBackgroundResource(R.drawable.sp_warning3);
            calcNum.setText(Html.fromHtml(context.getString(R.string.fx_html_sy_num3, temp.getStock(), temp.getUnit())));
        }
    }
}
