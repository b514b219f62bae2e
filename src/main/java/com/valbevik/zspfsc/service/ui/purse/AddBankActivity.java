/*
 * Collects bank card details, requests a code for the entered phone through presenter.refresh, and
 * submits the binding through GoodsAddPresenter. The user types the card number, picks a bank from
 * a list opened with that number, fills in account name, phone and code, and ticks the agreement;
 * saving checks all of these before loadData sends them. Results come back through showResult and
 * showError keyed by request code. Code 99 starts the resend countdown on success and resets it on
 * error, while code 2 opens the done screen and closes this one. Editing the card number discards
 * the picked bank.
 */
package com.valbevik.zspfsc.service.ui.purse;

import android.app.Activity;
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
import com.valbevik.zspfsc.service.contants.ExtraKeys;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.presenter.GoodsAddPresenter;
import com.valbevik.zspfsc.service.ui.purse.bean.BeCard;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.ResendCountDownTimer;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.TextViewHelper;
import com.valbevik.zspfsc.service.util.ToastUtil;

/**
 * 添加银行卡
 */

public class AddBankActivity extends FxPresenterActivity<GoodsAddPresenter> {

    @BindView(R.id.ed_bnak_num)
    EditText ed_bnak_num;
    @BindView(R.id.ed_bank_account_name)
    EditText ed_bank_account_name;
    @BindView(R.id.ed_bank_name)
    TextView ed_bank_name;
    @BindView(R.id.ed_bank_name1)
    TextView ed_bank_name1;
    @BindView(R.id.ed_bank_phone)
    EditText ed_bank_phone;
    @BindView(R.id.ed_bank_code)
    EditText ed_bank_code;
    @BindView(R.id.code_btn)
    TextView code_btn;
    @BindView(R.id.img_note_status)
    ImageView img_note_status;
    @BindView(R.id.tv_note)
    TextView tv_note;
    /**
     * Drives the resend countdown shown on code_btn. It is created in onCreate, so showError,
     * showResult and onDestroy depend on onCreate having run.
     */
    private ResendCountDownTimer countdownTimer;

    /**
     * Flipped by the agreement icon and set to true by any OK result with request code 0. Saving
     * is refused while it is false.
     */
    private boolean agreeProtocol = false;
    /**
     * The bank picked from the bank list. Its id is what loadData submits, and it is cleared
     * whenever the card number changes.
     */
    private BeCard selectedCard;

    @Override
    public void showError(int requestCode, String errorMsg) {
        super.showError(requestCode, errorMsg);
        // A failed code request cancels the countdown and then runs its finish step at once, so
        // the button does not stay locked.
        if (requestCode == 99) {
            countdownTimer.cancel();
            countdownTimer.onFinish();
        }
    }

    /**
     * Reads the trimmed form fields and hands them to the presenter with the selected card's id.
     * It assumes selectedCard is non-null, which the save branch checks before calling it.
     */
    @Override
    public void loadData() {
        String bankNum = ed_bnak_num.getText().toString().trim();
        String account = ed_bank_account_name.getText().toString().trim();
        String mobile = ed_bank_phone.getText().toString().trim();
        String code = ed_bank_code.getText().toString().trim();
        String bankName = ed_bank_name1.getText().toString().trim();
        presenter.addGoods(selectedCard.getId(), bankNum, mobile, account, code, bankName);
    }

    @OnClick({R.id.tv_save, R.id.img_note_status, R.id.ed_bank_name, R.id.code_btn,
            R.id.tv_note})
    public void fxOnclick(View view) {
        switch (view.getId()) {
            case R.id.code_btn:
                // The phone is checked first for being blank and then for format, each with its
                // own message. Only then is presenter.refresh called with it.
                String mobile = ed_bank_phone.getText().toString().trim();
                if (StringUtils.isEmpty(mobile)) {
                    ToastUtil.showShortRes(context, R.string.fx_input_phone);
                    return;
                }
                if (!StringUtils.isValidPhone(ed_bank_phone.getText().toString().trim(), true)) {
                    ToastUtil.showShortRes(context, R.string.fx_input_right_phone);
                    return;
                }
                presenter.refresh(ed_bank_phone.getText().toString().trim());
                break;
            case R.id.ed_bank_name:
                String bankNum = ed_bnak_num.getText().toString().trim();
                if (StringUtils.isEmpty(bankNum)) {
                    ToastUtil.showShortRes(context, R.string.fx_hint_bank_num);
                    return;
                }
                ActivityNavigator.getInstance().openBankList(this, bankNum);
                break;
            case R.id.tv_note:
                ActivityNavigator.getInstance().openWeb(context, ExtraKeys.BANK_CARD_AGREEMENT_URL, "银行卡绑定协议");
                break;
            case R.id.img_note_status:
                if (agreeProtocol) {
                    img_note_status.setImageResource(R.drawable.ico_blank);
                } else {
                    img_note_status.setImageResource(R.drawable.ico_blank_yes);
                }
                agreeProtocol = !agreeProtocol;
                break;
            case R.id.tv_save:
                // Checks run in this order: all six fields non-empty, the agreement ticked, then a
                // bank picked. The first failure shows its message and nothing is sent.
                if (!TextViewHelper.validateNotEmpty(this, ed_bnak_num, ed_bank_account_name, ed_bank_name, ed_bank_name1,
                        ed_bank_phone, ed_bank_code))
                    return;
                if (!agreeProtocol) {
                    ToastUtil.showShortRes(context, R.string.fx_hint_read);
                    return;
                }
                if (selectedCard == null) {
                    ToastUtil.showShort(context, "请输入支持的银行卡");
                    return;
                }
                loadData();

                break;
        }
    }

    @Override
    public void showResult(int requestCode, Object obj) {
        super.showResult(requestCode, obj);
        // The countdown starts only after the code request succeeds, so a failed request leaves
        // the button usable.
        if (requestCode == 99) {
            countdownTimer.start();
            ToastUtil.showShortObject(context, obj);
        } else if (requestCode == 2) {
            ActivityNavigator.getInstance().openBindCardDone(this, "1");
            finishActivity();
        }

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_bank);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with request code 0 tick the agreement. Any other OK result is taken to carry
        // the picked BeCard under "_object", and the card's name is shown in the bank field.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                agreeProtocol = true;
                img_note_status.setImageResource(R.drawable.ico_blank_yes);

            } else {
                selectedCard = (BeCard) data.getSerializableExtra("_object");
                ed_bank_name.setText(selectedCard.getCardName());
                ed_bank_name.setTextColor(getResources().getColor(R.color.fx_text_result));

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitle(R.string.fx_change_bank_card);
        // 60000 ms in total with 1000 ms ticks gives 60 one-second steps on code_btn.
        countdownTimer = new ResendCountDownTimer(code_btn, 60000, 1000);
        tv_note.setText(Html.fromHtml(getString(R.string.fx_html_bank_protocol)));
        // Any edit to the card number, even a single character, drops the picked card and blanks
        // the bank name, so the bank must be picked again for the new number.
        ed_bnak_num.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (selectedCard != null)
                    selectedCard = null;
                ed_bank_name.setText("");
            }
        });
        presenter = new GoodsAddPresenter(this);
    }

    @Override
    protected void onDestroy() {
        countdownTimer.cancel();
        super.onDestroy();
    }

}
