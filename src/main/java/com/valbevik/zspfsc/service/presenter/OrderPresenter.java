/*
 * Sends single-order actions to the repository and reports each outcome to the view by numeric
 * tag: the detail as result 1 with the order entity, payOrder as result 3 with the server message,
 * and the other actions as result 2. Every call shows loading first. Most calls read the user id,
 * and for state updates also the shop id, from the session at call time. confirmOrderWithCallback
 * differs by notifying a caller-supplied ActionView instead of the view.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseDefault;
import com.valbevik.zspfsc.service.base.BaseEntity;
import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.callback.ActionView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.order.bean.detail.BeOrderDetail;

/**
 * refundGoods, updateOrderState, removeOrder and deleteOrder all report success as result 2
 * with the server message. The view cannot tell them apart by tag.
 */
public class OrderPresenter extends BaseRepositoryPresenter {

    public OrderPresenter(BaseView view) {
        super(view);
    }

    public void refundGoods(String orderId, String type, String reason) {
        view.showLoading();
        subscribe3(repository.refundGoods(orderId, type, UserSession.getInstance().getUserId(), reason),
                new BaseSubscriber<BaseModel>(view) {
                    @Override
                    public void onSuccess(BaseModel value) {
                        view.showResult(2, value.msg);
                    }
                });
    }

    public void updateOrderState(String orderId, int type) {
        view.showLoading();
        subscribe3(repository.updateOrderStatus(UserSession.getInstance().getUserId(), orderId,
                UserSession.getInstance().getShopId2(), type), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel value) {
                view.showResult(2, value.msg);
            }
        });
    }

    public void removeOrder(String orderId) {
        view.showLoading();
        // Removing an order goes through setSpeedFlag with the order id and the session user id.
        subscribe3(repository.setSpeedFlag(orderId, UserSession.getInstance().getUserId()), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel value) {
                view.showResult(2, value.msg);
            }
        });
    }

    public void loadOrderDetail(String orderId) {
        view.showLoading();
        // Uses the inherited token, not the session user id, to fetch the detail.
        subscribe3(repository.getOrderDetail(token, orderId), new BaseSubscriber<BaseEntity<BeOrderDetail>>(view) {
            @Override
            public void onSuccess(BaseEntity<BeOrderDetail> value) {
                view.showResult(1, value.entity);
            }
        });
    }


    public void payOrder(String id, String type, String reason) {
        view.showLoading();
        // payOrder and confirmOrderWithCallback send the same eraseOrder request, with reason
        // before type. Only their success handling differs.
        subscribe3(repository.eraseOrder(id, UserSession.getInstance().getUserId(),
                reason, type), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel value) {
                view.showResult(3, value.msg);
            }
        });
    }

    public void confirmOrderWithCallback(String id, String type, String reason, final ActionView v) {
        view.showLoading();
        subscribe3(repository.eraseOrder(id, UserSession.getInstance().getUserId(),
                reason, type), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel value) {
                // The view gets no result on success here. Only the caller's callback learns of
                // it.
                v.onActionDone();
            }
        });
    }

    public void deleteOrder(String id) {
        view.showLoading();
        // Deletion goes through fastEditOrder and parses the reply as BaseDefault rather than
        // BaseModel, still reading its msg.
        subscribe3(repository.fastEditOrder(id, UserSession.getInstance().getUserId()), new BaseSubscriber<BaseDefault>(view) {
            @Override
            public void onSuccess(BaseDefault value) {
                view.showResult(2, value.msg);
            }
        });
    }

}
