/*
 * Shows the orders of a batch as swipeable rows with the customer name and type icon, order time,
 * status text and goods amount, plus a delete action revealed by swiping. generateView inflates a
 * row, and fillValues binds it and tags the delete view with its position. A shared click listener
 * then opens a CommonDialog whose negative-button callback calls BatchItemApi and drops the order
 * from the caller's list. statusLabel turns a numeric order status into display text, and
 * NoBatchOrderAdapter uses it as well.
 */
package com.valbevik.zspfsc.service.ui.batch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.f.batch.BatchItemApi;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.ui.batch.bean.BeBatchOrderItem;
import com.valbevik.zspfsc.service.util.DateUtil;
import com.valbevik.zspfsc.service.util.NumberParser;

import java.util.List;

public class BatchOrderItemAdapter extends BaseSwipeAdapter {
    private List<BeBatchOrderItem> items;
    private Context context;
    private BatchItemApi orderService;
    /**
     * Holds the most recently created confirmation dialog; each delete tap replaces it with a new
     * one.
     */
    private CommonDialog deleteDialog;

    public BatchOrderItemAdapter(List<BeBatchOrderItem> items, Context context, BatchItemApi orderService) {
        super();
        this.items = items;
        this.context = context;
        this.orderService = orderService;

    }

    @Override
    public void fillValues(final int position, View convertView) {
        BeBatchOrderItem item = items.get(position);

        View swipeDelete = convertView.findViewById(R.id.swipe_delete);
        swipeDelete.setOnClickListener(deleteClickListener);
        swipeDelete.setTag(position);

        TextView detailsNameTv = (TextView) convertView.findViewById(R.id.tv_datails_name);
        TextView detailsTimeTv = (TextView) convertView.findViewById(R.id.tv_datails_time);
        TextView detailsTypeTv = (TextView) convertView.findViewById(R.id.tv_datails_type);
        TextView detailsMoneyTv = (TextView) convertView.findViewById(R.id.tv_datails_money);

        detailsNameTv.setText(item.getCustomerName());
        // The constant is the receiver of equals, so a null customer type falls to the ordinary
        // icon instead of throwing.
        if(frequentCustomerType.equals(item.getCustomerType())){
            // The drawable goes to the left of the name; the zeros mean no top, right or bottom
            // drawable.
            detailsNameTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_changke,0,0,0);
        }else{
            detailsNameTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_putong,0,0,0);

        }
        detailsTimeTv.setText(DateUtil.toFullDateTime(item.getOrderAddTime()));
        detailsTypeTv.setText(statusLabel(item.getOrderStatus()));
        // goodsAmount is prefixed with ¥ without formatting, so "12.5" shows as ¥12.5.
        detailsMoneyTv.setText("¥"+item.getGoodsAmount());
    }


    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Position comes from the tag written in fillValues rather than being captured per
            // row, so it matches the row currently bound.
            final int position = (int) v.getTag();

            switch (v.getId()) {
                case R.id.swipe_delete:

                    deleteDialog = new CommonDialog(context) {

                        @Override
                        public void onNegativeClick(int which) {
                            super.onNegativeClick(which);
                            // The negative button carries out the removal. The user id and the
                            // row's getId (not its order id) go to BatchItemApi, then the local
                            // list drops that index and the view refreshes without reading any
                            // result of the call.
                            orderService.removeBatchOrder(
                                    UserSession.getInstance().getUserId(),
                                    items.get(position).getId());
                            items.remove(position);
                            closeAllItems();
                            notifyDataSetChanged();

                        }
                    };
                    deleteDialog.setTitleText("是否要从批次中删除订单?");

                    deleteDialog.show();
                    break;
            }

        }
    };

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup entry) {
        View v = LayoutInflater.from(context).inflate(
                R.layout.item_batch_datails,
                null);
        SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(R.id.position));

        swipeLayout.addSwipeListener(new SimpleSwipeListener() {

            @Override
            public void onOpen(SwipeLayout layout) {

            }
        });
        swipeLayout.setOnDoubleClickListener(
                new SwipeLayout.DoubleClickListener() {

                    @Override
                    public void onDoubleClick(SwipeLayout layout,
                                        boolean surface) {

                    }
                });
        return v;
    }


    @Override
    public int getCount() {
        // A null list is treated as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * 常客类型
     */
    private String frequentCustomerType = "3";

    /**
     * Parses the status with NumberParser.toInt and switches on the result. Codes 0 through 9 each
     * have a label, listed out of numeric order with 9 between 1 and 2. Any other number leaves
     * label as the empty string, so "12" displays blank. The method is static so
     * NoBatchOrderAdapter can reuse it.
     */
    public static String statusLabel(String orderStatus) {
        String label = "";
        switch (NumberParser.toInt(orderStatus)) {
            case 0:
                label = "待确认";
                break;
            case 1:
                label = "待配货";
                break;
            case 9:
                label = "已配货";
                break;
            case 2:
                label = "已发货";
                break;
            case 3:
                label = "待评价";
                break;
            case 4:
                label = "已取消";
                break;
            case 6:
                label = "待支付";
                break;
            case 5:
                label = "已完成";
                break;
            case 7:
                label = "申请退款";
                break;
            case 8:
                label = "已退款";
                break;
        }
        return label;
    }
}
