/*
 * Lists stock warnings through BaseListActivity with a WarningAdapter, loading them by keyword
 * through WarningPresenter. The right toolbar button opens the add-warning screen with an empty
 * BeWarning, and a tap opens it with the tapped warning. A long press records the row in
 * `selectedPosition` and shows a DgSelWarning. That dialog's first action edits the row; its
 * second asks for confirmation and then deletes it. Presenter messages arrive in `showResult`,
 * which toasts and reloads.
 */
package com.valbevik.zspfsc.service.ui.goods.instock;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.listener.OnItemClickListener;
import com.valbevik.zspfsc.service.adapter.listener.OnItemLongClickListener;
import com.valbevik.zspfsc.service.base.BaseListActivity;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.dialog.DgSelWarning;
import com.valbevik.zspfsc.service.presenter.WarningPresenter;
import com.valbevik.zspfsc.service.ui.goods.adapter.WarningAdapter;
import com.valbevik.zspfsc.service.ui.goods.instock.bean.BeWarning;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.ToastUtil;

/**
 * Description: 预警管理Activity
 */
public class WarnsManagerActivity extends BaseListActivity<BeWarning, WarningAdapter> {
    private WarningPresenter presenter;
    private DgSelWarning warningDialog;
    /**
     * The long-pressed row, kept because the single dialog instance reads it when a button is
     * tapped.
     */
    private int selectedPosition;

    @Override
    protected WarningAdapter createAdapter() {
        // The adapter is stored in the inherited field as well as returned, and both listeners are
        // attached before the list uses it.
        adapter = new WarningAdapter(context, items);
        adapter.setClickListener(itemClickListener);
        adapter.setLongClickListener(itemLongClickListener);
        return adapter;
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // An empty BeWarning is handed over when adding, while taps hand over an existing warning.
        ActivityNavigator.getInstance().openAddWarning(context, new BeWarning());
    }

    /**
     * Loads the warnings whose name matches keyword in one call. page is not passed.
     */
    @Override
    public void loadData() {
        presenter.loadWarnings(keyword);
    }

    @Override
    public void showResult(int id, Object obj) {
        super.showResult(id, obj);
        // `obj` is cast to String, so the presenter must pass a message. Reloading afterwards
        // drops a deleted warning.
        ToastUtil.showShort(context, (String) obj);
        loadData();
    }

    @OnClick({R.id.vSpeechOrder})
    public void onButClick(View v) {
        switch (v.getId()) {
            case R.id.vSpeechOrder:
                // Only asks for recording permission through the inherited `speechHelper`.
                speechHelper.requestRecordPermission(activity);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new WarningPresenter(this);
        setTitleAndRight("预警管理", "添加");
        tvNull.setText("暂无商品预警信息");
        resetPage();
        loadData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads after returning from the add or edit screen; `loadData` itself does not send
        // page.
        page = 1;
        loadData();
    }

    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        protected void onItemClick(View v, int position) {
            ActivityNavigator.getInstance().openAddWarning(context, items.get(position));
        }
    };

    private OnItemLongClickListener itemLongClickListener = new OnItemLongClickListener() {
        @Override
        protected void onItemLongClick(View v, int position) {
            selectedPosition = position;
            showWarningDialog();
        }
    };

    private void showWarningDialog() {
        // The dialog is built once and reused, so its callbacks read `selectedPosition` at tap
        // time rather than capturing a row.
        if (warningDialog == null) {
            warningDialog = new DgSelWarning(context) {
                @Override
                public void onSecondAction() {
                    // The choice dialog is closed before the confirmation dialog opens, so only
                    // one is on screen.
                    dismiss();
                    CommonDialog dialog = new CommonDialog(getContext()) {
                        @Override
                        public void onNegativeClick(int id) {
                            super.onNegativeClick(id);
                            // The id is looked up when the delete is confirmed, from the row
                            // stored at the last long press.
                            presenter.deleteWarning(items.get(selectedPosition).getId());
                        }
                    };
                    dialog.setTitleText("是否要删除这条预警设置？");
                    dialog.show();
                }

                @Override
                public void onFirstAction() {
                    // The outer activity's context is passed explicitly, because this code runs
                    // inside the dialog subclass.
                    ActivityNavigator.getInstance().openAddWarning(WarnsManagerActivity.this.context, items.get(selectedPosition));
                    dismiss();
                }
            };
        }
        warningDialog.show();
    }

}
