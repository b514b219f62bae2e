/*
 * Shows goods from the standard goods library and imports the ones the user picks in a batch. Two
 * spinners filter the search (standard library and category), and each change reloads page 1
 * through goodsRequest. showListResult fills either the goods list or one of the spinners,
 * depending on its type. Taps toggle each item's isSelect flag, and goodsAdapter.selectedPosition
 * holds the count of selected items, not a position, so the import label and the select-all icon
 * stay in step. Pressing OK sends the selected ids joined by commas. showResult treats any result
 * as a completed import: it removes those goods, closes GoodsManagerActivity, and reopens it on
 * finish.
 */
package com.valbevik.zspfsc.service.ui.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.f.batch.GoodsApi;
import com.valbevik.zspfsc.service.ui.goods.adapter.PublicGoodsAdapter;
import com.valbevik.zspfsc.service.ui.goods.adapter.SpinnerAdapter;
import com.valbevik.zspfsc.service.ui.goods.base.BaseSelGoodsActivity;
import com.valbevik.zspfsc.service.ui.goods.bean.BePublicGoods;
import com.valbevik.zspfsc.service.ui.goods.bean.BeSpinnerData;
import com.valbevik.zspfsc.service.ui.goods.operation.GoodsOperation;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.ActivityStack;
import com.valbevik.zspfsc.service.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 从标准商品库批量导入商品Activity
 */
public class BatchInGoodsActivity extends BaseSelGoodsActivity {

    /**
     * The first entry is always a placeholder with a null id, so getSelectedId returns null while
     * no category is chosen.
     */
    private List<BeSpinnerData> batchSpinnerData = new ArrayList<>();
    private List<BePublicGoods> publicGoods = new ArrayList<>();
    private List<BeSpinnerData> standardSpinnerData = new ArrayList<>();
    private PublicGoodsAdapter goodsAdapter;
    private SpinnerAdapter batchAdapter, standardAdapter;
    /**
     * all mirrors whether every loaded item is selected and decides what the select-all button
     * does next; goodsIn is set after a successful import so finishActivity knows to reopen the
     * goods manager.
     */
    private boolean all, goodsIn;
    /**
     * Ids of the last filter actually searched; the spinner listeners compare against them to skip
     * a search when both the old and the new choice are the null-id placeholder, as on the
     * spinner's first selection.
     */
    private String standardId, batchId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // goodsRequest must exist before any spinner listener or loadData call uses it.
        goodsRequest = new GoodsApi(this);
        standardSpinnerData.add(new BeSpinnerData(null, "标准库(全部)"));
        standardAdapter = new SpinnerAdapter(this, standardSpinnerData);
        spStandard.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selection is stored on the adapter so that getSelectedId, used by loadData
                // and the other spinner, returns this choice.
                standardAdapter.selected = (BeSpinnerData) spStandard.getSelectedItem();
                if (standardId != null || standardAdapter.getSelectedId() != null) {
                    // Resetting to page 1 makes showListResult clear the list and the selection
                    // count instead of appending.
                    page = 1;
                    showLoading();
                    standardId = standardAdapter.getSelectedId();
                    // The category filter is taken from the other spinner's current choice, so
                    // both filters apply together.
                    goodsRequest.searchGoods(page, batchAdapter.getSelectedId(), standardId, searchKeyword);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spStandard.setAdapter(standardAdapter);
        batchSpinnerData.add(new BeSpinnerData(null, "分类"));
        batchAdapter = new SpinnerAdapter(this, batchSpinnerData);
        spBatch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                batchAdapter.selected = (BeSpinnerData) spBatch.getSelectedItem();
                if (batchId != null || batchAdapter.getSelectedId() != null) {
                    page = 1;
                    showLoading();
                    batchId = batchAdapter.getSelectedId();
                    goodsRequest.searchGoods(page, batchId, standardAdapter.getSelectedId(), searchKeyword);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spBatch.setAdapter(batchAdapter);
        goodsAdapter = new PublicGoodsAdapter(context, publicGoods);
        goodsList.setAdapter(goodsAdapter);
        goodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flips the flag and tests the new value in one step: true adds one to the count,
                // false removes one.
                if (publicGoods.get(position).isSelect = !publicGoods.get(position).isSelect) {
                    goodsAdapter.selectedPosition += 1;
                } else {
                    goodsAdapter.selectedPosition -= 1;
                }
                // For example, with 3 goods listed and 2 selected, selecting the third raises the
                // count to 3, which equals getCount, so the select-all icon turns on.
                if (goodsAdapter.selectedPosition == goodsAdapter.getCount()) {
                    all = true;
                    tvAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_blank_yes, 0, 0, 0);
                } else {
                    all = false;
                    tvAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_blank, 0, 0, 0);
                }
                goodsAdapter.notifyDataSetChanged();
                updateImportButton();
            }
        });
        showLoading();
        loadData();
    }

    /**
     * For example, a count of 2 shows "导入(2)"; a count of 0 shows the prompt to choose goods.
     */
    private void updateImportButton() {
        if (goodsAdapter.selectedPosition > 0) {
            tvOk.setText("导入" + "(" + goodsAdapter.selectedPosition + ")");
        } else {
            tvOk.setText("请选择商品");
        }
    }

    @Override
    public void finishActivity() {
        // showResult closed GoodsManagerActivity after an import, so it is reopened here in edit
        // mode before this screen closes.
        if (goodsIn) {
            ActivityNavigator.getInstance().openGoodsManager(BatchInGoodsActivity.this, GoodsOperation.goods_edit);
        }
        super.finishActivity();
    }

    @Override
    public void loadData() {
        // Searches with the current page, both spinner filters and searchKeyword.
        super.loadData();
        goodsRequest.searchGoods(page, batchAdapter.getSelectedId(), standardAdapter.getSelectedId(), searchKeyword);
    }

    @Override
    public void showResult(int type, Object o) {
        super.showResult(type, o);
        // The selected items are gathered first because removing from publicGoods while iterating
        // over it would break the loop.
        List<BePublicGoods> is = new ArrayList<>();
        for (BePublicGoods g : publicGoods) {
            if (g.isSelect) {
                is.add(g);
            }
        }
        goodsIn = true;
        ActivityStack.getInstance().finishActivityByClass(GoodsManagerActivity.class);
        publicGoods.removeAll(is);
        goodsAdapter.notifyDataSetChanged();
        // The count is reset because every selected item has just been removed from the list.
        goodsAdapter.selectedPosition = 0;
        ToastUtil.showShort(context, "商品已成功导入到默认分类中");
        updateImportButton();
    }

    @OnClick({R.id.tvAllSelect, R.id.tvOk})
    public void onButClick(View view) {
        switch (view.getId()) {
            // Toggles between selecting everything and clearing everything, setting the count to
            // getCount or to 0 to match.
            case R.id.tvAllSelect:
                if (all) {
                    for (BePublicGoods g : publicGoods) {
                        g.isSelect = false;
                    }
                    goodsAdapter.selectedPosition = 0;
                    goodsAdapter.notifyDataSetChanged();
                    tvAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_blank, 0, 0, 0);
                    all = false;
                } else {
                    all = true;
                    for (BePublicGoods g : publicGoods) {
                        g.isSelect = true;
                    }
                    goodsAdapter.selectedPosition = goodsAdapter.getCount();
                    goodsAdapter.notifyDataSetChanged();
                    tvAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_blank_yes, 0, 0, 0);
                }
                updateImportButton();
                break;
            case R.id.tvOk:
                // With nothing selected, no request is sent.
                if (goodsAdapter.selectedPosition > 0) {
                    // Selected ids are joined by commas, e.g. goods with ids 5 and 9 give "5,9".
                    StringBuilder ships = new StringBuilder();
                    for (BePublicGoods g : publicGoods) {
                        if (g.isSelect) {
                            if (ships.length() > 0) {
                                ships.append(",");
                            }
                            ships.append(g.getId());
                        }
                    }
                    goodsRequest.removeGoods(ships.toString());
                }
                break;
        }

    }

    @Override
    public void showListResult(int type, List data, int isLoadMore) {
        super.showListResult(type, data, isLoadMore);
        finishRefresh(isLoadMore);
        // 1: 商品列表, 2: 标准库, 其他: 分类
        if (1 == type) {
            // Only the first page replaces the list; later pages are appended to what is already
            // shown.
            if (page == 1) {
                publicGoods.clear();
                goodsAdapter.selectedPosition = 0;
            }
            if (data != null && data.size() > 0) {
                publicGoods.addAll(data);
            }
            goodsAdapter.notifyDataSetChanged();
            updateImportButton();
            // An empty list counts as not all selected, even though a count of 0 equals a size of
            // 0.
            all = goodsAdapter.getCount() > 0 && goodsAdapter.selectedPosition == goodsAdapter.getCount();
            tvAll.setCompoundDrawablesWithIntrinsicBounds(all ? R.drawable.ico_blank_yes : R.drawable.ico_blank, 0, 0, 0);
        } else if (type == 2) {
            // The placeholder is re-added after clearing so that index 0 always means "all
            // standard libraries".
            standardSpinnerData.clear();
            standardSpinnerData.add(new BeSpinnerData(null, "标准库(全部)"));
            if (data != null && data.size() > 0) {
                standardSpinnerData.addAll(data);
                // The spinner selection is refreshed only when real entries arrived; with an empty
                // result only the placeholder remains.
                standardAdapter.refreshSelection(spStandard);
            }
        } else {
            batchSpinnerData.clear();
            batchSpinnerData.add(new BeSpinnerData(null, "分类"));
            if (data != null && data.size() > 0) {
                batchSpinnerData.addAll(data);
                batchAdapter.refreshSelection(spBatch);
            }
        }

    }
}
