/*
 * Settings screen whose rows each open another screen, a web page or a dialog, all dispatched from
 * one onClick by view id. Changing the password and sending feedback require UserSession to report
 * a login; otherwise they open LoginActivity. On create, updatePresenter is asked for a contact
 * phone. Its answer arrives in showResult, which stores it in servicePhone and shows it on the
 * service row, and the service row does nothing until that value is non-empty. A hidden gesture on
 * the toolbar title opens AppConfigurationActivity.
 */
package com.valbevik.zspfsc.service.ui.setting;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.contants.ExtraKeys;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.custom.textview.ItemView;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.presenter.UpdateRequest;
import com.valbevik.zspfsc.service.ui.AppConfigurationActivity;
import com.valbevik.zspfsc.service.ui.login.AlertPwdActivity;
import com.valbevik.zspfsc.service.ui.login.LoginActivity;
import com.valbevik.zspfsc.service.ui.main.MainActivity;
import com.valbevik.zspfsc.service.ui.print.SystemActivity;
import com.valbevik.zspfsc.service.ui.user.LogoutExplainActivity;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.ActivityStack;
import com.valbevik.zspfsc.service.util.KeyboardUtil;
import com.valbevik.zspfsc.service.util.StringUtils;

public class SettingActivity extends FxActivity {

    @BindView(R.id.set_about)
    ItemView setAbout;
    @BindView(R.id.alert_pwd)
    ItemView alertPwd;
    @BindView(R.id.set_opinion)
    ItemView setOpinion;
    @BindView(R.id.set_service)
    ItemView setService;
    @BindView(R.id.set_updata)
    ItemView setUpdata;

    @OnClick({R.id.set_about, R.id.alert_pwd, R.id.set_opinion, R.id.set_service, R.id.set_updata,
            R.id.set_logout, R.id.btn_exitapp, R.id.set_print,R.id.agreement,R.id.policy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_about://关于
                // 链接跳转
               ActivityNavigator.getInstance().openWeb(context,ExtraKeys.ABOUT_URL,"关于我们");
                break;
            case R.id.alert_pwd://修改密码
                if (UserSession.getInstance().isLoggedIn()) {
                    ActivityNavigator.getInstance().startActivity(context, AlertPwdActivity.class);
                } else {
                    ActivityNavigator.getInstance().startActivity(context, LoginActivity.class);
                }
                break;
            case R.id.set_opinion:
                if (UserSession.getInstance().isLoggedIn()) {
                    ActivityNavigator.getInstance().startActivity(context, OpinionActivity.class);
                } else {
                    ActivityNavigator.getInstance().startActivity(context, LoginActivity.class);
                }
                break;
            case R.id.set_service:
                // The dialog is built on the first tap and reused afterwards, and its title is
                // fixed to the phone held at that moment, so a later showResult does not change
                // it.
                if (!StringUtils.isEmpty(servicePhone)) {
                    if (serviceDialog == null) {
                        serviceDialog = new CommonDialog(context) {
                            @Override
                            public void onNegativeClick(int actionCode) {// 打电话
                                // This dialog is given action code 1 below, so its negative button
                                // places the call.
                                if (actionCode == 1) {
                                    KeyboardUtil.callPhone(SettingActivity.this, servicePhone);
                                }
                            }
                        };
                        serviceDialog.setTitleText(servicePhone);
                        serviceDialog.setNegativeTextRes(R.string.fx_btn_call);
                        serviceDialog.setMessageVisibility(View.GONE);
                        serviceDialog.setActionCode(1);
                    }
                    serviceDialog.show();
                }
                break;
            case R.id.set_updata:// 检测版本更新
                updatePresenter.checkUpdate(this);
                break;
            case R.id.set_logout:// 注销说明
                openActivity(LogoutExplainActivity.class);
                break;
            case R.id.btn_exitapp:// 退出登录
                // A new dialog is built on each tap. Its negative callback finishes MainActivity
                // through ActivityStack, closes this screen and opens LoginActivity, while its
                // positive callback only hides the loading indicator.
                CommonDialog exitDialog = new CommonDialog(context) {
                    @Override
                    public void onPositiveClick(int actionCode) {
                        SettingActivity.this.hideLoading();
                    }

                    @Override
                    public void onNegativeClick(int actionCode) {
                        ActivityStack.getInstance().finishActivityByClass(MainActivity.class);
                        SettingActivity.this.finishActivity();
                        ActivityNavigator.getInstance().startActivity(SettingActivity.this.context, LoginActivity.class);
                    }
                };
                exitDialog.setTitle(R.string.fx_dia_exit_login);
                exitDialog.show();
                break;
            case R.id.set_print:/*系统设置*/
                ActivityNavigator.getInstance().startActivity(context, SystemActivity.class);
                break;
            case R.id.agreement: /*打开用户协议*/
                ActivityNavigator.getInstance().openWeb(context, ExtraKeys.SERVICE_AGREEMENT_URL, "用户协议");
                break;
            case R.id.policy:/*打开隐私政策*/
                ActivityNavigator.getInstance().openWeb(context, ExtraKeys.PRIVACY_AGREEMENT_URL, "隐私政策");
                break;
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_setting);
    }

    UpdateRequest updatePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitle(R.string.tit_setting);
        // The presenter must exist before the phone request below, and the update row's right text
        // is the version name followed directly by "online", with no separator.
        updatePresenter = new UpdateRequest(this);
        // 显示版本号
        setUpdata.setRightText(KeyboardUtil.getVersionName(this) + "online");

        updatePresenter.fetchContactPhone();

    }

    @Override
    protected void onDestroy() {
        updatePresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showResult(int actionCode, Object obj) {
        super.showResult(actionCode, obj);
        // Every result, whatever its action code, is taken as the phone string; an empty or null
        // one leaves the row text unchanged but still replaces servicePhone.
        servicePhone = (String) obj;
        if (!StringUtils.isEmpty(servicePhone)) {
            setService.setRightText(servicePhone);
        }
    }

    /*标题点击5次后长按，进入应用配置页*/
    private int titleClickCount;

    /**
     * Taps on the title only count up. onImgLongClicked opens AppConfigurationActivity when
     * exactly five taps came before the long press, and it resets the count either way; for
     * example, six taps followed by a long press open nothing and start over from zero.
     */
    @OnClick(R.id.tool_title)
    public void onImgClicked(View view) {
        titleClickCount++;
    }

    @OnLongClick(R.id.tool_title)
    public boolean onImgLongClicked(View view) {
        if (titleClickCount == 5) {
            openActivity(AppConfigurationActivity.class);
        }
        titleClickCount = 0;
        // Returning true consumes the long press, so it does not also count as a tap.
        return true;
    }

    @Override
    protected void showPermissionDialog() {
        super.showPermissionDialog();
        // permissionDialog must be non-null once super returns, because its page title is set
        // right after.
        permissionDialog.setPageTitle("系统设置");
    }

    /**
     * Both stay null until first needed: servicePhone until showResult, and serviceDialog until
     * the first tap on the service row while a phone is known.
     */
    private CommonDialog serviceDialog;
    private String servicePhone;
}
