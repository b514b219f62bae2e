/*
 * Shows the goods attached to a stock warning, whose ids arrive as the "_ids" extra, filtered by
 * text that is typed or spoken into `inputOrder`. A long press removes one goods after
 * confirmation, and the tool_right button opens WarningSelGoodsActivity to add more. `loadData`
 * sends `goodsIds`, the inherited page counter and `searchText` to WarningPresenter. The presenter
 * answers through `showListResult` with list pages or through `showResult` with a message. Each
 * new query sets page to 1 first, so the result replaces the list instead of extending it.
 */
package com.valbevik.zspfsc.service.ui.goods.instock;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.presenter.WarningPresenter;
import com.valbevik.zspfsc.service.refresh.MaterialRefreshLayout;
import com.valbevik.zspfsc.service.ui.goods.adapter.GoodsEditAdapter;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.util.speech.VoiceRecognizer;

import java.util.ArrayList;
import java.util.List;

public class WarningGoodsActivity extends FxActivity {
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_null)
    TextView textView;
    @BindView(R.id.tool_right)
    TextView toolRight;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;

    @BindView(R.id.inputOrder)
    ClearEditText inputOrder;
    private WarningPresenter presenter;
    private GoodsEditAdapter adapter;
    private List<BeGoods> goods = new ArrayList<>();
    /**
     * `goodsIds` is read once in `onCreate` and reused for every load and for the selection
     * screen. `searchText` is replaced on each text change.
     */
    private String goodsIds, searchText = "";
    private VoiceRecognizer speechHelper;
    /**
     * Every text change, typed or set by voice, resets to page 1 and reloads, so each keystroke
     * starts a fresh first-page query.
     */
    private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            searchText = s.toString();
            page = 1;
            loadData();
        }
    };

    @Override
    public void loadData() {
        super.loadData();
        presenter.loadGoodsList(goodsIds, page, searchText);
    }

    @Override
    public void showResult(int id, Object obj) {
        // `obj` is cast to String, so the presenter must hand back a message here. The list is
        // then reloaded from page 1 to drop a deleted entry.
        super.showResult(id, obj);
        ToastUtil.showShort(context, (String) obj);
        page = 1;
        loadData();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_warning_goods);
    }

    @OnClick({R.id.tool_right, R.id.vSpeechOrder})
    public void onButClick(View v) {
        switch (v.getId()) {
            case R.id.tool_right:
                // The current ids are passed on under the same "_ids" key, so the selection screen
                // knows which warning to update.
                Bundle bundle = new Bundle();
                bundle.putString("_ids", goodsIds);
                ActivityNavigator.getInstance().startActivityWithFlags(context, WarningSelGoodsActivity.class, bundle, 0);
                break;
            case R.id.vSpeechOrder:
                // Only asks for recording permission; the recognized text comes back through the
                // callback set in `onCreate`.
                speechHelper.requestRecordPermission(activity);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new WarningPresenter(this);
        showLeftButton();
        setTitle(R.string.fx_war_goods);
        toolRight.setText(R.string.fx_text_add);
        toolRight.setVisibility(View.VISIBLE);
        // Read before the first `loadData`, which sends it to the presenter.
        goodsIds = getIntent().getStringExtra("_ids");
        adapter = new GoodsEditAdapter(context, goods);
        adapter.showStock = true;
        listview.setAdapter(adapter);
        listview.setEmptyView(textView);
        textView.setText(R.string.fx_no_goods);
        listview.setOnItemLongClickListener(itemLongClickListener);
        // Recognized text is written into `inputOrder`, which fires `textWatcher`, so spoken text
        // reloads the list just like typed text. The cursor is then moved to the end.
        speechHelper = new VoiceRecognizer(this, new VoiceRecognizer.ResultCallback() {
            @Override
            public void onResult2(String text) {
                inputOrder.setText(text);
                inputOrder.setSelection(inputOrder.getText().length());
            }
        });
        // The watcher is attached after the view setup, and the first load below is started
        // explicitly rather than through a text change.
        inputOrder.addTextChangedListener(textWatcher);
        setupRefresh();
        resetPage();
        loadData();
    }

    public AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
            final String goodsId = goods.get(position).getId();
            // Deletion runs only from the dialog's negative button; dismissing the dialog any
            // other way leaves the goods in place.
            CommonDialog dialog = new CommonDialog(context) {
                @Override
                public void onNegativeClick(int id) {
                    super.onNegativeClick(id);
                    // Deletes the goods whose id was captured at the long press.
                    presenter.deleteWarningGoods(goodsId);
                }
            };
            dialog.setTitleText("是否要删除这条预警设置？");
            dialog.show();
            // Returning true consumes the long press, so it does not also count as a normal item
            // click.
            return true;
        }
    };

    @Override
    protected void onRestart() {
        // Coming back to this screen, for example after adding goods in WarningSelGoodsActivity,
        // reloads page 1 so new entries appear.
        super.onRestart();
        page = 1;
        loadData();
    }

    @Override
    public void showListResult(int id, List listData, int nextPage) {
        super.showListResult(id, listData, nextPage);
        finishRefresh(nextPage);
        // Page 1 replaces the list and later pages append. For example, 20 items on page 1 plus 5
        // on page 2 gives 25 rows.
        if (page == 1) {
            goods.clear();
        }
        // A null or empty page leaves the rows already shown, but the adapter is still refreshed.
        if (listData != null && listData.size() > 0) {
            goods.addAll(listData);
        }
        adapter.notifyDataSetChanged();
    }
}
