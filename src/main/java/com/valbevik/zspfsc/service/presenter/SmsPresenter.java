/*
 * Requests an SMS code for a mobile number through repository.submitSuggestion. It sends a fixed
 * "1" and "ANDROID" with the session user id, the mobile and the type, then shows the server's
 * message to the view.
 */
package com.valbevik.zspfsc.service.presenter;

import android.content.Context;

import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.UserSession;

public class SmsPresenter extends BaseRepositoryPresenter {

    public SmsPresenter(BaseView view) {
        super(view);
    }

    public void sendSmsCode(Context context, String mobile, String type) {
        view.showLoading();
        subscribe3(repository.submitSuggestion("1", "ANDROID",
                UserSession.getInstance().getUserId(), mobile, type), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel value) {
                BaseView pview = view;
                // The success message is delivered through showError with tag 1, so the view
                // displays it on its error path.
                pview.showError(1, value.msg);
            }
        });
    }
}
