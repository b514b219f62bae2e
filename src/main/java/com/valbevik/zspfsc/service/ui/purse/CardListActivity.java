/*
 * Lists the user's bank cards from CreditCardRequest, then either returns the chosen card or opens
 * its details, depending on the "_type" extra. onCreate sets up the toolbar add button, the empty
 * view and a CardListAdapter over cardList, then loads. onRestart reloads, so changes made on the
 * add or detail screens show on return. showListResult refills cardList in place and notifies the
 * adapter, and both it and showError end the refresh.
 */
package com.valbevik.zspfsc.service.ui.purse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxPresenterActivity;
import com.valbevik.zspfsc.service.presenter.CreditCardRequest;
import com.valbevik.zspfsc.service.ui.purse.adapter.CardListAdapter;
import com.valbevik.zspfsc.service.ui.purse.bean.BeCreditCard;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:银行卡列表页面
 */
public class CardListActivity extends FxPresenterActivity<CreditCardRequest> {

    @BindView(R.id.tool_right)
    TextView toolRight;
    @BindView(R.id.xlist_view)
    ListView xlistView;
    @BindView(R.id.tv_null)
    TextView tvNull;

    /**
     * The adapter holds this same list object, so it is cleared and refilled rather than replaced.
     */
    private List<BeCreditCard> cardList = new ArrayList<>();
    private CardListAdapter adapter;
    /**
     * Comes from the "_type" extra. It decides how a tap is handled and is also passed to every
     * loadCreditCards call.
     */
    private String cardType;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_credit_card);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        cardType = getIntent().getStringExtra("_type");
        presenter = new CreditCardRequest(this);
        setTitle(R.string.fx_myCreditCard);
        toolRight.setVisibility(View.VISIBLE);
        toolRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_bank_add, 0, 0, 0);
        setupRefresh();
        tvNull.setText(R.string.fx_no_credit_card);
        tvNull.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ico_no_creditcard, 0, 0);
        adapter = new CardListAdapter(this, cardList);
        // The ListView shows tvNull whenever the adapter is empty; tvNull is also a click target
        // that retries the load.
        xlistView.setEmptyView(tvNull);
        xlistView.setAdapter(adapter);
        xlistView.setOnItemClickListener(itemClickListener);
        showLoading();
        loadData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from AddBankActivity or the detail screen restarts this activity, so the list
        // is reloaded to reflect additions or deletions.
        showLoading();
        loadData();
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            BeCreditCard bean = (BeCreditCard) adapter.getItem(position);
            // In pick mode ("1"), cards with status "0" are refused with a toast, and any other
            // card is returned in "_object" with RESULT_OK. Every other type opens the detail
            // screen instead.
            if (StringUtils.isEquals(cardType, "1")) {
                if (StringUtils.isEquals("0", bean.getCardStatus())) {
                    ToastUtil.showShort(context, "该银行卡还未激活,请重新选择");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("_object", bean);
                setResult(RESULT_OK, intent);
                finishActivity();
            } else {
                ActivityNavigator.getInstance().openCardDetail(CardListActivity.this, bean);
            }
        }
    };

    @OnClick({R.id.tool_right, R.id.tv_null})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_null:
                showLoading();
                loadData();
                break;
            case R.id.tool_right:
                // The new card appears after onRestart reloads the list.
                ActivityNavigator.getInstance().startActivity(context, AddBankActivity.class);
                break;
        }
    }

    @Override
    public void showListResult(int where, List list, int type) {
        super.showListResult(where, list, type);
        // The refresh indicator is ended on both success and error, so it never stays spinning.
        finishRefresh(1);
        cardList.clear();
        // A null or empty result leaves cardList empty, which makes the empty view appear after
        // the notify.
        if (list != null && list.size() > 0) {
            cardList.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(int id, String msg) {
        super.showError(id, msg);
        finishRefresh(1);
    }

    @Override
    public void loadData() {
        // Every load in this class goes through here, using the cardType read from the intent.
        presenter.loadCreditCards(cardType);
    }
}
