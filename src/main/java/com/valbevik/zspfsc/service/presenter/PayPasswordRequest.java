/*
 * Changes the pay password using a mobile number, the new password and a verification code.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;

/**
 * 支付密码
 */

public class PayPasswordRequest extends BaseRepositoryPresenter {

    public PayPasswordRequest(BaseView baseView) {
        super(baseView);
    }

    public void changePayPassword(String mobile,String newPayPwd,String verificationCode) {
        view.showLoading();
        // Arguments keep the order mobile, new password, code. On success the server message is
        // shown through showError code 1.
        subscribe3(repository.changeShopPassword(mobile,newPayPwd,verificationCode), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                view.showError(1, baseModel.msg);

            }
        });
    }
}
