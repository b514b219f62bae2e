/*
 * Launch screen that shows a full-screen splash image and then decides where the user goes next.
 * initViews checks the stored agreement flag. Without the flag it shows an agreement dialog, and
 * agreeing saves the flag and reruns initViews. With the flag it starts the SDKs and push, then
 * posts a delayed Handler message that asks StartPresenter to check for updates. Presenter results
 * come back through showResult and showError, and both lead into onNextStep, which opens the next
 * activity and finishes this one.
 */
package com.valbevik.zspfsc.service.ui.first;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.contants.BeUser;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.dialog.AgreementDialog;
import com.valbevik.zspfsc.service.presenter.start.StartPresenter;
import com.valbevik.zspfsc.service.presenter.start.view.StartCallback;
import com.valbevik.zspfsc.service.platforms.jpush.JPushManager;
import com.valbevik.zspfsc.service.ui.ZspfApplication;
import com.valbevik.zspfsc.service.ui.admin.AdminActivity;
import com.valbevik.zspfsc.service.ui.login.LoginActivity;
import com.valbevik.zspfsc.service.ui.main.MainActivity;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.AppPreferences;
import com.valbevik.zspfsc.service.util.DbManager;
import com.valbevik.zspfsc.service.util.StringUtils;

/**
 * 启动页
 *
 */


public class FirstActivity extends FxActivity implements StartCallback {
    /**
     * Set from the stored flag in initViews. Pause and resume forward to JPushManager only when it
     * is true, because push is initialized only on that branch.
     */
    boolean agreed;

    private void showAgreementDialog() {

        new AgreementDialog(context) {
            @Override
            public void showAgreementTip() {
                // Declining closes the launch screen without saving the flag, so initViews shows
                // the dialog again on the next launch.
                FirstActivity.this.activity.finishActivity();
            }

            @Override
            public void onAgree() {
                super.onAgree();
                // 标记用户已经阅读并且同意协议
                AppPreferences appPreferences = new AppPreferences(FirstActivity.this.context);
                appPreferences.saveFirstAgreement(true);
                // On this second run initViews reads the saved flag as true and goes on to SDK
                // setup and the update check.
                FirstActivity.this.initViews();

            }
        }.show();
    }


    private StartPresenter presenter;
    /**
     * Every message triggers the update check, whatever its what value; initViews and
     * showPermissionDialog both post here after a delay.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            presenter.checkUpdate(FirstActivity.this);
        }
    };

    public void showSplashImage() {
        ImageView view = new ImageView(this);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setImageResource(R.drawable.ico_firstpager);
        setContentView(view);
    }

    @Override
    public void onNextStep(int nextStep) {
        // Step codes: 0 opens the guide, 1 opens login and 2 opens a home screen. Any other value
        // opens nothing but still finishes this activity.
        if (nextStep == 0) { // 新手指导
            ActivityNavigator.getInstance().startActivity(context, WelcomeActivity.class);
        } else if (nextStep == 1) { // 登录
            ActivityNavigator.getInstance().startActivity(context, LoginActivity.class);
        } else if (nextStep == 2) {//首页

            // Account role "3" goes to the admin home and every other role goes to the main
            // screen. This relies on UserSession holding a user, which showResult logs in before
            // it passes 2.
            if (StringUtils.isEquals("3", UserSession.getInstance().getUser().getAccountRole())) {
                ActivityNavigator.getInstance().startActivity(context, AdminActivity.class);
            } else {
                ActivityNavigator.getInstance().startActivity(context, MainActivity.class);
            }
        }
        finishActivity();
    }

    @Override
    public void showError(int actionId, String message) {
        super.showError(actionId, message);
        onNextStep(1);
    }

    @Override
    public void showResult(int actionId, Object obj) {
        super.showResult(actionId, obj);
        // Only actionId 1 carries a BeUser. A non-null user is logged in and the database opened
        // before going home; a null one is sent to login.
        if (actionId == 1) {
            BeUser beUser = (BeUser) obj;
            if (beUser != null) {
                UserSession.getInstance().login(beUser, true);
                DbManager.getDatabase(context);

                onNextStep(2);
            } else {
                onNextStep(1);
            }
        }
    }

    @Override
    protected void initViews() {
        showSplashImage();
        AppPreferences appPreferences = new AppPreferences(context);
        agreed = appPreferences.isFirstAgreement();
        if (agreed) {
            // 重新初始SDK
            ZspfApplication.getInstance().initSdks();
            // 初始化极光推送
            JPushManager.init(this);

            // The presenter is created only on the agreed branch, so it is null until the
            // agreement has been accepted.
            presenter = new StartPresenter(this, this);

            shakeEnabled = false;

            // Keeps the splash on screen for about one second before the update check.
            handler.sendEmptyMessageDelayed(0, 1000);
        } else {
            showAgreementDialog();
        }
    }

    @Override
    protected void showPermissionDialog() {
        // Posts the same message after 200 ms instead of showing a dialog, so the update check
        // still runs.
        handler.sendEmptyMessageDelayed(0, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A successful return from a launched screen continues the flow with a login check.
            presenter.checkLogin();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending delayed messages, so the update check cannot run after the presenter is
        // detached below.
        handler.removeCallbacksAndMessages(null);
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        if (agreed) {
            JPushManager.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (agreed) {
            JPushManager.onResume(this);
        }
    }
}
