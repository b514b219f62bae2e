/*
 * Manages frequent customers and groups. It saves a payment setting with or without a remark,
 * deletes entries, and loads group lists and group members for the view. Each request goes through
 * subscribe3, and its result is routed by numeric code: showResult codes 1 to 4 for the write
 * calls, code 2 for group lists and code 1 for members. Shop and user ids come from the session at
 * call time; loadFriendGroups uses the inherited appKey instead.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseDefault;
import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.client.bean.BeFriendGroup;

public class FriendGroupApi extends BaseRepositoryPresenter {

    public FriendGroupApi(BaseView view) {
        super(view);
    }

    public void submitPayment(String customerId, String payment) {
        view.showLoading();
        // Sends an empty remark. submitPaymentWithRemark makes the same call with a caller-given
        // remark and reports under code 3 instead of 1, so the view can tell the two apart.
        subscribe3(repository.saveFrequent(UserSession.getInstance().getShopId2(), customerId, UserSession.getInstance().getUserId(), payment,""), new BaseSubscriber<BaseDefault>(view) {
            @Override
            public void onSuccess(BaseDefault baseDefault) {
                view.showResult(1, baseDefault.msg);
            }
        });
    }

    public void removeFriend(String customerId) {
        view.showLoading();
        // The session's user id and customerId pick the entry; the server message is shown as
        // result 4.
        subscribe3(repository.deleteFrequent(UserSession.getInstance().getUserId(), customerId), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel baseDefault) {
                view.showResult(4, baseDefault.msg);
            }
        });
    }
    public void addFriend(String customerId) {
        // Unlike the payment and remove calls, no loading state is shown before this request; the
        // message is shown as result 2.
        subscribe3(repository.deleteAttentionUser(UserSession.getInstance().getUserId(), customerId), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel baseDefault) {
                view.showResult(2, baseDefault.msg);
            }
        });
    }
    public void loadFriendGroups(String name) {
        // Filters by name and passes the list with a fixed 1 as the third argument, so no paging
        // value is taken from the response.
        subscribe3(repository.listFrequents(appKey, name), new BaseSubscriber<BaseList<BeFriendGroup>>(view) {
            @Override
            public void showErrorMessage(String message) {
                view.showError(2, message);
            }

            @Override
            public void onSuccess(BaseList<BeFriendGroup> baseList) {
                view.showListResult(2, baseList.list, 1);
            }
        });
    }

    public void loadFriendGroupMembers(String friendId) {
        // Members use code 1 for both the list and errors, keeping them apart from group results
        // under code 2.
        subscribe3(repository.getAttentionUserList(UserSession.getInstance().getShopId2(),friendId), new BaseSubscriber<BaseList<BeFriendGroup>>(view) {
            @Override
            public void showErrorMessage(String message) {
                view.showError(1, message);
            }

            @Override
            public void onSuccess(BaseList<BeFriendGroup> baseList) {
                view.showListResult(1, baseList.list,1);
            }
        });
    }
    /**
     * The same request as submitPayment, but with the caller's remark.
     */
    public void submitPaymentWithRemark(String customerId, String payment,String remark) {
        view.showLoading();
        subscribe3(repository.saveFrequent(UserSession.getInstance().getShopId2(), customerId, UserSession.getInstance().getUserId(), payment,remark), new BaseSubscriber<BaseDefault>(view) {
            @Override
            public void onSuccess(BaseDefault baseDefault) {
                view.showResult(3, baseDefault.msg);
            }
        });
    }
}
