/*
 * Edits one batch: its name and the orders in it. An empty batchIds from the intent sets new-batch
 * mode. In that mode orders load only after one is picked in AddShopBatchActivity, and save
 * submits a new batch. Otherwise the batch's items load at once and save renames the batch.
 * Presenter results reach showListResult, which replaces or appends rows by page, and showResult,
 * which either closes the screen for action 3 or reloads page 1.
 */
package com.valbevik.zspfsc.service.ui.batch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.swipe.util.Attributes;
import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.f.batch.BatchItemApi;
import com.valbevik.zspfsc.service.ui.batch.adapter.BatchOrderItemAdapter;
import com.valbevik.zspfsc.service.ui.batch.bean.BeBatchOrderItem;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.TextViewHelper;
import com.valbevik.zspfsc.service.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BatchDetailsActivity extends FxActivity {


    @BindView(R.id.et_name)
    EditText et_name;
    /**
     * Created in onCreate before the adapter, which also receives it.
     */
    private BatchItemApi presenter;

    private List<BeBatchOrderItem> items = new ArrayList<>();
    private BatchOrderItemAdapter adapter;
    /**
     * Id of the batch being edited, read from the _ids extra; whether it is empty decides every
     * mode branch in this class.
     */
    private String batchIds = "";
    /**
     * Order chosen in AddShopBatchActivity; it is set only from a RESULT_OK reply to request 1.
     */
    private String selectedOrderId;
    private String batchName;

    /**
     * Save first requires a non-empty name and returns early otherwise. Order selection opens
     * AddShopBatchActivity for a result in new mode, and goes through the navigator with the batch
     * id otherwise.
     */
    @OnClick({R.id.tool_right, R.id.rl_sel_order})
    public void onButClick(View v) {
        switch (v.getId()) {
            case R.id.tool_right:
                if (!TextViewHelper.validateNotEmpty(context, et_name)) {
                    return;
                }
                if (StringUtils.isEmpty(batchIds)) {
                    // The new batch is created with the placeholder id "-1"; batchIds stays
                    // empty, so the screen remains in new-batch mode.
                    presenter.submitBatchOrder("-1", selectedOrderId, TextViewHelper.getTrimmedText(et_name));
                } else {
                    presenter.renameBatch(TextViewHelper.getTrimmedText(et_name), batchIds);
                }
                break;
            case R.id.rl_sel_order:
                if (StringUtils.isEmpty(batchIds)) {
                    openActivityForResult(AddShopBatchActivity.class,  1);
                } else {
                    ActivityNavigator.getInstance().openAddShopBatch(this, batchIds);
                }
                break;
        }
    }

    /**
     * Opens the tapped row's order, then collapses any swiped-open row.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            ActivityNavigator.getInstance().openOrderDetail(BatchDetailsActivity.this.context, items.get(i).getOrderId());
            if (i < adapter.getCount()) {
                adapter.closeAllItems();
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void showError(int action, String msg) {
        super.showError(action, msg);
        if (action == 1) {
            finishRefresh(1);
        }
    }

    /**
     * In new mode nothing loads until an order is selected, so a screen opened without _ids stays
     * empty at first. In edit mode resetPage runs before each fetch of the batch's items.
     */
    @Override
    public void loadData() {
        if (StringUtils.isEmpty(batchIds)) {
            if (StringUtils.isEmpty(selectedOrderId)) {
                return;
            }
            presenter.fetchBatchOrderItems(selectedOrderId, page);
        } else {
            resetPage();
            presenter.fetchBatchItems(batchIds, page);
        }

    }

    /**
     * Action 3 shows its toast and closes the screen; any other result shows a toast and reloads
     * page 1.
     */
    @Override
    public void showResult(int action, Object res) {
        super.showResult(action, res);
        if (action == 3) {
            ToastUtil.showShortObject(context, res);
            finishActivity();
        } else {
            ToastUtil.showShortObject(context, res);
            page = 1;
            loadData();
        }
    }

    /**
     * Page 1 replaces the rows and later pages append to them; a null or empty first page leaves
     * the list empty, so tvNull shows.
     */
    @Override
    public void showListResult(int action, List list, int code) {
        super.showListResult(action, items, code);
        finishRefresh(code);
        if (page == 1) {
            items.clear();
        }
        if (list != null && list.size() > 0) {
            items.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_batchdetails);
    }

    /**
     * Uses only a RESULT_OK reply to request 1. Its _str extra becomes selectedOrderId, and the
     * list reloads from page 1 for that order.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                selectedOrderId = data.getStringExtra("_str");

                page = 1;
                resetPage();
                loadData();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        presenter = new BatchItemApi(this);
        // These two extras choose the mode and pre-fill the name field.
        batchIds = this.getIntent().getStringExtra("_ids");
        batchName = this.getIntent().getStringExtra("_name");
        setTitleText("批次详情");
        toolRight.setText("保存");
        toolRight.setVisibility(View.VISIBLE);
        et_name.setText(batchName);
        // The adapter gets the presenter so its rows can send requests; Single mode allows only
        // one row to be swiped open at a time.
        adapter = new BatchOrderItemAdapter(items, this, presenter);
        adapter.setMode(Attributes.Mode.Single);
        listview.setAdapter(adapter);
        listview.setEmptyView(tvNull);
        tvNull.setText("暂无批次信息");

        listview.setOnItemClickListener(itemClickListener);


        // In new mode this returns without a request, because no order is selected yet.
        loadData();
        setupRefresh();
    }

    /**
     * Reloads page 1 on return, for example after managing orders through the navigator in edit
     * mode.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        page = 1;
        loadData();
    }
}
