/*
 * Shows one item's stock figures passed in through intent extras and lets the user submit a
 * quantity with an optional reason through StockValueRequest. The switch picks the kind of change:
 * state true sets calcType 3 with 错录 hints, false sets 2 with 报损 hints. A successful result
 * replaces the stock text with the returned value, clears both inputs and sets dataChanged, so
 * finishActivity reports RESULT_OK to the caller. The toolbar's right button opens
 * StockGoodsHisActivity for the same goodsId.
 */
package com.valbevik.zspfsc.service.ui.goods.detail;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.request.stock.StockValueRequest;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.DecimalInputWatcher;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.util.image.ImageLoader;
import com.valbevik.zspfsc.service.widget.SwitchButton;

public class StockGoodsDetailActivity extends FxActivity {


    @BindView(R.id.im_goods)
    ImageView imGoods;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_stock)
    TextView stockCalc;
    @BindView(R.id.tv_goods_sales)
    TextView tvGoodsSales;
    @BindView(R.id.switch1)
    SwitchButton switch1;
    @BindView(R.id.edNumber)
    EditText edNumber;
    @BindView(R.id.edReason)
    EditText edReason;
    StockValueRequest request;
    @BindView(R.id.tool_right)
    TextView toolRight;
    private String imageUrl;
    private String stock;
    private String sales;
    private String unit;
    private String goodsName;
    private String goodsId;
    /**
     * Set after any successful submit and never reset, so one success is enough for RESULT_OK.
     */
    boolean dataChanged;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_stock_detail);
    }

    private void initDetailViews() {
        tvGoodsName.setText(goodsName);
        switch1.setLabels("错录", "报损");
        // fx_html_stock is formatted with stock and unit and rendered as HTML.
        stockCalc.setText(Html.fromHtml(context.getString(R.string.fx_html_stock, stock
                , unit)));
        tvGoodsSales.setText(context.getString(R.string.fx_text_sales, sales));
        ImageLoader.loadImage(context, imageUrl, imGoods, R.drawable.ico_default_image);
        toolRight.setVisibility(View.VISIBLE);
        toolRight.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ico_order_his, 0, 0, 0);
        // Applies the state-true hints at start, matching calcType's initial value of 3.
        updateHints(true);
        switch1.setOnChangeListener(new SwitchButton.OnChangeListener() {
            @Override
            public void onChanged(SwitchButton view, boolean state) {
                updateHints(state);
            }
        });

        edNumber.addTextChangedListener(new DecimalInputWatcher());
    }

    private void updateHints(boolean state) {
        if (state) {
            edNumber.setHint("请输入错录数量");
            edReason.setHint("请输入错录原因（可选）");
            calcType = 3;
        } else {
            edNumber.setHint("请输入报损数量");
            edReason.setHint("请输入报损原因（可选）");
            calcType = 2;
        }
    }

    /**
     * 2：报损
     * 3：错录
     */
    private int calcType = 3;

    @OnClick({R.id.btn_detail_commit, R.id.tool_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_detail_commit:
                String number = edNumber.getText().toString();
                String reason = edReason.getText().toString();
                // Only the quantity is required, and the message names the current mode; the
                // reason may be empty.
                if (StringUtils.isEmpty(number)) {
                    if (calcType == 3) {
                        ToastUtil.showShort(context, "请输入错录数量");
                    } else {
                        ToastUtil.showShort(context, "请输入报损数量");
                    }
                } else {
                    // No range check is made here; the quantity is sent as typed, along with the
                    // current calcType.
                    request.queryStockValue(number, reason, calcType, goodsId);
                }
                break;

            case R.id.tool_right:
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", goodsId);
                ActivityNavigator.getInstance().startActivityWithFlags(
                        this, StockGoodsHisActivity.class, bundle, 0);
                break;

        }
    }

    @Override
    public void finishActivity() {
        // Only a screen where a submit succeeded sets RESULT_OK; otherwise no result is set before
        // finishing.
        if (dataChanged) {
            setResult(RESULT_OK);
        }
        super.finishActivity();
    }

    @Override
    public void showResult(int event, Object data) {
        super.showResult(event, data);
        // data must be a String, otherwise the cast throws; it is formatted and shown in place of
        // the stock figure, with the unit from the extras.
        stockCalc.setText(Html.fromHtml(context.getString(R.string.fx_html_stock,
                StringUtils.formatNumber((String) data), unit)));

        // Clearing the inputs keeps a second tap on commit from resending the same entry; with the
        // quantity empty it only shows the prompt.
        edNumber.setText("");
        edReason.setText("");
        dataChanged = true;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitleText("商品详情");
        // Extras are read before initDetailViews, which shows them; missing ones stay null.
        goodsName = getIntent().getStringExtra("name");
        imageUrl = getIntent().getStringExtra("img");
        stock = getIntent().getStringExtra("stock");
        sales = getIntent().getStringExtra("sales");
        unit = getIntent().getStringExtra("unit");
        goodsId = getIntent().getStringExtra("goodsId");


        initDetailViews();
        // Created after the views are set up; it is only used on a commit tap.
        request = new StockValueRequest(this);

    }

}
