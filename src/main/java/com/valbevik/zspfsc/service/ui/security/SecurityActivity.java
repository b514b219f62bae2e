/*
 * Shows and edits which shop operations need the security password. On create, and again on every
 * restart, loadData asks AuthApi for the current shop's auth info. showResult then either shows
 * the protected state, sets the three switches from the shop flags and unlocks them, or shows the
 * not-set state and keeps the switches locked. Each switch stores its AuthType code, or 0, in its
 * own field. Submit opens SecurityPasswordHelper, and its onPasswordEntered callback sends the OR
 * of those fields together with the entered password.
 */
package com.valbevik.zspfsc.service.ui.security;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxPresenterActivity;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.dialog.SecurityPasswordHelper;
import com.valbevik.zspfsc.service.f.auth.AuthApi;
import com.valbevik.zspfsc.service.ui.security.bean.AuthFlags;
import com.valbevik.zspfsc.service.ui.security.bean.BeAuthInfo;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.StringUtils;

/**
 * 安全码设置
 * */
public class SecurityActivity extends FxPresenterActivity<AuthApi> implements SecurityPasswordHelper.PasswordCallback {
    @BindView(R.id.cb_store_CZ)
    Switch cbCZ;
    @BindView(R.id.cb_price_GJ)
    Switch cbGJ;
    @BindView(R.id.cb_safety_HK)
    Switch cbHK;
    @BindView(R.id.tool_right)
    TextView toolRight;
    @BindView(R.id.set_security_code)
    TextView setCode;
    @BindView(R.id.tv_no_pass)
    TextView noPass;

    private SecurityPasswordHelper securityDialog;
    /**
     * Each holds its switch's AuthType code while the switch is on and 0 while it is off, so
     * OR-ing them keeps only the codes of the enabled switches.
     */
    private int authCZ, authGJ, authHK;
    AuthFlags authFlags = new AuthFlags();
    private String passwordFlag;
    private String phone;

    /**
     * phone comes from the last result, so a tap before the first reply passes null on.
     */
    @OnClick({R.id.tool_right, R.id.set_security_code})
    public void onButClick(View v) {
        switch (v.getId()) {
            case R.id.set_security_code://领取验证码
                Bundle bundle = new Bundle();
                bundle.putString("_name", phone);
                ActivityNavigator.getInstance().startActivityWithFlags(this, SecurityGainCodeActivity.class, bundle, 0);
                break;
            case R.id.tool_right://保存
                securityDialog.startPasswordInput(phone);
                break;
        }
    }

    @Override
    public void showResult(int code, Object ob) {
        super.showResult(code, ob);
        // Only code 1 carrying BeAuthInfo changes the screen; every other result is left to the
        // base class.
        if (code == 1 && ob instanceof BeAuthInfo) {
            BeAuthInfo data = (BeAuthInfo) ob;
            phone = data.getPhone();
            passwordFlag = data.getPassWordFlag();
            if (StringUtils.isEquals("1", passwordFlag)) {//安全密码设置
                toolRight.setVisibility(View.VISIBLE);
                noPass.setText("安全保护中");
                noPass.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_surity_suo_yes, 0, 0);
                setCode.setText("修改密码>>");
                // Each switch reads the same AuthType code that checkedListener writes for it, so
                // the loaded state and the submitted state stay paired. setChecked fires
                // checkedListener when the state changes, which is how loaded flags reach the auth
                // fields once initView has attached the listener.
                cbCZ.setChecked(authFlags.hasFlag(data.getShopAuth(), AuthFlags.AuthType.AUTH_CZ.getCode()));
                cbGJ.setChecked(authFlags.hasFlag(data.getShopAuth(), AuthFlags.AuthType.AUTH_HK.getCode()));
                cbHK.setChecked(authFlags.hasFlag(data.getShopAuth(), AuthFlags.AuthType.AUTH_SZ.getCode()));
                passwordSet = true;
                setButtonsClickable(true);
            } else {
                noPass.setText("你暂未设置安全密码");
                noPass.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_surity_suo, 0, 0);
                setCode.setText("立即设置>>");
                passwordSet = false;
                setButtonsClickable(false);
            }
        }
    }

    @Override
    public void showError(int code, String msg) {
        super.showError(code, msg);
        // The same code 1 that carries BeAuthInfo in showResult closes the screen on failure, so
        // it does not stay open without its data.
        if (code == 1) {
            finishActivity();
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_scurity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are used right after super.onCreate, so the layout and bindings must be in
        // place by then. securityDialog is built here so it exists before any submit tap.
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitle(R.string.fx_tv_security_code);
        presenter = new AuthApi(this);
        securityDialog = new SecurityPasswordHelper(context, this, this);
        toolRight.setText("提交");
        initView();
    }

    private void initView() {    // 初始化监听
        loadData();
        // The switches unlock only through a showResult whose password flag is "1".
        setButtonsClickable(false);

        cbCZ.setOnCheckedChangeListener(checkedListener);
        cbGJ.setOnCheckedChangeListener(checkedListener);
        cbHK.setOnCheckedChangeListener(checkedListener);

    }

    private boolean passwordSet = false;

    public void setButtonsClickable(boolean clickable) {
        cbCZ.setClickable(clickable);
        cbGJ.setClickable(clickable);
        cbHK.setClickable(clickable);
    }

    @Override
    public void onPasswordEntered(String safePassword) {
        // Example: with only cbCZ on, authGJ and authHK are 0, so the OR equals the AUTH_CZ code
        // alone; that value goes through toFlags and is sent as a string.
        showLoading();
        presenter.checkAuth(UserSession.getInstance().getShopId2(),
                authFlags.toFlags(authCZ | authGJ | authHK)
                        + "", safePassword);
    }

    public CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.cb_store_CZ:
                    if (isChecked) {
                        authCZ = AuthFlags.AuthType.AUTH_CZ.getCode();
                    } else {
                        authCZ = 0;
                    }
                    break;
                case R.id.cb_price_GJ:
                    if (isChecked) {
                        authGJ = AuthFlags.AuthType.AUTH_HK.getCode();
                    } else {
                        authGJ = 0;
                    }
                    break;
                case R.id.cb_safety_HK:
                    if (isChecked) {
                        authHK = AuthFlags.AuthType.AUTH_SZ.getCode();
                    } else {
                        authHK = 0;
                    }
                    break;
            }
        }
    };

    @Override
    public void loadData() {
        presenter.loadAuthInfo(UserSession.getInstance().getShopId2());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloading refreshes the password state after returning from the code and password
        // screens.
        loadData();
    }
}
