/*
 * Shows BeBatchItem objects as swipeable rows with the batch name, add time and order count, plus
 * edit and delete actions revealed by swiping. generateView inflates a row and fillValues binds
 * it, tagging both action views with the position so one shared click listener can find the item.
 * Edit passes the name and id to the host's BatchEditListener. Delete confirms through a
 * CommonDialog, calls BatchApi, then removes the item from the caller's own list and redraws.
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
import com.valbevik.zspfsc.service.f.batch.BatchApi;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.ui.batch.bean.BeBatchItem;
import com.valbevik.zspfsc.service.util.DateUtil;

import java.util.List;

public class BatchItemAdapter extends BaseSwipeAdapter {
    /**
     * Same List object the caller passed in, so deletes below change the caller's list. getCount
     * treats null as empty.
     */
    private List<BeBatchItem> items;
    private Context context;
    private BatchApi batchService;

    /**
     * listener may be null, in which case tapping edit does nothing, not even closing the open
     * row.
     */
    public BatchItemAdapter(List<BeBatchItem> items, Context context, BatchApi batchService, BatchEditListener listener) {
        super();
        this.items = items;
        this.context = context;
        this.batchService = batchService;
        this.listener = listener;
    }

    @Override
    public void fillValues(final int position, View convertView) {
        BeBatchItem item = items.get(position);

        View swipeEdit = convertView
                .findViewById(R.id.swipe_edit);
        swipeEdit.setOnClickListener(clickListener);
        // The position is stored on the view and rewritten on every fill, so the shared
        // clickListener reads the row currently bound.
        swipeEdit.setTag(position);

        View swipeDelete = convertView
                .findViewById(R.id.swipe_delete);
        swipeDelete.setOnClickListener(clickListener);
        swipeDelete.setTag(position);
        TextView batchNameTv = (TextView) convertView.findViewById(R.id.tv_batch_name);
        TextView batchTimeTv = (TextView) convertView.findViewById(R.id.tv_batch_time);
        TextView batchNumTv = (TextView) convertView.findViewById(R.id.tv_batch_num);


        batchNameTv.setText(item.getName());
        batchTimeTv.setText(DateUtil.toFullDateTime(item.getAddTime()));

        // batchCount is shown as the raw string, so a count of "5" reads 订单数：5.
        batchNumTv.setText("订单数：" + item.getBatchCount());

    }


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            final int position = (int) v.getTag();

            switch (v.getId()) {
                case R.id.swipe_edit:
                    if (listener != null) {
                        listener.onEditBatch(items.get(position).getName(), items.get(position).getId());
                        closeAllItems();
                    }
                    break;
                case R.id.swipe_delete:

                    CommonDialog commonDialog = new CommonDialog(context) {

                        @Override
                        public void onNegativeClick(int which) {
                            super.onNegativeClick(which);
                            // The deletion runs from the dialog's negative-button callback. It
                            // sends the user id and the batch id to BatchApi, then removes that
                            // index from the list, closes any open swipe row and redraws, without
                            // reading any result of submitBatch.
                            batchService.submitBatch(
                                    UserSession.getInstance().getUserId(),
                                    items.get(position).getId());
                            items.remove(position);
                            closeAllItems();
                            notifyDataSetChanged();

                        }

                    };
                    commonDialog.setTitleText("是否要删除批次?");

                    commonDialog.show();
                    break;
            }

        }
    };


    /**
     * Field initializers run before the constructor body, so the listener assigned in the
     * constructor overwrites this null.
     */
    private BatchEditListener listener = null;

    public interface BatchEditListener {
        void onEditBatch(String batchName,String batchId);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup entry) {
        View v = LayoutInflater.from(context).inflate(
                R.layout.item_batch,
                null);
        SwipeLayout swipeLayout = (SwipeLayout) v
                .findViewById(getSwipeLayoutResourceId(R.id.position));

        swipeLayout.addSwipeListener(new SimpleSwipeListener() {

            @Override
            public void onOpen(SwipeLayout layout) {

            }
        });
        swipeLayout.setOnDoubleClickListener (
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
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they shift when an earlier item is deleted.
        return i;
    }
}
