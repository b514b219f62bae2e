/*
 * Presenter for bank-card actions for the session user: delete, load one card's details, and add a
 * card. None of these calls showLoading. Both write operations report the server's success message
 * through showError with code 1, while loading the details uses showResult code 0.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseEntity;
import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.purse.bean.BeBackCard;

/**
 * 银行卡
 */

public class BankCardRequest extends BaseRepositoryPresenter {

    public BankCardRequest(BaseView baseView) {
        super(baseView);
    }

    public void deleteBankCard(String bankCardId) {
        // The user id comes from UserSession on each call. A successful delete returns the message
        // through showError(1), just as addBankCard does.
        subscribe3(repository.deleteBankCard(UserSession.getInstance().getUserId(), bankCardId), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                view.showError(1, baseModel.msg);

            }
        });
    }
    //银行卡详情
    public void loadBankCard(String bankCardId) {
        subscribe3(repository.getBankCard(bankCardId), new BaseSubscriber<BaseEntity<BeBackCard>>(view) {
            @Override
            public void onSuccess(BaseEntity<BeBackCard> model) {
                view.showResult(0, model.entity);
            }
        });
    }
    //添加银行卡
    public void addBankCard(String bankNo,String bankName,String preliminaryBankCode) {
        // The repository takes the card number, then preliminaryBankCode, then bankName, which is
        // not this method's own parameter order.
        subscribe3(repository.activateBankCard(UserSession.getInstance().getUserId(), bankNo,preliminaryBankCode,bankName), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                view.showError(1, baseModel.msg);

            }
        });
    }

}
