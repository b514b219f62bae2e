/*
 * Shows a searchable, paged list of batches and lets the user create or rename batches through one
 * reusable edit dialog. Typing in inputOrder, or filling it by voice, sets searchText and reloads
 * from page 1. The presenter sends each page to showListResult, which replaces the rows on page 1
 * and appends them on later pages. Rename requests from adapter rows come back through
 * onEditBatch. Any successful presenter action lands in showResult, which reloads the first page,
 * and returning to this screen does the same.
 */
package com.valbevik.zspfsc.service.ui.batch;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.swipe.util.Attributes;
import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxPresenterActivity;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.f.batch.BatchApi;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.refresh.MaterialRefreshLayout;
import com.valbevik.zspfsc.service.ui.batch.adapter.BatchItemAdapter;
import com.valbevik.zspfsc.service.ui.batch.bean.BeBatchItem;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.util.speech.VoiceRecognizer;

import java.util.ArrayList;
import java.util.List;

public class BatchActivity extends FxPresenterActivity<BatchApi> implements BatchItemAdapter.BatchEditListener {

    /**
     * Filter passed to every fetch; it starts empty, so the first load in onCreate is unfiltered.
     */
    private String searchText = "";
    /**
     * Rows shown by the adapter; showListResult clears and refills this list in place, then
     * notifies the adapter.
     */
    private List<BeBatchItem> items = new ArrayList<>();
    private BatchItemAdapter adapter;
    private String placeholder = "";
    /**
     * Built on the first showEditDialog call and reused after that for both creating and renaming;
     * dialogEditText is its input field.
     */
    private CommonDialog dialog;
    private EditText dialogEditText;
    @BindView(R.id.inputOrder)
    ClearEditText inputOrder;
    @BindView(R.id.listview)
    ListView listview;

    /**
     * vSpeechOrder only asks for record permission here, and recognized text arrives in the
     * callback set up in onCreate. tool_right opens the details screen with an empty id and name.
     */
    @OnClick({R.id.tool_right, R.id.vSpeechOrder})
    public void onButClick(View v) {
        switch (v.getId()) {
            case R.id.vSpeechOrder:
                speechHelper.requestRecordPermission(this.activity);
                break;
            case R.id.tool_right:
                ActivityNavigator.getInstance().openBatchDetails(this.context, "", "");
                break;
        }
    }

    /**
     * Every text change, whether typed or set by voice, restarts the search: page goes back to 1
     * and showLoading(true) fetches with the new searchText.
     */
    private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            searchText = s.toString();
            page = 1;
            showLoading(true);
        }
    };

    @BindView(R.id.tv_null)
    TextView textView;
    @BindView(R.id.tool_right)
    TextView toolRight;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;

    private VoiceRecognizer speechHelper;

    /**
     * Opens details with the tapped row's id and name, then collapses any row left swiped open.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            String id = items.get(i).getId();
            String txt = items.get(i).getName();
            ActivityNavigator.getInstance().openBatchDetails(BatchActivity.this.context, id, txt);
            if (i < adapter.getCount()) {
                adapter.closeAllItems();
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * An empty id configures the dialog for a new batch (action code 1, empty text). Otherwise the
     * dialog stores id as its payload, uses action code 2 and pre-fills old with the cursor at the
     * end. For example, showEditDialog("A", "7") shows "A", and confirming sends the new name with
     * payload "7".
     */
    private void showEditDialog(String old, String id) {
        if (dialog == null) {
            dialog = new CommonDialog(this) {
                @Override
                public void onPositiveClick(int v) {
                    super.onPositiveClick(v);
                    dismiss();
                }

                // The negative button is the confirm path. Blank input shows a toast and the
                // dialog stays open, because shouldDismissOnClick returns false. Valid input
                // dismisses the dialog, resets paging and sends the trimmed name to the presenter.
                @Override
                public void onNegativeClick(int v) {
                    super.onNegativeClick(v);
                    String inputStr = dialogEditText.getText().toString().trim();
                    if (StringUtils.isEmpty(inputStr)) {
                        ToastUtil.showShortRes(BatchActivity.this.context, R.string.fx_intput_category);
                        return;
                    }
                    dismiss();
                    resetPage();
                    // action 1 creates a new batch, otherwise the payload holds the batch id
                    if (v == 1) {
                        presenter.renameBatchOrder(inputStr, null);
                    } else {
                        presenter.renameBatchOrder(inputStr, (String) getPayload());
                    }
                }

                @Override
                public boolean shouldDismissOnClick() {
                    return false;
                }
            };
            // Inflates the edit layout into the dialog's content panel, so dialogEditText can be
            // read on confirm.
            View view = View.inflate(context, R.layout.dialog_edit, dialog.getContentPanel());
            dialogEditText = view.findViewById(R.id.edText);
            dialogEditText.setHint("请输入批次名称");
            dialogEditText.setTextColor(getResources().getColor(R.color.fx_text_deepgray));
        }
        // In new mode the payload from an earlier rename is not cleared, but action code 1 never
        // reads it.
        if (StringUtils.isEmpty(id)) {
            dialog.setTitleText("新建批次");
            dialog.setActionCode(1);
            dialogEditText.setText("");
        } else {
            dialog.setPayload(id);
            dialog.setActionCode(2);
            dialog.setTitleText("编辑批次");
            dialogEditText.setText(old);
            dialogEditText.setSelection(dialogEditText.length());
        }
        dialog.show();
    }

    @Override
    public void onEditBatch(String oName, String id) {
        showEditDialog(oName, id);
    }

    /**
     * Passing true shows the refresh layout and starts a fetch; passing false only hides the
     * layout.
     */
    public void showLoading(boolean show) {
        if (show) {
            refresh.setVisibility(View.VISIBLE);
            loadData();
        } else {
            refresh.setVisibility(View.GONE);
        }
    }

    /**
     * Errors for action 1 also stop the refresh indicator; this override adds nothing for other
     * actions.
     */
    @Override
    public void showError(int action, String msg) {
        super.showError(action, msg);
        if (action == 1) {
            finishRefresh(1);
        }
    }

    @Override
    public void loadData() {
        presenter.fetchBatchItemList(searchText, page);
    }

    /**
     * Every successful action shows its result as a toast and reloads page 1, so new or renamed
     * batches appear.
     */
    @Override
    public void showResult(int action, Object res) {
        super.showResult(action, res);
        ToastUtil.showShortObject(context, res);
        page = 1;
        resetPage();
        loadData();
    }

    /**
     * Page 1 replaces the rows and later pages append to them: 20 rows on page 1 and 20 on page 2
     * give 40. A null or empty first page empties the list, so the tv_null empty view shows.
     */
    @Override
    public void showListResult(int action, List list, int code) {
        super.showListResult(action, list, code);
        finishRefresh(code);
        if (page == 1) {
            items.clear();
        }
        if (list != null && list.size() > 0) {
            items.addAll(list);
        }
        // Collapses swiped rows, because the rows under them may have changed.
        adapter.closeAllItems();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_batch);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new BatchApi(this);
        showLeftButton();
        setTitle(R.string.fx_action_batch);
        toolRight.setText(R.string.fx_text_add);
        toolRight.setVisibility(View.VISIBLE);

        // presenter must be created first because the adapter receives it; this activity is passed
        // to the adapter as its BatchEditListener.
        adapter = new BatchItemAdapter(items, this.context, presenter, this);
        adapter.setMode(Attributes.Mode.Single);
        textView.setText("暂无批次信息");
        listview.setEmptyView(textView);
        listview.setAdapter(adapter);


        listview.setOnItemClickListener(itemClickListener);


        // The first load runs with page reset and an empty searchText.
        resetPage();

        loadData();
        setupRefresh();

        // Recognized speech is written into inputOrder with the cursor at the end, which fires
        // textWatcher and starts a search.
        speechHelper = new VoiceRecognizer(this, new VoiceRecognizer.ResultCallback() {

            @Override
            public void onResult2(String strResult) {
                inputOrder.setText(strResult);
                inputOrder.setSelection(inputOrder.getText().length());
            }
        });

        // From here on, each text change, typed or recognized, restarts the search through
        // textWatcher.
        inputOrder.addTextChangedListener(textWatcher);

    }

    /**
     * Coming back from another screen, such as details, reloads the list from page 1.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        page = 1;
        resetPage();
        loadData();
    }
}
