package com.valbevik.zspfsc.service.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.contants.AppConfig;
import com.valbevik.zspfsc.service.util.AppPreferences;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;

import okhttp3.HttpUrl;

/**
 * Hidden configuration (5 taps + long press on the login logo or the settings title): the server
 * address (sp_url, read by AppConfig.getBaseUrl) and the WeChat mini-program type used when
 * sharing (0 release, 1 development, 2 trial).
 */
public class AppConfigurationActivity extends FxActivity {
    /**
     * Index = stored mini-program type.
     */
    private static final int[] TYPE_BUTTONS = {R.id.rb_wechat_release, R.id.rb_wechat_develop, R.id.rb_wechat_trial};
    private EditText urlEdit;
    private RadioGroup typeGroup;
    private AppPreferences preferences;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_app_configuration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitleText("应用配置");
        preferences = new AppPreferences(context);
        urlEdit = findViewById(R.id.et_url);
        typeGroup = findViewById(R.id.rg_wechat_type);
        urlEdit.setText(AppConfig.getBaseUrl());
        // -1 (never saved) shows the release type.
        int type = preferences.getWechatType();
        typeGroup.check(TYPE_BUTTONS[type > 0 && type < TYPE_BUTTONS.length ? type : 0]);
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
    }

    /**
     * An empty address goes back to the built-in one. Retrofit needs a valid URL ending in "/".
     */
    private void save() {
        String url = urlEdit.getText().toString().trim();
        if (!StringUtils.isEmpty(url)) {
            if (!url.endsWith("/")) {
                url = url + "/";
            }
            if (HttpUrl.parse(url) == null) {
                ToastUtil.showShort(context, "服务器地址格式不正确");
                return;
            }
        }
        preferences.setUrl(url);
        for (int i = 0; i < TYPE_BUTTONS.length; i++) {
            if (TYPE_BUTTONS[i] == typeGroup.getCheckedRadioButtonId()) {
                preferences.setWechatType(i);
            }
        }
        ToastUtil.showShort(context, "配置已保存");
        finishActivity();
    }
}
