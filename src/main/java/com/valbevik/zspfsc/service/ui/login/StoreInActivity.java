/*
 * Runs the store registration screen. Eight text fields are copied into one BeRegistStore on every
 * keystroke. Region ids come back from an address picker started with request code 1001, and
 * street details can be filled from a location fix. Submitting runs the empty-field check, then
 * the password and agreement check, before RegisterPresenter.register receives the record.
 * Presenter callbacks arrive in showError and showResult: code 99 is the SMS path, and any other
 * result closes the screen and opens the returned page. The presenter and countdown timer are
 * created in onCreate and released in onDestroy.
 */
package com.valbevik.zspfsc.service.ui.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.LocationActivity;
import com.valbevik.zspfsc.service.contants.ExtraKeys;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.presenter.start.RegisterPresenter;
import com.valbevik.zspfsc.service.ui.addr.ProvinceActivity;
import com.valbevik.zspfsc.service.ui.addr.bean.BeAddress;
import com.valbevik.zspfsc.service.ui.login.bean.BeRegistStore;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.permission.XPermission;
import com.valbevik.zspfsc.service.util.ResendCountDownTimer;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.TextViewHelper;
import com.valbevik.zspfsc.service.util.ToastUtil;

public class StoreInActivity extends LocationActivity {


    @BindView(R.id.store_name)
    EditText storeName;
    @BindView(R.id.store_address)
    TextView storeAddress;
    @BindView(R.id.store_addr_detail)
    EditText storeAddrDetail;
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.rb_yan1)
    CheckBox rbYan1;
    @BindView(R.id.password_confirm)
    EditText passwordConfirm;
    @BindView(R.id.rb_yan2)
    CheckBox rbYan2;
    @BindView(R.id.contact_person)
    EditText contactPerson;
    @BindView(R.id.contact_phone)
    EditText contactPhone;
    @BindView(R.id.code_text)
    EditText codeText;
    @BindView(R.id.code_btn)
    TextView codeBtn;
    @BindView(R.id.recommended_code)
    EditText recommendedCode;
    @BindView(R.id.agree)
    ImageView agree;
    @BindView(R.id.text_protocol)
    TextView textProtocol;

    /**
     * Runs the resend countdown on codeBtn; it starts on a valid send-code click and is cancelled
     * in onDestroy and when an error with code 99 arrives.
     */
    private ResendCountDownTimer countDownTimer;
    /**
     * Request body filled bit by bit by the text watchers and by onActivityResult; it is created
     * in onCreate before any watcher can write to it.
     */
    private BeRegistStore storeInfo;

    /**
     * Holds the display names of the chosen region; stays null until the address view is first
     * clicked, and after that the same instance is reused.
     */
    private BeAddress address;
    /**
     * Toggled by the agree image; submission is refused while this is false.
     */
    private boolean agreed = false;

    /**
     * 上一次按键时间，按2次退出注册界面
     */
    private long lastBackPressTime;

    /**
     * Callback for XPermission.request: starts a location request when granted, otherwise shows a
     * hint naming the coarse-location permission. A granted request reports back later in
     * onReceiveLocation.
     */
    private void handleLocationPermission(boolean has) {
        if (has) {
            startLocation();
        } else {
            XPermission.showDeniedHint(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_store_in);
        // Clears the inherited shakeEnabled flag for this screen.
        shakeEnabled = false;
    }

    /**
     * Checks the agreement first, then that both password fields hold identical text, and shows a
     * toast for the first failure. For example, with the agreement ticked, "abc1" against "abc2"
     * gives the mismatch toast and false. It compares the raw field text, not storeInfo.
     */
    public boolean checkPasswordAndAgreement() {
        if (!agreed) {
            ToastUtil.showShort(context, getString(R.string.fx_please_agree));
            return false;
        }
        if (!password.getText().toString().equals(passwordConfirm.getText().toString())) {
            ToastUtil.showShort(context, getString(R.string.fx_toast_matching_pwd));
            return false;
        }
        return true;
    }

    RegisterPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitle(R.string.tit_in_shop);
        // The presenter takes this activity as its view and is detached in onDestroy.
        presenter = new RegisterPresenter(this);
        textProtocol.setText(Html.fromHtml(getString(R.string.fx_html_hotel_protocol)));
        storeInfo = new BeRegistStore();
        // 60 * 1000 ms in total with 1000 ms ticks, so the code button counts down for one minute.
        countDownTimer = new ResendCountDownTimer(codeBtn, 60 * 1000L, 1000L);
        // Must run after storeInfo is created, because every watcher writes into it.
        bindInputWatchers();

        rbYan1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked restores the password
                // variation.
                if (isChecked) {
                    password.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                // Puts the cursor back at the end of the text after the input type changes.
                Selection.setSelection(password.getText(), password.getText().length());
            }
        });
        // Same show/hide toggle as above, applied to the confirmation field.
        rbYan2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    passwordConfirm.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    passwordConfirm.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                Selection.setSelection(passwordConfirm.getText(), passwordConfirm.getText().length());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker opened with request code 1001 is handled.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            // The picker returns a BeAddress under the "_object" extra. Its ids go into storeInfo
            // for submission, and its names go into address for display.
            BeAddress add = (BeAddress) data.getSerializableExtra("_object");
            if (add != null) {
                storeInfo.setCityId(add.getCityId());
                storeInfo.setProvinceId(add.getProvinceId());
                // The picker's district id is stored as the county id.
                storeInfo.setCountyId(add.getDistrictId());
                address.setCityName(add.getCityName());
                address.setProvinceName(add.getProvinceName());
                address.setDistrictName(add.getDistrictName());
                // Displayed as province + city + district joined with no separators.
                storeAddress.setText(address.getProvinceName() + address.getCityName() + address.getDistrictName());
            }
        }
    }

    /**
     * Each watcher copies the whole current text into its storeInfo field on every change.
     * passwordConfirm has no watcher, because it is only compared in checkPasswordAndAgreement.
     */
    public void bindInputWatchers() {
        username.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                storeInfo.setUserName(s.toString());
            }
        });
        password.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                storeInfo.setPassword(s.toString());
            }
        });
        storeName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                storeInfo.setName(s.toString());
            }
        });
        storeAddrDetail.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                storeInfo.setAddress(s.toString());
            }
        });
        contactPerson.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                storeInfo.setContactPerson(s.toString());
            }
        });
        contactPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                storeInfo.setContactPhone(s.toString());
            }
        });
        codeText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                storeInfo.setSmsCode(s.toString());
            }
        });
        recommendedCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The recommended code is stored in the saleNum field.
                storeInfo.setSaleNum(s.toString());
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Releases the presenter's view and stops the countdown before the base class tears down.
        presenter.detachView();
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * One click handler for six views, dispatched by view id.
     */
    @OnClick({R.id.agree, R.id.code_btn, R.id.commit_store_info, R.id.location_icon, R.id.store_address, R.id.text_protocol})
    public void fxOnclick(View v) {
        switch (v.getId()) {
            case R.id.location_icon:
                // On API 29 and later, background location is requested as well; earlier versions
                // ask only for coarse and fine location.
                String[] per = Build.VERSION.SDK_INT >= 29 ? new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION} : new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                XPermission.request(this, this::handleLocationPermission, per);
                break;
            case R.id.text_protocol:
                ActivityNavigator.getInstance().openWeb(context, ExtraKeys.SETTLED_AGREEMENT_URL, "商铺入驻协议");
                break;
            case R.id.agree:
                // Flips agreed and swaps the image to match the new state.
                if (agreed) {
                    agreed = false;
                    agree.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_room_deal));
                } else {
                    agreed = true;
                    agree.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_room_deal2));
                }
                break;
            case R.id.code_btn:
                //发送验证码
                if (StringUtils.isValidPhone(contactPhone.getText().toString(), false)) {
                    countDownTimer.start();
                    presenter.updateUserInfo(contactPhone.getText().toString());
                } else {
                    ToastUtil.showShort(context, "请输入合法手机号");
                }
                break;
            case R.id.store_address:
                //选择地址
                if (address == null) {
                    address = new BeAddress();
                }
                ActivityNavigator.getInstance().openAddress(this, ProvinceActivity.class, address, 1001);
                break;
            case R.id.commit_store_info:
                // Because of &&, checkPasswordAndAgreement runs only after validateNotEmpty
                // passes. recommendedCode is not among the checked views, so it can be left empty.
                if (TextViewHelper.validateNotEmpty(context, storeName, storeAddress, storeAddrDetail, username, password, passwordConfirm, contactPerson, contactPhone, codeText) && checkPasswordAndAgreement()) {
                    presenter.register(storeInfo);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(int responseCode, String resultMsg) {
        super.showError(responseCode, resultMsg);
        // For code 99 the message is shown, the countdown is cancelled, and onFinish is called
        // directly. This runs the timer's finish handling at once rather than after the remaining
        // ticks.
        if (responseCode == 99) {
            ToastUtil.showShort(context, resultMsg);
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    @Override
    public void showResult(int what, Object obj) {
        super.showResult(what, obj);
        // Code 99 shows obj as a toast. Any other code closes this screen and opens obj, cast to
        // String, through openWeb.
        if (what == 99) {
            ToastUtil.showShortObject(context, obj);
        } else {
            finishActivity();
            ActivityNavigator.getInstance().openWeb(context, (String) obj, "入驻结果");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back must be pressed twice within 2000 ms. Presses at t=0 and t=1500 exit; presses at
        // t=0 and t=2500 only show the hint again and restart the window. Returning true consumes
        // the key in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //判断时间
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtil.showShort(context, "再按一次退出注册界面");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finishActivity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        super.onReceiveLocation(bdLocation);
        // locationSuccess, latitude and longitude are inherited from LocationActivity.
        if (locationSuccess) {
            // The street is written, with the number appended directly after it, only when both
            // values are present.
            if (bdLocation.getStreet() != null && bdLocation.getStreetNumber() != null) {
                storeAddrDetail.setText(bdLocation.getStreet());
                storeAddrDetail.append(bdLocation.getStreetNumber());
            } else {
                // The manual-entry hint appears only when both coordinates are zero. A fix that
                // has coordinates but no street details leaves the field unchanged without a
                // message.
                if (latitude == 0 && longitude == 0)
                    ToastUtil.showShortRes(context, R.string.fx_toast_input_addr);
            }
        } else {
            ToastUtil.showShort(context, "定位失败，请手动输入地址");
        }
    }
}
