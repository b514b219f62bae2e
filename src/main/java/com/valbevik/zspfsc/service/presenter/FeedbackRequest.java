/*
 * Sends the feedback text through the repository and shows the result message to the view.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;

/**
 * 反馈意见
 */

public class FeedbackRequest extends BaseRepositoryPresenter {

    public FeedbackRequest(BaseView baseView) {
        super(baseView);
    }

    public void submitFeedback(String content) {
        // The content goes to repository.updateGoodsSearchCode. Both the error override and
        // onSuccess call showError with code 0, so the view gets a message under code 0 whether
        // the call fails or succeeds.
        subscribe3(repository.updateGoodsSearchCode(content), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void showErrorMessage(String message) {
                view.showError(0,message);
            }

            @Override
            public void onSuccess(BaseModel baseModel) {
                view.showError(0,baseModel.msg);
            }
        });
    }
}
