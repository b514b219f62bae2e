/*
 * Shows a list of banks that CardListApi loads for the province passed in the "_str" extra, and
 * returns the tapped entry to the caller. onCreate sets up the click listener and then starts the
 * load. When the presenter answers, showListResult stores the list and installs a new adapter that
 * draws each card name as a plain TextView. A tap puts the chosen BeCard in the "_object" extra,
 * sets RESULT_OK and finishes, so the caller must start this screen for a result to receive it.
 */
package com.valbevik.zspfsc.service.ui.purse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxPresenterActivity;
import com.valbevik.zspfsc.service.presenter.CardListApi;
import com.valbevik.zspfsc.service.ui.purse.bean.BeCard;

import java.util.List;

/**
 * Describe:开户银行列表
 */
public class BankListActivity extends FxPresenterActivity<CardListApi> {

    @BindView(R.id.bankList)
    ListView bankList;
    /**
     * Only showListResult assigns this, so it stays null until the first result arrives; getCount
     * returns 0 in that case.
     */
    private List<BeCard> cards;
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_list_bank);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitleText("请选择开户银行");
        presenter = new CardListApi(this);
        // The extra may be absent; whatever it holds, null included, is passed unchanged to
        // loadCards.
        String province = getIntent().getStringExtra("_str");
        bankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used directly as an index into cards, which matches because the
                // adapter reads from this same field.
                BeCard bean = cards.get(position);
                Intent intent = new Intent();
                intent.putExtra("_object", bean);
                setResult(RESULT_OK, intent);
                finishActivity();
            }
        });
        // The load starts only after the listener is in place, so a result can never show rows
        // that ignore taps.
        presenter.loadCards(province);
    }

    @Override
    public void showListResult(int where, List list, int type) {
        super.showListResult(where, cards, type);
        // The field is replaced before the adapter is built because every adapter method reads
        // cards, not the list argument.
        this.cards = list;
        // A new adapter is installed on each result instead of notifying the old one.
        bankList.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return cards != null ? cards.size() : 0;
            }

            @Override
            public Object getItem(int position) {
                return cards.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new TextView is built on every call and convertView is never reused; padding
                // is in pixels and text size is in scaled pixels.
                TextView tv = new TextView(context);
                tv.setTextSize(20);
                tv.setText(cards.get(position).getCardName());
                tv.setTextColor(getResources().getColor(R.color.fx_text_deepgray));
                tv.setPadding(30, 30, 30, 30);
                return tv;
            }
        });
    }

}
