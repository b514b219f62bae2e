/*
 * Lets the user type a message of at most 200 characters while a counter shows "length/200", in a
 * mode chosen by the "_type" intent extra. In the default mode (-1, which is also used when the
 * extra is absent), the contact field is shown and the commit button hands the trimmed message and
 * contact to smsPresenter. With any other value, the screen prefills from the "_message" extra,
 * and the commit button returns the trimmed text to the caller under "_message" with RESULT_OK.
 * smsPresenter is created at the end of onCreate and detached in onDestroy, and an error with
 * action code 1 closes the screen.
 */
package com.valbevik.zspfsc.service.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.presenter.SmsPresenter;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;

/**
 * 意见反馈
 *
 */
public class OpinionActivity extends FxActivity {

    // 1:门店留言 2:商家留言
    private int messageType;
    @BindView(R.id.et_opinion)
    EditText etOpinion;
    @BindView(R.id.et_contact)
    EditText et_contact;
    @BindView(R.id.tv_opinion_num)
    TextView tvOpinionNum;

    String originalMessage;
    private String countFormat = "%s/%s";
    private int maxLength = 200;

    SmsPresenter smsPresenter;

    /**
     * 数据返回指定页
     */
    private void returnResult() {
        Intent intent = new Intent();
        // Trimmed, so a message of only spaces comes back as an empty string; this path has no
        // empty check.
        intent.putExtra("_message", etOpinion.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finishActivity();
    }

    @Override
    public void showError(int actionCode, String errorInfo) {
        super.showError(actionCode, errorInfo);
        // Every error is first handled by the base class; only action code 1 also closes the
        // screen.
        switch (actionCode) {
            case 1:
                finishActivity();
                break;
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_opinion);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showLeftButton();

        // -1默认 1自定义门店留言 2商家自定义留言
        messageType = getIntent().getIntExtra("_type", -1);
        // Values other than -1, 1 and 2 set no title or hint and leave originalMessage null, but
        // on commit they still take the return-result path.
        if (messageType == -1) {
            setTitle(R.string.fx_tit_setting_opinion);
            et_contact.setVisibility(View.VISIBLE);

        } else if (messageType == 1) {
            setTitle(R.string.fx_tit_store_message);
        } else if (messageType == 2) {
            setTitle(R.string.fx_business_message);
        }

        // 设置提示内容
        if (messageType == -1) {
            etOpinion.setHint(R.string.fx_hind_opinion);
        } else if (messageType == 1) {
            originalMessage = getIntent().getStringExtra("_message");
            etOpinion.setHint(R.string.fx_hint_store_message);
        } else if (messageType == 2) {
            originalMessage = getIntent().getStringExtra("_message");
            etOpinion.setHint(R.string.fx_hint_business_message);
        }

        // The text watcher is attached further down, so this setText does not update the counter,
        // and the count is written by hand; for example, a prefill of "hello" shows "5/200".
        if (originalMessage != null && !"".equals(originalMessage)) {
            etOpinion.setText(originalMessage);
            etOpinion.setSelection(originalMessage.length());
            tvOpinionNum.setText(String.format(countFormat, originalMessage.length(), maxLength));
        }
        // 限制输入字符
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        // Installed after the prefill, so it bounds what is typed or pasted from here on.
        etOpinion.setFilters(filters);

        etOpinion.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    tvOpinionNum.setText(String.format(countFormat, s.length(), maxLength));
                }
            }
        });

        smsPresenter = new SmsPresenter(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menu.findItem(R.id.right_btn).setTitle(R.string.fx_text_commit);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        smsPresenter.detachView();
        super.onDestroy();
    }

    /**
     * 右上角按钮监听
     */
    @Override
    protected void onToolbarItemClick(MenuItem item) {
        super.onToolbarItemClick(item);

        // Only the default mode checks for empty input; blank text shows a toast and nothing is
        // sent.
        if (messageType == -1) {
            if (StringUtils.isEmpty(etOpinion.getText().toString().trim())) {
                ToastUtil.showShort(context, getString(R.string.fx_toast_please_content));
                return;
            }

            smsPresenter.sendSmsCode(context, etOpinion.getText().toString().trim(), et_contact.getText().toString().trim());
        } else {
            returnResult();
        }
    }

}
