/*
 * Restocking screen for one goods item, which arrives as a BeWarningGoods in the launching intent.
 * onCreate fills the header with the item's photo, name, current stock with unit and purchase
 * price. It then attaches watchers that copy the quantity and price fields into that same goods
 * object on every edit. The watchers trim input to two decimal places. On tapping tv_quet, both
 * copied values must be non-empty before the object goes to ShockGoodsPresenter. Any result
 * reported back is shown as a toast and closes the screen.
 */
package com.valbevik.zspfsc.service.ui.goods.instock;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxPresenterActivity;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.presenter.ShockGoodsPresenter;
import com.valbevik.zspfsc.service.ui.goods.instock.bean.BeWarningGoods;
import com.valbevik.zspfsc.service.util.image.ImageLoader;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;

/**
 * 补货
 */
public class AddStockGoodsAactivity extends FxPresenterActivity<ShockGoodsPresenter> {

    @BindView(R.id.tv_quet)
    TextView tvQuet;

    @BindView(R.id.im_goods)
    ImageView imGoods;

    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;

    @BindView(R.id.stock_calc)
    TextView stockCalc;

    @BindView(R.id.stock_price)
    TextView tvPrice;

    @BindView(R.id.in_stock)
    EditText inStock;

    @BindView(R.id.in_init_price)
    EditText inPrice;

    @BindView(R.id.text2)
    TextView tvUnit;

    /**
     * Shared between the text watchers, which write the typed values into it, and fxOnclick, which
     * validates and submits it.
     */
    private BeWarningGoods goods;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_add_stock);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitleText("补货");
        tvQuet.setText(R.string.fx_in_stock);
        presenter = new ShockGoodsPresenter(this);
        Intent intent = getIntent();
        // The intent must carry a BeWarningGoods under "_object"; the lines below dereference it
        // immediately.
        goods = (BeWarningGoods) intent.getSerializableExtra("_object");
        ImageLoader.loadImage(context, goods.getPhotoUrl(), imGoods, R.drawable.ico_default_image);
        tvGoodsName.setText(goods.getGoodsName());
        stockCalc.setText(Html.fromHtml(context.getString(R.string.fx_html_stock, goods.getStock(), goods.getUnit())));
        tvPrice.setText(Html.fromHtml(context.getString(R.string.fx_html_stock_price, goods.getPurchasePrice())));
        tvUnit.setText(goods.getUnit());
        inStock.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the raw text on every change, including an empty string once the field is
                // cleared.
                goods.setEditStock(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                //小数点后保留2位
                String str = s.toString();
                int point_index = str.indexOf(".");
                // Returns when there is no dot (index -1) or the text starts with one (index 0),
                // so ".123" is left as typed.
                if (point_index <= 0) return;
                int len = str.length() - point_index - 1;
                // For "12.345", point_index is 2 and len is 6-2-1=3, so delete(5,6) drops the "5"
                // to give "12.34". Editing here fires the watchers again, so longer pasted tails
                // are shortened one character per pass.
                if (len > 2) {
                    s.delete(point_index + 3, point_index + 4);
                }
            }
        });
        inPrice.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The same copy-and-trim rule as the quantity field, applied to the purchase
                // price.
                goods.setNewPrice(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                //小数点后保留2位
                String str = s.toString();
                int point_index = str.indexOf(".");
                if (point_index <= 0) return;
                int len = str.length() - point_index - 1;
                if (len > 2) {
                    s.delete(point_index + 3, point_index + 4);
                }
            }
        });
    }

    @OnClick({R.id.tv_quet})
    public void fxOnclick(View view) {
        // Quantity is checked before price, and only for emptiness; the submission itself is left
        // to the presenter.
        if (StringUtils.isEmpty(goods.getEditStock())) {
            ToastUtil.showShort(context, "请输入入库数量");
            return;
        }
        if (StringUtils.isEmpty(goods.getNewPrice())){
            ToastUtil.showShort(context,"请输入入库进价");
            return;
        }
        presenter.submitShockGoods(goods);
    }

    @Override
    public void showResult(int type, Object error) {
        // The screen closes after any reported result, whatever its type, once the object has been
        // toasted.
        super.showResult(type, error);
        ToastUtil.showShortObject(context, error);
        finishActivity();
    }
}
