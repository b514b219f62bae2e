/*
 * Runs the order screens' server calls: counts, paged and filtered lists, search, batch and single
 * status changes, deletion, quick edit and the expedite flag. Every request goes through
 * subscribe3. Loading and list errors use the BaseView, while successful replies go to the
 * separate OrderView. Methods that act on one order give that order, or an index, to the
 * subscriber and read it back as tag, so the callback updates the same object before passing it
 * on.
 */
package com.valbevik.zspfsc.service.presenter;

import com.valbevik.zspfsc.service.base.BaseDefault;
import com.valbevik.zspfsc.service.base.BaseEntity;
import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.callback.OrderView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.main.bean.BeOrderNum;
import com.valbevik.zspfsc.service.ui.order.bean.BaseOrder;
import com.valbevik.zspfsc.service.ui.order.bean.BeOrderList;

/**
 * Order presenter. shopId (from getShopId2) and userId are read from UserSession once, here, so a
 * session change after construction is not seen by this instance.
 */
public class OrderApi extends BaseRepositoryPresenter {
    private final String shopId;
    private final String userId;
    /**
     * Every onSuccess in this class reports through this field rather than through view.
     */
    private OrderView orderView;

    public OrderApi(BaseView view, OrderView orderView) {
        super(view);
        this.orderView = orderView;
        this.shopId = UserSession.getInstance().getShopId2();
        this.userId = UserSession.getInstance().getUserId();
    }

    /**
     * 订单操作
     */
    public void submitOrderAction(int action, String content) {
        view.showLoading();
        subscribe3(repository.batchChangeOrderState(userId, shopId, action, content), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel t) {
                // Only the reply's msg reaches orderView, through showOrderError.
                orderView.showOrderError(t.msg);
            }
        });
    }


    public void eraseOrder(BaseOrder entity, int id) {
        // id is not sent to the server; it rides on the subscriber and comes back as tag for
        // showOrderTab once the delete succeeds.
        subscribe3(repository.deleteOrder(userId, entity.getId()), new BaseSubscriber<BaseModel>(view, id) {
            @Override
            public void onSuccess(BaseModel t) {
                orderView.showOrderTab((int) tag);
            }
        });
    }

    public void loadOrderCounts(boolean onLoad) {
        // onLoad true sends "1" and false sends an empty string; loadOrderList encodes the same
        // flag the same way.
        subscribe3(repository.getOrderCount(shopId, (onLoad ? "1" : "")), new BaseSubscriber<BaseEntity<BeOrderNum>>(view) {
            @Override
            public void onSuccess(BaseEntity<BeOrderNum> t) {
                orderView.showOrderNum(t.entity);
            }

        });
    }

    public void loadOrderList(String orderType, String keywords, String type, int pageIndex, boolean onLoad, String startDate, String endDate) {
        // listOrders takes keywords before orderType, the reverse of this method's own parameter
        // order.
        subscribe3(repository.listOrders(shopId, keywords, orderType, type, pageIndex, (onLoad ? "1" : ""), startDate, endDate), new BaseSubscriber<BaseList<BeOrderList>>(view) {
            @Override
            public void showErrorMessage(String msg) {
                // List failures are shown as error code 1, the same code searchOrders and
                // loadFilteredOrders use.
                view.showError(1, msg);
            }

            @Override
            public void onSuccess(BaseList<BeOrderList> t) {
                orderView.showOrderList(t.list, t.isLastPage);
            }

        });
    }

    public void searchOrders(String key) {
        subscribe3(repository.listCustomerGroupOrders(shopId, key), new BaseSubscriber<BaseList<BeOrderList>>(view) {
            @Override
            public void showErrorMessage(String msg) {
                view.showError(1, msg);
            }

            @Override
            public void onSuccess(BaseList<BeOrderList> t) {
                // Search results arrive as one page, so the literal 1 stands in place of
                // isLastPage.
                orderView.showOrderList(t.list, 1);
            }

        });
    }

    /**
     * 筛选订单 列表信息
     */
    public void loadFilteredOrders(String orderType, String keywords, int pageIndex, String startDate, String endDate) {

        // Unlike loadOrderList there is no type or onLoad flag, and orderType is passed before
        // keywords.
        subscribe3(repository.listDayOrdersWithCompany(shopId, orderType, keywords, pageIndex, startDate, endDate), new BaseSubscriber<BaseList<BeOrderList>>(view) {
            @Override
            public void showErrorMessage(String msg) {
                view.showError(1, msg);
            }

            @Override
            public void onSuccess(BaseList<BeOrderList> t) {
                orderView.showOrderList(t.list, t.isLastPage);
            }
        });
    }

    public void processOrder(BeOrderList entity) {
        view.showLoading();
        subscribe3(repository.fastEditOrder(entity.getId(), userId), new BaseSubscriber<BaseDefault>(view, entity) {
            @Override
            public void onSuccess(BaseDefault t) {
                // tag is the caller's own BeOrderList, so setting orderAmount from the reply's
                // orderMoney changes that object in place before showOrderAction receives it.
                BeOrderList entity = (BeOrderList) tag;
                entity.setOrderAmount(t.orderMoney);
                orderView.showOrderAction(entity, t.msg);
            }
        });
    }

    public void confirmAction(BeOrderList entity, int status, int position) {
        view.showLoading();
        subscribe3(repository.updateOrderStatus(userId, entity.getId(), shopId, status), new BaseSubscriber<BaseModel>(view, entity) {
            @Override
            public void onSuccess(BaseModel t) {
                ((BeOrderList) tag).setOrderStatus(status + "");
                // The status set just above is the same int sent to the server, turned into a
                // string (3 becomes "3"), and position is handed back with the order.
                orderView.showOrderItem((BeOrderList) tag, position);
            }
        });
    }

    public void expediteOrder(BeOrderList entity) {
        view.showLoading();
        subscribe3(repository.setSpeedFlag(entity.getId(), userId), new BaseSubscriber<BaseModel>(view, entity) {
            @Override
            public void onSuccess(BaseModel t) {
                ((BeOrderList) tag).updateSpeedFlag();
                // updateSpeedFlag runs only after the server accepts setSpeedFlag, so the local
                // flag changes only on success.
                orderView.showOrderDetail((BeOrderList) tag);
            }
        });
    }


}
