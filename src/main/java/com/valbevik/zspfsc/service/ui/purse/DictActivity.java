/*
 * Lets the user withdraw part of a balance, passed in through intent extras, to a bank card picked
 * on another screen. onCreate reads the balance and fee rate, shows them, and installs a text
 * watcher that keeps the amount field in money format. Picking a card opens a card list under
 * REQUEST_BANK_CODE, and onActivityResult stores and shows the returned BeCreditCard. The toolbar
 * button runs validateInput, which also computes withdrawAmount. A confirmation dialog then
 * submits through SavePresenter, and showResult opens the done screen and closes this one.
 */
package com.valbevik.zspfsc.service.ui.purse;

import java.math.BigDecimal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxPresenterActivity;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.presenter.SavePresenter;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.ui.purse.bean.BeCreditCard;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.image.ImageLoader;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.MoneyFormat;
import com.valbevik.zspfsc.service.util.StringUtils;

/**
 * @描述 提现
 */

public class DictActivity extends FxPresenterActivity<SavePresenter> {
    @BindView(R.id.tool_right)
    TextView toolRight;
    @BindView(R.id.tv_my_money)
    TextView tvMyMoney;
    @BindView(R.id.tv_tixian)
    TextView tvTixian;
    @BindView(R.id.ed_money)
    EditText edMoney;
    @BindView(R.id.img_avtor)
    ImageView imgAvtor;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_bank_choose)
    TextView tvBankChoose;
    @BindView(R.id.ed_note)
    EditText edNote;

    /**
     * Available balance as a string from the "_ids" extra. It is used for display and as the upper
     * limit in validateInput.
     */
    private String balance;
    /**
     * Rate from the "_message" extra, or 0 when the extra is absent; a zero rate leaves the rate
     * hint out of tvTixian.
     */
    private double feeRate;
    /**
     * Recomputed by each successful validateInput and shown in the confirmation message.
     */
    private double withdrawAmount = 0;
    /**
     * The card returned by the card list. It stays null until one is picked, and submit reads its
     * id.
     */
    private BeCreditCard selectedCard;

    private static final int REQUEST_BANK_CODE = 321;

    /**
     * Opens the card list with argument "1" and asks for a reply under REQUEST_BANK_CODE.
     */
    private View.OnClickListener bankChooseListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_bank_choose) {
                ActivityNavigator.getInstance().openCardList(DictActivity.this, "1", REQUEST_BANK_CODE);
            }
        }
    };

    /**
     * The checks run in order and stop at the first failure with a toast, so each tap shows at
     * most one message.
     */
    private boolean validateInput() {
        if (StringUtils.isEmpty(edMoney.getText().toString().trim())) {
            ToastUtil.showShort(context, "请输入提现金额");
            return false;
        }
        // tvBankChoose gets text only in onActivityResult, and only for a card number longer than
        // 15 characters, so a card with a shorter number does not pass this check.
        if (StringUtils.isEmpty(tvBankChoose.getText().toString())) {
            ToastUtil.showShort(context, "请选择提现银行");
            return false;
        }
        if (NumberParser.toDouble(edMoney.getText().toString().trim()) == 0) {
            ToastUtil.showShort(context, "提现金额有误,请重新输入");
            return false;
        }
        // The amount is compared with balance as a double: "100.5" against "100.00" is rejected,
        // while an equal amount passes.
        double vStatus = NumberParser.toDouble(edMoney.getText().toString().trim());
        if (vStatus > NumberParser.toDouble(balance)) {
            ToastUtil.showShort(context, "提现金额不能大于余额");
            return false;
        }

        // Only set when validation succeeds, so a failed validation leaves the previous value in
        // place.
        withdrawAmount = MoneyFormat.multiply2(vStatus, feeRate).doubleValue();

        return true;
    }

    /**
     * Every result, whatever its request code, is treated as a successful submission.
     */
    @Override
    public void showResult(int requestCode, Object obj) {
        super.showResult(requestCode, obj);
        ActivityNavigator.getInstance().openBindCardDone(context, "2");
        finishActivity();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_dict);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitle(R.string.dict);
        presenter = new SavePresenter(this);
        balance = getIntent().getStringExtra("_ids");
        feeRate = getIntent().getDoubleExtra("_message", 0);
        // The balance is formatted to two decimals before it goes into the HTML text resource.
        tvMyMoney.setText(Html.fromHtml(getString(R.string.fx_html_money_avable, NumberParser.formatTwoDecimalsString(balance))));
        toolRight.setText(R.string.fx_apply_money);

        // keep at most two decimals, prefix a leading "." with "0" and drop extra leading zeros
        edMoney.addTextChangedListener(new SimpleTextWatcher() {

            // Each setText below fires this watcher again with the corrected text, which then
            // passes every check unchanged.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // For example, in "12.345" the dot is at index 2 and 6 - 1 - 2 = 3 decimals
                    // follow, so the text is cut to "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        edMoney.setText(s);
                        edMoney.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.".
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edMoney.setText(s);
                    edMoney.setSelection(s.length());
                }
                // A leading zero may only be followed by a dot: "05" is cut back to "0", while
                // "0.5" is kept.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edMoney.setText(s.subSequence(0, 1));
                        edMoney.setSelection(1);
                    }
                }
            }
        });

        toolRight.setVisibility(View.VISIBLE);
        tvBankChoose.setOnClickListener(bankChooseListener);

        if (feeRate != 0) {
            // for example a rate of 0.01 appends "（费率：1%）"
            tvTixian.append("（费率：" + BigDecimal.valueOf(feeRate).movePointRight(2).stripTrailingZeros().toPlainString() + "%）");
        }
    }

    /**
     * Nothing is submitted unless validation passes and the user confirms in the dialog.
     */
    @OnClick(R.id.tool_right)
    public void onClick(View v) {
        if (validateInput()) {
            CommonDialog dialog = new CommonDialog(context) {
                @Override
                public void onNegativeClick(int position) {
                    DictActivity.this.showLoading();
                    // Sends the trimmed amount and note as typed, not withdrawAmount. selectedCard
                    // must be non-null here, and it is set only in onActivityResult.
                    presenter.submit(selectedCard.getId(),
                            edMoney.getText().toString().trim(),
                            edNote.getText().toString().trim());
                }

                @Override
                public void onPositiveClick(int position) {
                }
            };
            dialog.setTitle(R.string.prompt);
            // withdrawAmount is formatted into the prompt text resource.
            dialog.setMessage(context.getString(R.string.fx_isdict, withdrawAmount));
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, cancelled picks and results with no intent are ignored.
        if (requestCode == REQUEST_BANK_CODE && resultCode == RESULT_OK && data != null) {
            selectedCard = (BeCreditCard) data
                    .getSerializableExtra("_object");
            if (selectedCard != null) {
                String bankNo = selectedCard.getBankNo();
                tvBank.setText(selectedCard.getCardName());

                // For example, "6222021234567890123" shows its first six digits 622202 and its
                // last four 0123 through the fx_bank_num2 format.
                if (!StringUtils.isEmpty(bankNo) && bankNo.length() > 15) {
                    tvBankChoose.setText(Html.fromHtml(getString(R.string.fx_bank_num2,
                            bankNo.substring(0, 6),
                            bankNo.substring(bankNo.length() - 4, bankNo.length()))));
                }
                if (!StringUtils.isEmpty(selectedCard.getIcon())) {
                    ImageLoader.loadImage(context, selectedCard.getIcon(), imgAvtor,
                            R.drawable.ico_default_image_roun);
                }
            }

        }
    }
}
