/*
 * Shows one store block: it inflates the store layout into itself and fills the name, shipping
 * fee, optional pledge row and goods list. It keeps a total price in sync both in its own view and
 * in a confirm text view owned by the caller. The total is the shipping fee plus the store's
 * current shop price plus the pledge amount. refreshPrice recomputes it and has to be called after
 * the goods or goodsCount change.
 */
package com.valbevik.zspfsc.service.custom;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.MultiLayoutAdapter;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.custom.textview.SizeAdjustingTextView;
import com.valbevik.zspfsc.service.ui.shopping.bean.BeStore;
import com.valbevik.zspfsc.service.util.NumberParser;

public class StoreAndGoodsView extends LinearLayout implements View.OnClickListener {

    private TextView messageView;
    public TextView totalPriceView;
    private ListView goodsListView;
    private Context context;
    private MultiLayoutAdapter goodsAdapter;
    private OnStoreMessageClickListener messageClickListener;
    private BeStore store;
    private String totalPriceText;
    public int goodsCount = 0;
    private final SizeAdjustingTextView confirmTextView;
    public double pledgeAmount=0d;
    private String shippingFee;
    private double shopPrice;

    public StoreAndGoodsView(Context context, MultiLayoutAdapter goodsAdapter, BeStore store, int goodsCount, SizeAdjustingTextView confirmTextView, double pledgeAmount, OnStoreMessageClickListener messageClickListener) {
        super(context);
        this.context = context;
        this.goodsAdapter = goodsAdapter;
        this.messageClickListener = messageClickListener;
        this.store = store;
        this.goodsCount = goodsCount;
        this.confirmTextView = confirmTextView;
        this.pledgeAmount = pledgeAmount;
        // The shipping fee is read once here and reused by every refreshPrice, while the shop
        // price is read again on each refresh.
        shippingFee = store.getShippingFee();
        shopPrice = store.getShopPrice();
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_store, this);
        TextView storeName = (TextView) view.findViewById(R.id.store_name);
        messageView = (TextView) view.findViewById(R.id.message);
        messageView.setOnClickListener(this);
        totalPriceView = (TextView) view.findViewById(R.id.total_price);
        goodsListView = (ListView) view.findViewById(R.id.goods_list);
        goodsListView.setFocusable(false);
        TextView fee = (TextView) findViewById(R.id.fee);
        TextView pledge = (TextView) findViewById(R.id.pledge);
        RelativeLayout rl_pledge = findViewById(R.id.rl_pledge);
        // The name shown is the user name of the user held by UserSession, not a value from the
        // store object.
        storeName.setText(UserSession.getInstance().getUser().getUserName());
        goodsListView.setAdapter(goodsAdapter);
        // A fee that parses to zero or less shows the R.string.tv_baoyou text instead of a
        // formatted amount.
        if (NumberParser.toDouble(shippingFee) <= 0) {
            fee.setText(R.string.tv_baoyou);
        } else {
            fee.setText(context.getString(R.string.str_fee,NumberParser.formatTwoDecimalsString(shippingFee)));
        }
        // The pledge row appears only for a positive amount. That amount is inserted by string
        // concatenation rather than the two-decimal formatter, so 50 shows as 50.0.
        if (pledgeAmount>0){
            rl_pledge.setVisibility(VISIBLE);
            pledge.setText(context.getString(R.string.str_fee,"" + pledgeAmount));
        }else{
            rl_pledge.setVisibility(GONE);
        }
        refreshPrice();
    }

    public void refreshPrice() {
        shopPrice = store.getShopPrice();
        // Example: a fee of "8", a shop price of 100.5 and a pledge of 0 sum to 108.5, which
        // NumberParser.formatTwoDecimals then formats. goodsCount and that text fill both the
        // str_confirm_price and str_confirm strings, which are rendered through Html.fromHtml.
        totalPriceText = NumberParser.formatTwoDecimals(NumberParser.toDouble(shippingFee) + shopPrice + pledgeAmount);
        Spanned text = Html.fromHtml(context.getString(R.string.str_confirm_price, goodsCount, totalPriceText));
        totalPriceView.setText(text);
        confirmTextView.setText(Html.fromHtml(context.getString(R.string.str_confirm, goodsCount, totalPriceText)));
    }

    public String getTotalPrice() {
        // Returns the text from the last refreshPrice, which the constructor runs once.
        return totalPriceText;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.message) {
            // The listener must be non-null, and the position passed is always 0.
            messageClickListener.onMessageClick(this, store, 0);
        }
    }

    public void setMessage(String text) {
        messageView.setText(Html.fromHtml(context.getString(R.string.str_store_message, text)));
    }

    public interface OnStoreMessageClickListener {
        public void onMessageClick(StoreAndGoodsView storeAndGoodsView, BeStore store, int position);
    }
}
