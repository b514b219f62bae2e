/*
 * Shows a searchable, paged list of group-buy goods and lets the user add, edit or delete them
 * through SpellGoodsPresenter. Any change to the search box resets to page 1 and reloads with the
 * trimmed query. onResume does the same, so the list is fetched again each time the screen returns
 * to the foreground, for example after the add or edit screen closes. List results with request
 * code 2 replace goodsList on page 1 and append to it on later pages. Edits and deletes are
 * refused once an item's begin time has passed. A delete records the tapped position, asks for
 * confirmation in a dialog, and removes that position when the presenter reports the result.
 */
package com.valbevik.zspfsc.service.ui.spellgroup;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.listener.OnItemClickListener;
import com.valbevik.zspfsc.service.adapter.listener.OnItemLongClickListener;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.presenter.SpellGoodsPresenter;
import com.valbevik.zspfsc.service.ui.spellgroup.adapter.SpellGoodsAdapter;
import com.valbevik.zspfsc.service.ui.spellgroup.bean.BeSpellGoods;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.util.speech.VoiceRecognizer;
import com.valbevik.zspfsc.service.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SpellGoodsListActivity extends FxActivity {

    @BindView(R.id.inputOrder)
    ClearEditText inputOrder;
    @BindView(R.id.tv_null)
    TextView tv_null;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private CommonDialog deleteDialog;

    private SpellGoodsPresenter presenter;

    @Override
    public void loadData() {
        super.loadData();
        // Reads the shared page counter, so callers set page before calling this. Input made only
        // of whitespace is sent as an empty query.
        presenter.loadSpellGoods(page, inputOrder.getText().toString().trim());
    }

    private List<BeSpellGoods> goodsList = new ArrayList<>();
    /**
     * Index of the item waiting for delete confirmation. It is set just before the dialog opens,
     * then read by the dialog's callback and by showResult.
     */
    private int deletePosition;

    SpellGoodsAdapter adapter;
    /**
     * Every edit reloads from page 1, including clearing the box or writing in a voice result.
     * There is no debounce, so each keystroke calls loadData.
     */
    private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            page = 1;
            loadData();
        }
    };
    private VoiceRecognizer voiceRecognizer;


    // Delete request succeeded: drop the item from the list
    @Override
    public void showResult(int request, Object obj) {
        super.showResult(request, obj);
        // The row at the stored delete position is removed from both the adapter and the backing
        // list.
        adapter.notifyItemRemoved(deletePosition);
        goodsList.remove(deletePosition);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_spell_goods_list);
    }

    @OnClick({R.id.tool_right, R.id.vSpeechOrder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tool_right:
                // Mode 1 with no item opens the add screen. A row click uses mode 2 and passes the
                // chosen goods so that item can be edited.
                ActivityNavigator.getInstance().openSpellAddGoods(this, 1, null);
                break;
            case R.id.vSpeechOrder:
                // Recognized speech comes back through the callback registered in onCreate.
                voiceRecognizer.requestRecordPermission(activity);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before onResume runs, because loadData reads it.
        presenter = new SpellGoodsPresenter(this);
        showLeftButton();
        setTitleText("拼团商品列表");
        toolRight.setText("添加");
        toolRight.setVisibility(View.VISIBLE);
        setupRefresh();
        adapter = new SpellGoodsAdapter(this, goodsList);
        setupRecyclerView(recycler, adapter);
        recycler.addItemDecoration(new DividerItemDecoration());
        adapter.setClickListener(new OnItemClickListener() {
            @Override
            protected void onItemClick(View view, int position) {
                // getBeginTime is parsed as a millisecond number and compared with the current
                // clock. For example, a begin time one second in the past is already less than
                // now, so a toast naming the purchase state appears instead of the editor.
                BeSpellGoods item = goodsList.get(position);
                // A group that has already started can no longer be edited
                if (NumberParser.toLong(item.getBeginTime()) < System.currentTimeMillis()) {
                    ToastUtil.showShort(context, "当前拼团已" + item.getPurchaseState() + "，不能进行编辑");
                } else {
                    ActivityNavigator.getInstance().openSpellAddGoods(context, 2, goodsList.get(position));
                }
            }
        });
        adapter.setLongClickListener(new OnItemLongClickListener() {
            @Override
            protected void onItemLongClick(View view, int position) {
                BeSpellGoods item = goodsList.get(position);
                // A started group cannot be deleted, by the same rule that blocks edits.
                if (NumberParser.toLong(item.getBeginTime()) < System.currentTimeMillis()) {
                    ToastUtil.showShort(context, "当前拼团已" + item.getPurchaseState() + "，不能进行删除");
                    return;
                }
                // The dialog is built once and reused. Its onNegativeClick reads deletePosition
                // when clicked rather than capturing a position, so it deletes the item that was
                // long-pressed most recently.
                if (null == deleteDialog) {
                    deleteDialog = new CommonDialog(context) {
                        @Override
                        public void onNegativeClick(int position) {
                            super.onNegativeClick(position);
                            presenter.deleteSpellGoods(goodsList.get(deletePosition).getId());
                        }
                    };
                }
                deleteDialog.setTitleText("是否删除当前拼团商品？");
                // Stored before show so that the dialog callback and showResult both act on this
                // row.
                deletePosition = position;
                deleteDialog.show();
            }
        });
        voiceRecognizer = new VoiceRecognizer(this, new VoiceRecognizer.ResultCallback() {
            @Override
            public void onResult2(String text) {
                // Setting the text fires the text watcher, which already resets the page and
                // reloads. The cursor is then moved to the end.
                inputOrder.setText(text);
                inputOrder.setSelection(inputOrder.getText().length());
                page = 1;
            }
        });
        // Attached last, so setting up the views does not start a load. The first load comes from
        // onResume.
        inputOrder.addTextChangedListener(textWatcher);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen becomes visible, including the first launch.
        showLoading();
        page = 1;
        loadData();
    }

    @SuppressWarnings(value = {"unchecked", "rawtypes"})
    @Override
    public void showListResult(int request, List data, int totalPage) {
        super.showListResult(request, data, totalPage);
        Objects.requireNonNull(presenter.params);
        // Only request code 2 is handled as the goods list; other codes change nothing here.
        if (request == 2) {
            finishRefresh(totalPage);
            // Page 1 replaces the list and later pages append to it. For example, a search that
            // returns no data on page 1 leaves the list empty.
            if (page == 1) {
                goodsList.clear();
            }
            if (data != null && data.size() > 0) {
                goodsList.addAll(data);
            }
            adapter.notifyDataSetChanged();
        }
    }

}
