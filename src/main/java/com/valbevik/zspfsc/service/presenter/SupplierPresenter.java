/*
 * Manages suppliers and supplier shops for the shop id captured at construction. Save and update
 * report result 1, delete 102, a single supplier 104, and both paged lists go out as list result
 * 10 with the last-page flag. The writing calls show loading first and the loads do not. Calls
 * that change data also pass the inherited token.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseEntity;
import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.bean.SupplierBean;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.shop.bean.BeStoreMana;

public class SupplierPresenter extends BaseRepositoryPresenter {

    /**
     * Read once from the session in the constructor. If the session's shop changes later, this
     * presenter keeps sending the old id.
     */
    private String shopId;

    public SupplierPresenter(BaseView view) {
        super(view);
        this.shopId = UserSession.getInstance().getShopId2();
    }

    public void updateSupplier(String id) {
        view.showLoading();
        // An update sends the supplier id, with the token and shop id, to saveOnlineSupplier.
        subscribe3(repository.saveOnlineSupplier(token,
                shopId, id), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel value) {
                view.showResult(1, value.msg);
            }
        });
    }

    public void deleteSupplier(String id) {
        view.showLoading();
        subscribe3(repository.deleteSupplier(token, shopId, id), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel value) {
                view.showResult(102, value.msg);
            }
        });
    }

    /**
     * 加载供货商信息
     */
    public void loadSupplier(String id) {
        // The detail request sends only the supplier id, not the shop id or token.
        subscribe3(repository.getSupplierDetail(id), new BaseSubscriber<BaseEntity<SupplierBean>>(view) {
            @Override
            public void onSuccess(BaseEntity<SupplierBean> value) {
                view.showResult(104, value.entity);
            }
        });
    }

    /**
     * 门店列表
     */
    public void loadStoreList(String q, int page) {
        // The third argument is always the fixed string "1".
        subscribe3(repository.listSupplierShops(shopId, q, "1", page), new BaseSubscriber<BaseList<BeStoreMana>>(view) {

            @Override
            public void showErrorMessage(String msg) {
                super.showErrorMessage(msg);
            }

            @Override
            public void onSuccess(BaseList<BeStoreMana> baseList) {
                view.showListResult(10, baseList.list, baseList.isLastPage);
            }
        });
    }

    /**
     * 加载供应商
     *
     * @param page      页数
     */
    public void loadSuppliers(String query, String client, String attribute, int page) {
        subscribe3(repository.listSuppliers(shopId, query, client, attribute, page), new BaseSubscriber<BaseList<SupplierBean>>(view) {
            @Override
            public void onSuccess(BaseList<SupplierBean> v) {
                view.showListResult(10, v.list, v.isLastPage);
            }
        });
    }

    /**
     * 保存供货商信息
     */
    public void saveSupplier(String name, String contactPerson, String contactPhone, String address, String qq, String zhanghao) {
        view.showLoading();
        // The text fields go through in the given order after the token and shop id. No check on
        // empty or null values is made here.
        subscribe3(repository.saveOrUpdateSupplier(token, shopId, name, contactPerson,
                contactPhone, address, qq, zhanghao), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel value) {
                view.showResult(1, value.msg);
            }
        });
    }

}
