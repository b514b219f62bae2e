/*
 * Loads customer-grouped orders for a date range, keyword and page, and the financial totals for a
 * date range; both requests are scoped by the inherited appKey. Customer orders go to the view
 * under code 1, and their failures go to showError under the same code. Amounts are sent under
 * code 2 after showLoading.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseEntity;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.ui.order.bean.BeFinancialAmount;
import com.valbevik.zspfsc.service.ui.order.bean.BeOrderCustomer;

public class OrderCustomerPresenter extends BaseRepositoryPresenter {
    public OrderCustomerPresenter(BaseView mView) {
        super(mView);
    }


    public void loadOrderCustomers(String start,String end,String keyWords,int pageNo){
        subscribe3(repository.listCustomerTypeOrders(appKey,start,end,keyWords,pageNo), new BaseSubscriber<BeOrderCustomer>(view) {
            // Overriding showErrorMessage sends the error to the view tagged with code 1 instead
            // of using the subscriber's default handling.
            @Override
            public void showErrorMessage(String msg) {
                view.showError(1,msg);
            }

            @Override
            public void onSuccess(BeOrderCustomer beOrderCustomer) {
                view.showResult(1,beOrderCustomer);
            }
        });
    }
    public void loadFinancialAmount(String start,String end){
        view.showLoading();
        subscribe3(repository.getFinancialAmount(appKey,start,end), new BaseSubscriber<BaseEntity<BeFinancialAmount>>(view) {
            @Override
            public void onSuccess(BaseEntity<BeFinancialAmount> financialAmountBaseEntity) {
                view.showResult(2,financialAmountBaseEntity.entity);
            }
        });
    }
}
