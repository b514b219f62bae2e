/*
 * Shared base for supplier list screens: subclasses supply the presenter and decide what selecting
 * and deleting a supplier do, while this class wires up the adapter, paging and row removal. A
 * long press stores the row in selectedIndex and asks for confirmation. Confirming calls
 * onSupplierDelete, and when the presenter reports request code 102, that row is removed. List
 * results replace the items on page 1 and are appended on later pages.
 */
package com.valbevik.zspfsc.service.ui.purchase;

import android.os.Bundle;
import android.view.View;

import com.valbevik.zspfsc.service.adapter.listener.OnItemClickListener;
import com.valbevik.zspfsc.service.adapter.listener.OnItemLongClickListener;
import com.valbevik.zspfsc.service.base.BaseListActivity;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.m.HintDialog;
import com.valbevik.zspfsc.service.bean.SupplierBean;
import com.valbevik.zspfsc.service.ui.purchase.adapter.SupplierAdapter;

import java.util.List;

public abstract class BaseSupplierListActivity<P extends BaseRepositoryPresenter> extends BaseListActivity<SupplierBean, SupplierAdapter> {
    P presenter;
    /**
     * Row picked by the last long press; the removal for result 102 uses it, so it must still
     * point at the deleted row when that result arrives.
     */
    int selectedIndex;

    public abstract P createPresenter();

    @Override
    public void showResult(int requestCode, Object result) {
        super.showResult(requestCode, result);
        if (requestCode == 102) {//删除
            items.remove(selectedIndex);
            adapter.notifyItemRemoved(selectedIndex);
            // Rows after the removed one are rebound so their positions, which the click listeners
            // read, match items again.
            adapter.notifyItemRangeChanged(selectedIndex, items.size());
        }
    }

    public abstract void onSupplierSelected(SupplierBean vo);

    public abstract void onSupplierDelete(SupplierBean vo);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here, so subclasses can call loadData after super.onCreate.
        presenter = createPresenter();
        rl_edit.setVisibility(View.VISIBLE);
        initAdapter();
        tvNull.setText("");
    }

    @Override
    protected void onDestroy() {
        if (presenter != null)
            presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen, for example from the add or edit form, reloads from page 1,
        // and showListResult then replaces the old items.
        page = 1;
        loadData();
    }

    @Override
    protected SupplierAdapter createAdapter() {
        adapter = new SupplierAdapter(context, items);
        adapter.setClickListener(new OnItemClickListener() {
            @Override
            protected void onItemClick(View view, int position) {
                SupplierBean vo = items.get(position);
                onSupplierSelected(vo);
            }
        });
        adapter.setLongClickListener(new OnItemLongClickListener() {
            @Override
            protected void onItemLongClick(View view, final int position) {
                selectedIndex = position;
                new HintDialog(context) {
                    @Override
                    public void onButtonTwoClick(int button) {
                        super.onButtonTwoClick(button);
                        SupplierBean vo = items.get(selectedIndex);
                        onSupplierDelete(vo);
                    }
                }.setTitleAndMessageText("", "是否删除当前供应商").show();
            }
        });
        return adapter;
    }

    @Override
    public void showListResult(int requestCode, List result, int totalPage) {
        super.showListResult(requestCode, result, totalPage);
        hideLoading();
        finishLoading(totalPage);
        if (page == 1) {
            items.clear();
        }
        if (result != null) {
            items.addAll(result);
        }
        // The empty-state text is shown only when no items remain after the merge.
        tvNull.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }
}
