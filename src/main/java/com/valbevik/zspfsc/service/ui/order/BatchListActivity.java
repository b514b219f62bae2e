/*
 * Shows a pull-to-refresh list of batches and returns the one the user taps to the calling screen.
 * onCreate reads the "_ids" extra, builds BatchAdapter over the shared batches list and asks
 * BatchListApi for the current page. showListResult then rebuilds or extends that list and
 * refreshes the adapter. A tap sends a BeBatch back under "_object" with RESULT_OK and closes the
 * screen.
 */
package com.valbevik.zspfsc.service.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.f.batch.BatchListApi;
import com.valbevik.zspfsc.service.ui.order.bean.BeBatch;
import com.valbevik.zspfsc.service.ui.print.adapter.BatchAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BatchListActivity extends FxActivity {

    private List<BeBatch> batches = new ArrayList<>();
    private BatchAdapter batchAdapter;
    private BatchListApi batchListApi;
    @BindView(R.id.xlistview)
    ListView xlistview;
    /**
     * Taken from the "_ids" extra and passed to the adapter as it is; it is null when the caller
     * supplies none.
     */
    private String selectedIds;

    @Override
    public void showError(int tag, String error) {
        super.showError(tag, error);
        finishRefresh(1);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_material_listview);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedIds = getIntent().getStringExtra("_ids");
        showLeftButton();
        setTitleText("批次列表");
        setupRefresh();
        batchAdapter = new BatchAdapter(context, batches, selectedIds);
        xlistview.setAdapter(batchAdapter);
        xlistview.setOnItemClickListener(itemClickListener);
        batchListApi = new BatchListApi(this);
        showLoading();
        loadData();
    }

    @Override
    protected void onDestroy() {
        batchListApi.detachView();
        super.onDestroy();
    }

    @Override
    public void loadData() {
        // page is inherited state, and showListResult reads the same value to decide whether to
        // clear the list.
        batchListApi.fetchBatches(page);
    }

    @Override
    public void showListResult(int tag, List data, int errorCode) {
        super.showListResult(tag, data, errorCode);
        finishRefresh(errorCode);
        // Page 1 replaces the list; later pages append their rows to it.
        if (page == 1) batches.clear();
        // the first row stands for "no batch"
        if (page == 1) batches.add(null);
        // On page 1 a null or empty result leaves only the placeholder, so an empty first page
        // gives batches = [null].
        if (data != null && data.size() > 0) {
            batches.addAll(data);
        }
        batchAdapter.notifyDataSetChanged();
    }

    /**
     * The adapter is built over this same list, so position indexes batches directly, with row 0
     * being the null placeholder.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            // batches.get(0) is null, so an empty BeBatch is sent for the "no batch" row instead
            // of a null extra.
            if (position == 0) intent.putExtra("_object", new BeBatch());
            else intent.putExtra("_object", (Serializable) batches.get(position));
            setResult(Activity.RESULT_OK, intent);
            finishActivity();
        }
    };
}
