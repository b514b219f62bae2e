/*
 * Drives the launch screen: it checks the server for a newer build, then picks the next step.
 * checkUpdate must run first because it stores the activity that checkLogin and the update
 * callback use. An error, a non-200 code, an empty entity or a build that is not newer all lead to
 * checkLogin. A newer build opens UpdateActivity, and its outcome returns through updateListener.
 * checkLogin sends first launches and users without saved credentials to startCallback, and logs
 * everyone else in through an owned LoginPresenter.
 */
package com.valbevik.zspfsc.service.presenter.start;

import android.os.Bundle;

import com.valbevik.zspfsc.service.base.BaseEntity;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.contants.BeUser;
import com.valbevik.zspfsc.service.presenter.start.view.StartCallback;
import com.valbevik.zspfsc.service.ui.UpdateActivity;
import com.valbevik.zspfsc.service.updata.BeUpdate;
import com.valbevik.zspfsc.service.updata.UpdateCallback;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.AppPreferences;
import com.valbevik.zspfsc.service.util.KeyboardUtil;
import com.valbevik.zspfsc.service.util.StringUtils;

/**
 * 启动页面
 */
public class StartPresenter extends BaseRepositoryPresenter {
    private FxActivity activity;
    private LoginPresenter loginPresenter;

    private StartCallback startCallback;
    private boolean forceUpdate;
    protected String version;

    /**
     * Choices 0 and 2 continue to checkLogin, 1 finishes the activity, and any other value does
     * nothing.
     */
    private UpdateCallback updateListener = new UpdateCallback() {
        @Override
        public void onError(String msg) {
            checkLogin();
        }

        @Override
        public void onInstall() {
            activity.finish();
        }

        @Override
        public void onDialogChoice(int choice) {
            if (choice == 0) {
                checkLogin();
            } else if (choice == 1) {
                activity.finish();
            } else if (choice == 2) {
                checkLogin();
            }
        }
    };

    public StartPresenter(BaseView baseView, StartCallback startCallback) {
        super(baseView);
        this.loginPresenter = new LoginPresenter(baseView);
        this.startCallback = startCallback;
    }

    @Override
    public void detachView() {
        // activity is cleared so the presenter keeps no reference to the screen. A checkLogin
        // after this would pass null to AppPreferences.
        this.activity = null;
        loginPresenter.detachView();
        super.detachView();
    }

    public void checkUpdate(final FxActivity activity) {
        this.activity = activity;
        subscribe3(repository.checkUpdate("1", "0", "com.valbevik.zspfsc.service"), new BaseSubscriber<BaseEntity<BeUpdate>>(view) {
            @Override
            public void showErrorMessage(String msg) {
                updateListener.onDialogChoice(0);
            }

            @Override
            public void onSuccess(BaseEntity<BeUpdate> entity) {
                if (entity.code == 200) {
                    if (entity.entity == null) {
                        updateListener.onDialogChoice(0);
                        return;
                    }
                    if (entity.entity.isForceUpdateFlag() == 1) {
                        forceUpdate = true;
                    } else {
                        forceUpdate = false;
                    }
                    // Example: a server codeNumber of 12 against an installed version code of 11
                    // opens UpdateActivity, with the BeUpdate under "_object" and request code 0.
                    // A codeNumber of 11 against 11 goes straight to checkLogin.
                    if (entity.entity.getCodeNumber() > KeyboardUtil.getVersionCode(StartPresenter.this.activity)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("_object", entity.entity);
                        ActivityNavigator.getInstance().startActivityForResult(activity, UpdateActivity.class, bundle, 0);
                    } else {
                        updateListener.onDialogChoice(0);
                    }
                } else {
                    updateListener.onDialogChoice(0);
                }
            }

            @Override
            public void hideLoading() {
            }
        });
    }

    /**
     * 选择跳转页面
     */
    public void checkLogin() {
        AppPreferences appPreferences = new AppPreferences(activity);
        // A welcome state below 2 marks a first launch. For example, 0 is raised to 2 and step 0
        // follows, so the next launch skips this branch.
        if (appPreferences.getWelcomeState() < 2) {
            //第一次启动更改引导页状态
            appPreferences.setWelcomeState(2);
            startCallback.onNextStep(0);
        } else {
            BeUser beUser = appPreferences.getLoginUser();
            // Both userId and password must be non-empty, yet login uses the stored userName. Step
            // 1 is sent when either is missing.
            if (StringUtils.isEmpty(beUser.getUserId()) || StringUtils.isEmpty(beUser.getPassword())) {
                startCallback.onNextStep(1);
            } else {
                // The login outcome reaches the shared view through LoginPresenter (tag 0 for an
                // error, tag 1 for the user), not through startCallback.
                loginPresenter.login(beUser.getUserName(), beUser.getPassword());
            }
        }
    }
}
