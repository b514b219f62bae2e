/*
 * Lists goods from paged requests made through GoodsManageRequest, filtered by a search keyword
 * that comes from typing or from voice recognition written into the search box, and lets the user
 * pick some of them for CategoryManagerActivity. goodsList is the list the adapter was built with,
 * and adapter.selectedGoods holds the picks; every load of page 1 clears both before new rows are
 * appended. Row taps, the select-all control and each list result recompute the same two pieces of
 * UI: the select-all icon and the commit label with its count. Commit passes the picked ids joined
 * by commas together with the "_ids" extra this screen was opened with.
 */
package com.valbevik.zspfsc.service.ui.goods.detail;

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
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.presenter.GoodsManageRequest;
import com.valbevik.zspfsc.service.refresh.MaterialRefreshLayout;
import com.valbevik.zspfsc.service.ui.goods.CategoryManagerActivity;
import com.valbevik.zspfsc.service.ui.goods.adapter.SelectGoodsAdapter;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.util.speech.VoiceRecognizer;

import java.util.ArrayList;
import java.util.List;

public class SelectGoodsActivity extends FxActivity {
    @BindView(R.id.inputOrder)
    ClearEditText inputSearchText;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_null)
    TextView tvNull;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_all_select)
    TextView tv_all_select;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;

    /**
     * Raw "_ids" extra from the opening intent; it is sent with every list request and forwarded
     * as "_type" on commit.
     */
    private String ids;
    /**
     * Current search text; it starts empty and is replaced on each change of the search box.
     */
    private String searchKeyword = "";

    private SelectGoodsAdapter adapter;
    private List<BeGoods> goodsList = new ArrayList<>();
    private GoodsManageRequest presenter;

    @Override
    public void showError(int event, String error) {
        super.showError(event, error);
        // Event 1 only stops the refresh indicator; event 2 restarts from page 1 and requests the
        // list again.
        if (event == 1) {
            finishRefresh(1);
        }
        if (event == 2) {
            page = 1;
            resetPage();
            loadData();
        }
    }

    @Override
    public void loadData() {
        presenter.getGoodsList(page, ids, searchKeyword);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_select_goods);
    }

    @OnClick({R.id.tv_commit, R.id.tv_all_select, R.id.vSpeechOrder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                if (adapter.selectedGoods.size() == 0) {
                    ToastUtil.showShort(context, "请先选择商品");
                } else {

                    // This local shadows the ids field, which is read below as this.ids. Selected
                    // goods with ids 5 and 9 give "5,9"; a comma is added only before the second
                    // and later ids.
                    StringBuilder ids = new StringBuilder();
                    for (BeGoods beGoods : adapter.selectedGoods) {
                        if (ids.length() > 0) ids.append(",");
                        ids.append(beGoods.getId());
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("_ids", ids.toString());//选中的
                    bundle.putString("_type", this.ids);
                    ActivityNavigator.getInstance().startActivityWithFlags(
                            context, CategoryManagerActivity.class, bundle, 0);
                }

                break;
            case R.id.tv_all_select:
                if (adapter.getCount() > 0) {
                    int count = 0;

                    // Acts as a toggle: if every row is already picked, the selection is emptied
                    // and count stays 0, so the label reads 提交; otherwise all of goodsList is
                    // picked, so 3 rows give 提交(3).
                    if (adapter.selectedGoods.size() == adapter.getCount()) {
                        adapter.selectedGoods.clear();
                        tv_all_select.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ico_choose, 0, 0, 0);
                    } else {
                        adapter.selectedGoods.clear();
                        adapter.selectedGoods.addAll(goodsList);
                        tv_all_select.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ico_choose_yes, 0, 0, 0);
                        count = adapter.selectedGoods.size();
                    }
                    if (count > 0) {
                        tvCommit.setText("提交(" + count + ")");
                    } else {
                        tvCommit.setText("提交");
                    }
                    adapter.notifyDataSetChanged();

                } else {
                    // With no rows there is nothing to select, so only the icon is reset.
                    tv_all_select.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ico_choose, 0, 0, 0);
                }
                break;
            case R.id.vSpeechOrder:
                speechHelper.requestRecordPermission(activity);
                break;
        }
    }

    /**
     * Created in onCreate; a speech tap only asks for record permission through it, and its result
     * callback writes the recognized text into the search box.
     */
    VoiceRecognizer speechHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitleText("选择商品");

        ids = getIntent().getStringExtra("_ids");
        presenter = new GoodsManageRequest(this);

        inputSearchText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchKeyword = s.toString();
                page = 1;
                loadData();
            }
        });

        speechHelper = new VoiceRecognizer(this, new VoiceRecognizer.ResultCallback() {
            @Override
            public void onResult2(String data) {
                // Setting the text fires the search watchers, so a voice result reloads page 1
                // with that keyword; the cursor is then moved to the end.
                inputSearchText.setText(data);
                inputSearchText.setSelection(inputSearchText.getText().length());
            }
        });

        setupRefresh();
        inputSearchText.addTextChangedListener(textWatcher);
        listview.setEmptyView(tvNull);
        adapter = new SelectGoodsAdapter(this, goodsList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(itemClickListener);

        // The first load runs after the adapter exists, since showListResult updates it and its
        // selectedGoods.
        page = 1;
        resetPage();
        loadData();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Each return to this screen reloads from page 1, and that result clears the current
        // selection.
        page = 1;
        resetPage();
        loadData();
    }


    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            BeGoods bean = (BeGoods) adapter.getItem(position);

            // A tap toggles the row: indexOf finds the bean by equals and it is removed, otherwise
            // it is appended.
            int index = adapter.selectedGoods.indexOf(bean);
            if (index >= 0) {
                adapter.selectedGoods.remove(index);
            } else {
                adapter.selectedGoods.add(bean);
            }

            int count = adapter.selectedGoods.size();

            // When the picks reach the adapter's count, such as 2 of 2, the select-all icon shows
            // as chosen.
            if (count == adapter.getCount()) {
                tv_all_select.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ico_choose_yes, 0, 0, 0);
            } else {
                tv_all_select.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ico_choose, 0, 0, 0);
            }

            if (count > 0) {
                tvCommit.setText("提交(" + count + ")");
            } else {
                tvCommit.setText("提交");
            }

            adapter.notifyDataSetChanged();

        }
    };

    @Override
    public void showListResult(int event, List list, int flag) {
        super.showListResult(event, list, flag);
        finishRefresh(flag);

        // Page 1 replaces the list and drops every pick; later pages append and keep the picks.
        if (page == 1) {
            goodsList.clear();
            adapter.selectedGoods.clear();
        }

        if (list != null && list.size() > 0) {
            goodsList.addAll(list);
        }

        int count = adapter.selectedGoods.size();

        // The count > 0 check keeps the icon unchecked on an empty list, where 0 picks would equal
        // 0 rows.
        if (count == adapter.getCount() && adapter.getCount() > 0) {
            tv_all_select.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ico_choose_yes, 0, 0, 0);
        } else {
            tv_all_select.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ico_choose, 0, 0, 0);
        }
        if (count > 0) {
            tvCommit.setText("提交(" + count + ")");
        } else {
            tvCommit.setText("提交");
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Same search handling as the listener added in onCreate: each text change resets to page 1
     * and reloads with the new keyword.
     */
    private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            searchKeyword = s.toString();
            page = 1;
            loadData();
        }
    };
}
