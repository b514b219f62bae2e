/*
 * Manages the user's frequent contacts: sending a message or notice to one, removing one, and
 * listing them, with each result reported to the view by code. sendMessage and sendNotice both
 * call saveFrequent. They differ only in the title (empty for messages) and the result code, 1
 * versus 3. Removal reports code 4 and the contact list uses code 2.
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

public class FriendGroupPresenter extends BaseRepositoryPresenter {

    public FriendGroupPresenter(BaseView baseView) {
        super(baseView);
    }

    public void sendMessage(String id, String content) {
        view.showLoading();
        // Passes an empty title, which is all that separates this request from sendNotice.
        subscribe3(repository.saveFrequent(UserSession.getInstance().getShopId2(),
                id, UserSession.getInstance().getUserId(), content, ""),
                new BaseSubscriber<BaseDefault>(view) {

                    @Override
                    public void onSuccess(BaseDefault baseDefault) {
                        view.showResult(1, baseDefault.msg);
                    }
                });
    }

    public void removeFriend(String fid) {
        view.showLoading();
        // Deletes by session user id and friend id, and the server message is shown with code 4.
        subscribe3(repository.deleteFrequent(UserSession.getInstance().getUserId(), fid), new BaseSubscriber<BaseModel>(view) {

            @Override
            public void onSuccess(BaseModel baseModel) {
                view.showResult(4, baseModel.msg);
            }
        });
    }

    public void loadFriendList(String userId) {
        // Shows no loading state, unlike the other calls here. The list is passed with a fixed 1
        // as its third argument, where other list calls pass isLastPage.
        subscribe3(repository.listFrequents(UserSession.getInstance().getShopId2(), userId),
                new BaseSubscriber<BaseList<BeFriendGroup>>(view) {

                    @Override
                    public void onSuccess(BaseList<BeFriendGroup> item) {
                        view.showListResult(2, item.list, 1);
                    }

                    // Failures reach the view as code 2 without running BaseSubscriber's own error
                    // handler.
                    @Override
                    public void showErrorMessage(String errMsg) {
                        view.showError(2, errMsg);
                    }
                });
    }

    public void sendNotice(String fid, String content, String noticeTitle) {
        view.showLoading();
        subscribe3(repository.saveFrequent(UserSession.getInstance().getShopId2(),
                fid, UserSession.getInstance().getUserId(), content, noticeTitle),
                new BaseSubscriber<BaseDefault>(view) {

                    @Override
                    public void onSuccess(BaseDefault baseDefault) {
                        view.showResult(3, baseDefault.msg);
                    }
                });
    }
}
