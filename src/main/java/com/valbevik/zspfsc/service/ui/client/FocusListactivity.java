/*
 * Lists follow applications page by page and lets the user approve or delete them. onCreate wires
 * the adapter and the empty view, then shows a loading indicator and loads the first page. A long
 * press stores the chosen item and opens a confirmation dialog whose callback asks the presenter
 * to delete it. The adapter's status button calls applyFocus through applyListener. showListResult
 * handles only action 1, and error actions 2 and 3 reload page 1.
 */
package com.valbevik.zspfsc.service.ui.client;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxPresenterActivity;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.presenter.FocusApi;
import com.valbevik.zspfsc.service.ui.client.adapter.FocusApplyAdapter;
import com.valbevik.zspfsc.service.ui.client.bean.BeFocus;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：关注申请
 */
public class FocusListactivity extends FxPresenterActivity<FocusApi> {

    @BindView(R.id.listview)
    ListView listview;
    private List<BeFocus> focuses = new ArrayList<>();
    private FocusApplyAdapter focusAdapter;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_focus_list);
    }

    @Override
    public void loadData() {
        presenter.loadFocusList(page);
    }

    /**
     * Created when the instance is built; it uses confirmDialog and selectedFocus, which are
     * declared below, only when a long press happens.
     */
    AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // Kept in a field because the single reused dialog reads it when confirmed, so the
            // item deleted is always the one long-pressed last.
            selectedFocus = focuses.get(position);
            // The dialog is built on the first long press and reused afterwards.
            if (confirmDialog == null) {
                confirmDialog = new CommonDialog(context) {
                    @Override
                    public void onNegativeClick(int index) {
                        showLoading();
                        presenter.deleteFocus(selectedFocus.getId());
                    }
                };
                confirmDialog.setTitleText("是否删除该申请?");
            }
            confirmDialog.show();
            // Returning true consumes the long press, so no ordinary click fires after it.
            return true;
        }
    };

    /**
     * 允许
     */
    private FocusApplyAdapter.ApplyListener applyListener = new FocusApplyAdapter.ApplyListener() {
        @Override
        public void onApply(BeFocus focus) {
            showLoading();
            presenter.applyFocus(focus.getId());
        }
    };
    private CommonDialog confirmDialog;
    private BeFocus selectedFocus;

    @Override
    public void showError(int action, String msg) {
        super.showError(action, msg);
        // Action 1 stops the refresh; actions 2 and 3 reset to page 1 and request the list from
        // the presenter directly, without showing the loading indicator.
        if (action == 1) {
            finishRefresh(1);
        } else if (action == 2) {
            page = 1;
            presenter.loadFocusList(page);
        } else if (action == 3) {
            page = 1;
            presenter.loadFocusList(page);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitleText("关注申请");
        TextView tvNull = (TextView) findViewCached(R.id.tv_null);
        tvNull.setText("暂无关注申请");
        presenter = new FocusApi(FocusListactivity.this);
        listview.setEmptyView(tvNull);
        focusAdapter = new FocusApplyAdapter(context, focuses);
        focusAdapter.setApplyListener(applyListener);
        listview.setAdapter(focusAdapter);
        setupRefresh();
        showLoading();
        loadData();
        listview.setOnItemLongClickListener(longClickListener);
    }

    @Override
    public void showListResult(int action, List list, int p) {
        super.showListResult(action, list, p);
        // Other actions reach only the superclass and leave the list unchanged.
        if (action == 1) {
            finishRefresh(p);
            if (page == 1) {
                focuses.clear();
            }
            // A null or empty result adds nothing, but the view is still refreshed, so page 1 with
            // no rows shows the empty text.
            if (list != null && list.size() > 0) {
                focuses.addAll(list);
            }
            focusAdapter.notifyDataSetChanged();
        }
    }
}
