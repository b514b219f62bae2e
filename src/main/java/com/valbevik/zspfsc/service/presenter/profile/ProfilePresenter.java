/*
 * Sends SMS-code requests used when editing profile data and reports each outcome to the view.
 * Every method first shows the loading state, then starts its request through subscribe3. Submit
 * results and errors use tag 99. Both validation calls share tag 98, so the view cannot tell
 * updateStatus from updateField by tag alone.
 */
package com.valbevik.zspfsc.service.presenter.profile;

import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.presenter.Repository;

/**
 * 修改个人信息
 */
public class ProfilePresenter extends BaseRepositoryPresenter {
    /**
     * Numeric type values for callers to pass in. RegisterPresenter passes stateIdle as the type
     * to submitCode. stateEmpty has the same value as stateSuccess, 4.
     */
    public int stateIdle = 0;
    public int stateLoading = 2;
    public int stateSuccess = 4;
    public int stateFailed = 6;
    public int stateEmpty = 4;

    public ProfilePresenter(BaseView v) {
        super(v);
    }

    public ProfilePresenter(BaseView v, Repository params) {
        super(v, params);
    }


    public void submitCode(String code, int type) {
        // Sends the same request as submitCodeWithText with applyContent set to null.
        submitCodeWithText(code, type, null);
    }

    public void submitCodeWithText(String code, int type, String applyContent) {
        view.showLoading();
        subscribe3(repository.sendSmsCode(code, type, applyContent), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void showErrorMessage(String msg) {
                view.showError(99, msg);
            }

            @Override
            public void onSuccess(BaseModel baseModel) {
                view.showResult(99, baseModel.msg);
            }
        });
    }


    public void updateStatus(String userid, final int type) {
        view.showLoading();
        // appKey comes from the base presenter. The argument order differs from updateField: here
        // type comes before userid.
        subscribe3(repository.validateSmsVcode(appKey, type, userid), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void showErrorMessage(String msg) {
                view.showError(98, msg);
            }

            @Override
            public void onSuccess(BaseModel baseModel) {
                view.showResult(98, baseModel.msg);
            }
        });
    }


    /**
     * 修改个人信息
     */
    public void updateField(final String userid, final String code, final int type) {
        view.showLoading();
        subscribe3(repository.validateSmsCodeByPhone(appKey, userid, type, code), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void showErrorMessage(String msg) {
                view.showError(98, msg);
            }

            @Override
            public void onSuccess(BaseModel baseModel) {
                view.showResult(98, baseModel.msg);
            }
        });
    }
}
