/*
 * Shows one bank card passed as a BeCreditCard in "_object", lets the user delete it or submit a
 * code and an amount, and fills in account details from BankCardRequest. onCreate creates the
 * presenter, picks the title from the card status, masks the card number and requests details by
 * card id. showResult writes the returned BeBackCard into the name, bank and phone rows, and
 * showError closes the screen when the error id is 1. The presenter is detached in onDestroy.
 */
package com.valbevik.zspfsc.service.ui.purse;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.presenter.BankCardRequest;
import com.valbevik.zspfsc.service.ui.purse.bean.BeBackCard;
import com.valbevik.zspfsc.service.ui.purse.bean.BeCreditCard;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;

public class CardDetailActivity extends FxActivity {

    @BindView(R.id.tool_right)
    TextView toolRight;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_card_add)
    TextView tvCardAdd;
    @BindView(R.id.tv_card_phone)
    TextView tvCardPhone;
    @BindView(R.id.tv_bank_money)
    TextView tvBankMoney;
    @BindView(R.id.ed_bank_money)
    EditText edBankMoney;
    @BindView(R.id.re_money)
    RelativeLayout reMoney;
    @BindView(R.id.tv_bank_code)
    TextView tvBankCode;
    @BindView(R.id.ed_bank_code)
    EditText edBankCode;
    @BindView(R.id.re_code)
    RelativeLayout reCode;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.ll_wait)
    RelativeLayout llWait;

    /**
     * Read once in onCreate. If the extra is missing it stays null, no request is sent, and only a
     * toast is shown.
     */
    private BeCreditCard card;
    BankCardRequest presenter;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_card_detail);
    }

    @OnClick({R.id.tool_right, R.id.save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tool_right:
                // The delete request is sent from the negative-button callback; the positive
                // callback does nothing.
                CommonDialog dialog = new CommonDialog(context) {
                    @Override
                    public void onNegativeClick(int position) {
                        presenter.deleteBankCard(card.getId());
                    }

                    @Override
                    public void onPositiveClick(int position) {

                    }
                };
                dialog.setTitle(R.string.prompt);
                dialog.setMessage("是否删除该银行卡!");
                dialog.show();
                break;
            case R.id.save:
                // Both inputs are trimmed, so entries made only of spaces count as empty.
                String code = edBankCode.getText().toString().trim();
                String money = edBankMoney.getText().toString().trim();

                // The code is checked before the amount, so only the first missing field's hint
                // appears.
                if (StringUtils.isEmpty(code)) {
                    ToastUtil.showShortRes(context, R.string.fx_hint_get_code);
                    return;
                }

                if (StringUtils.isEmpty(money)) {
                    ToastUtil.showShortRes(context, R.string.fx_hint_get_money);
                    return;
                }
                // The code and amount are sent as strings; no numeric check is made here.
                presenter.addBankCard(card.getId(), code, money);
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        presenter = new BankCardRequest(this);
        card = (BeCreditCard) getIntent().getSerializableExtra("_object");
        toolRight.setText("删除");
        toolRight.setVisibility(View.VISIBLE);
        if (card != null) {
            // Status "0" shows the waiting layout and the activation title; any other status shows
            // the details title.
            if(StringUtils.isEquals("0",card.getCardStatus())){
                llWait.setVisibility(View.VISIBLE);
                setTitleText("激活银行卡");
            }else{
                llWait.setVisibility(View.GONE);
                setTitleText("银行卡详情");
            }
            presenter.loadBankCard(card.getId());
            String bankNo = card.getBankNo();
            // Numbers longer than ten characters show their first six and last four characters
            // through fx_bank_num2. For example, a 16-digit number shows digits 1–6 and 13–16.
            // Shorter numbers leave tvCardNum as it is.
            if (bankNo.length() > 10) {
                tvCardNum.setText(Html.fromHtml(getString(R.string.fx_bank_num2, bankNo.substring(0, 6), bankNo.substring(bankNo.length() - 4, bankNo.length()))));
            }
        } else {
            ToastUtil.showShort(context, "获取该银行卡信息失败!");
        }
    }

    @Override
    public void showError(int id, String msg) {
        super.showError(id, msg);
        // Only id 1 closes the screen; other ids are handled by super alone.
        if (id == 1) {
            finishActivity();
        }
    }

    @Override
    public void showResult(int id, Object t) {
        super.showResult(id, t);
        if (t != null) {
            // Every non-null result is cast to BeBackCard, so the presenter must deliver only that
            // type to this screen.
            BeBackCard back = (BeBackCard) t;
            tvCardName.setText(back.getAccountName());
            // A null open bank becomes an empty string, which leaves a trailing space after the
            // card name.
            tvCardAdd.setText(back.getCardName() + " " + (back.getOpenBank() != null ? back.getOpenBank() : ""));
            tvCardPhone.setText(back.getMobile());
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before super.onDestroy, so later callbacks are not sent to a
        // destroyed screen.
        presenter.detachView();
        super.onDestroy();
    }
}
