/*
 * Adds, removes and lists followed goods for the session's shop and user, passing outcomes to the
 * view by numeric code. Add reports through showError code 2 and remove through showError code 3,
 * each with the server message on success. The list uses code 1 and the response's last-page flag.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.client.bean.BeFocus;

public class FocusApi extends BaseRepositoryPresenter {
    public FocusApi(BaseView view) {
        super(view);
    }

    public void applyFocus(String goodsId) {
        view.showLoading();
        // The success message and the error message both go to showError(2, ...), so the view
        // receives either outcome under the same code; the fourth argument is the fixed string
        // "1".
        subscribe3(repository.applyAttention(UserSession.getInstance().getShopId2(), goodsId, UserSession.getInstance().getUserId(), "1"), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void showErrorMessage(String message) {
                view.showError(2, message);
            }

            @Override
            public void onSuccess(BaseModel beFocus) {
                view.showError(2, beFocus.msg);
            }
        });
    }

    public void deleteFocus(String shopGoodsId) {
        view.showLoading();
        // Only success is overridden here, so a failed delete falls to BaseSubscriber's inherited
        // handling.
        subscribe3(repository.deleteAttentionApply(UserSession.getInstance().getUserId(), shopGoodsId), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel beFocus) {
                view.showError(3, beFocus.msg);
            }
        });
    }

    public void loadFocusList(int pageNum) {
        // The unary plus leaves pageNum unchanged; the int is passed as given.
        subscribe3(repository.getAttentionApplyList(UserSession.getInstance().getShopId2(), +pageNum), new BaseSubscriber<BaseList<BeFocus>>(view) {
            @Override
            public void showErrorMessage(String message) {
                view.showError(1, message);
            }

            @Override
            public void onSuccess(BaseList<BeFocus> beFocusBaseList) {

                // The page flag comes from the response's isLastPage rather than a fixed value.
                view.showListResult(1, beFocusBaseList.list, beFocusBaseList.isLastPage);
            }
        });
    }
}
