/*
 * Changes the current user's password and, once the server accepts it, returns the user to the
 * login screen. On success the stored login user is updated so that a remembered password matches
 * the new one. The login activity is then started and the activity stack is told to finish all but
 * login.
 */
package com.valbevik.zspfsc.service.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.BeUser;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.login.LoginActivity;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.ActivityStack;
import com.valbevik.zspfsc.service.util.AppPreferences;

public class LogoutApi extends BaseRepositoryPresenter {
    /**
     * Needed to start the login activity from the success callback.
     */
    private Context context;

    public LogoutApi(BaseView view, Context context) {
        super(view);
        this.context = context;
    }

    public void changePasswordAndLogout(String oldPass, String newPass) {
        view.showLoading();
        // The user id is taken from the session at call time; only the old and new passwords come
        // from the caller.
        subscribe3(repository.changePassword(UserSession.getInstance().getUserId(), oldPass, newPass), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                // The server message goes through showError with code 0 even on success, before
                // navigation starts.
                view.showError(0, baseModel.msg);
                // A remembered password is replaced by the new one, which the login screen fills.
                AppPreferences preferences = new AppPreferences();
                BeUser saved = preferences.getLoginUser();
                // When the stored password is empty, nothing is saved, so a password is never
                // stored where none was kept before.
                if (!TextUtils.isEmpty(saved.getPassword())) {
                    saved.setPassword(newPass);
                    preferences.saveUser(saved);
                }
                // Login is started first, and only then is the stack cleared of everything but
                // login.
                ActivityNavigator.getInstance().startActivity(context, LoginActivity.class);
                ActivityStack.getInstance().finishAllExceptLogin();
            }
        });
    }
}
