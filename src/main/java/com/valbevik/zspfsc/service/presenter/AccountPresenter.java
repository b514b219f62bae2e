/*
 * Loads pages of records matching a name for the shop given by the inherited appKey, and deletes
 * one record by id using the inherited token. Each method hands a repository call and a
 * BaseSubscriber to subscribe3. On success the subscriber passes the result to the view: list code
 * 0 for a page of records and result code 1 for the delete message.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;

public class AccountPresenter extends BaseRepositoryPresenter {

    public AccountPresenter(BaseView mView) {
        super(mView);
    }



    public void loadRecords(String name,int page){
        subscribe3(repository.listShopTemporaryWarnings(name,appKey,page), new BaseSubscriber<BaseList<BaseModel>>(view) {
            @Override
            public void onSuccess(BaseList<BaseModel> accountRecordBaseList) {
                view.showListResult(0, accountRecordBaseList.list, accountRecordBaseList.isLastPage);
            }
        });
    }

    public void deleteRecord(String id){
        subscribe3(repository.deleteTemporaryWarning(token,id), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                view.showResult(1,baseModel.msg);
            }
        });
    }
}
