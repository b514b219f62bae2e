/*
 * Paged list of near-expiry warning settings backed by AccountPresenter. Tapping a row opens
 * AdventDetailsActivity with the row's id under "_ids", and the title bar's right button opens it
 * with no extras, which is new mode. A confirmed long press deletes the row through the presenter.
 * Each result is shown as a toast and triggers a reload. onRestart reloads from page 1, so changes
 * made on the detail screen show up on return.
 */
package com.valbevik.zspfsc.service.ui.goods.instock;

import android.os.Bundle;
import android.view.View;

import com.valbevik.zspfsc.service.adapter.listener.OnItemClickListener;
import com.valbevik.zspfsc.service.adapter.listener.OnItemLongClickListener;
import com.valbevik.zspfsc.service.base.BaseListActivity;
import com.valbevik.zspfsc.service.base.m.HintDialog;
import com.valbevik.zspfsc.service.bean.AdventItemBean;
import com.valbevik.zspfsc.service.presenter.AccountPresenter;
import com.valbevik.zspfsc.service.ui.goods.instock.adapter.AdventManagerAdapter;
import com.valbevik.zspfsc.service.util.ToastUtil;

//临期管理列表
public class AdventManagerActivity extends BaseListActivity<AdventItemBean, AdventManagerAdapter> {
    /**
     * Created in onCreate, before the first loadData.
     */
    AccountPresenter presenter;

    @Override
    protected AdventManagerAdapter createAdapter() {
        // The adapter shares the base class's items list, so positions from the listeners index
        // straight into items.
        AdventManagerAdapter adapter = new AdventManagerAdapter(context, items);
        adapter.setClickListener(new OnItemClickListener() {
            @Override
            protected void onItemClick(View v, int position) {
                AdventItemBean b = items.get(position);
                Bundle bundle = new Bundle();
                // The detail screen reads this key to decide that it is in view mode and which
                // record to fetch.
                bundle.putString("_ids", b.getId());
                openActivityWithBundle(AdventDetailsActivity.class, bundle);
            }
        });
        adapter.setLongClickListener(new OnItemLongClickListener() {
            @Override
            protected void onItemLongClick(View v, final int position) {
                final String id = items.get(position).getId();
                new HintDialog(context) {
                    @Override
                    public void onButtonTwoClick(int clickTag) {
                        super.onButtonTwoClick(clickTag);
                        // Deletes the record whose id was captured when the long click
                        // happened.
                        presenter.deleteRecord(id);
                    }
                }.setTitleAndMessageText("温馨提示", "是否要删除这条预警设置？")
                        .show();
            }
        });
        return adapter;
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Opening with no bundle makes the detail screen start in new mode.
        openActivity(AdventDetailsActivity.class);
    }

    @Override
    public void loadData() {
        super.loadData();
        // keyword and page come from the base list screen.
        presenter.loadRecords(keyword, page);
    }

    @Override
    public void showResult(int what, Object result) {
        super.showResult(what, result);
        // Every result is treated as a message string, and the list is reloaded after any result.
        ToastUtil.showShort(context, (String) result);
        loadData();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        presenter = new AccountPresenter(this);

        titleBar.setTitle("临期管理");
        titleBar.setRight("添加");
        // Makes the base screen's rl_edit view visible for this list.
        rl_edit.setVisibility(View.VISIBLE);
        showLoading();
        loadData();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Resets to the first page so that returning to this screen rebuilds the list from the
        // start.
        page = 1;
        loadData();
    }
}
