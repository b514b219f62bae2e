/*
 * Lets the user tick goods, filtered by a category spinner, a brand spinner and the inherited
 * search keyword, then sends the ticked ids to WarningPresenter to add them to a stock warning.
 * `goodsAdapter.selectedPosition` serves as the count of ticked items. Item clicks and select-all
 * keep it in step, and page-1 loads reset it. The Ok label and the select-all icon follow that
 * count. Presenter lists arrive in `showListResult` by id: 6 is a goods page, 7 the category list,
 * and any other id the brand list. `showResult` toasts and closes the screen.
 */
package com.valbevik.zspfsc.service.ui.goods.instock;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.presenter.WarningPresenter;
import com.valbevik.zspfsc.service.ui.goods.adapter.PublicGoodsAdapter;
import com.valbevik.zspfsc.service.ui.goods.adapter.SpinnerAdapter;
import com.valbevik.zspfsc.service.ui.goods.base.BaseSelGoodsActivity;
import com.valbevik.zspfsc.service.ui.goods.bean.BePublicGoods;
import com.valbevik.zspfsc.service.ui.goods.bean.BeSpinnerData;
import com.valbevik.zspfsc.service.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class WarningSelGoodsActivity extends BaseSelGoodsActivity {
    private WarningPresenter presenter;
    /**
     * `goodsIds` comes from the "_ids" extra and is both a load filter and the warning to update.
     * `standardId` and `batchId` stay null until a spinner entry is picked.
     */
    private String goodsIds, standardId, batchId;
    private List<BePublicGoods> goodsItems = new ArrayList<>();
    private PublicGoodsAdapter goodsAdapter;

    private List<BeSpinnerData> standardList = new ArrayList<>(), batchList = new ArrayList<>();
    private SpinnerAdapter standardAdapter, batchAdapter;
    /**
     * Mirrors whether the select-all icon shows the ticked drawable.
     */
    private boolean allSelected = false;

    @Override
    public void loadData() {
        super.loadData();
        presenter.loadGoodsFilters(page, goodsIds, batchId, standardId, searchKeyword);
    }

    @Override
    public void showResult(int id, Object obj) {
        super.showResult(id, obj);
        // The screen closes after the message, and WarningGoodsActivity reloads in `onRestart`.
        ToastUtil.showShort(context, (String) obj);
        finishActivity();
    }

    @OnClick({R.id.tvOk, R.id.tvAllSelect})
    public void onButClick(View v) {
        switch (v.getId()) {
            case R.id.tvAllSelect:
                // Select-all acts only on the goods loaded so far. Clearing resets every flag and
                // the count to 0. Selecting sets every flag and the count to `getCount()`; for
                // example, 25 loaded rows make the label "导入(25)".
                if (allSelected) {
                    for (BePublicGoods good : goodsItems) {
                        good.isSelect = false;
                    }
                    goodsAdapter.selectedPosition = 0;
                    goodsAdapter.notifyDataSetChanged();
                    tvAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_blank, 0, 0, 0);
                    allSelected = false;
                } else {
                    allSelected = true;
                    for (BePublicGoods good : goodsItems) {
                        good.isSelect = true;
                    }
                    goodsAdapter.selectedPosition = goodsAdapter.getCount();
                    goodsAdapter.notifyDataSetChanged();
                    tvAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_blank_yes, 0, 0, 0);
                }
                updateOkText();
                break;
            case R.id.tvOk:
                // With nothing ticked, tapping Ok sends no request.
                if (goodsAdapter.selectedPosition > 0) {
                    StringBuilder goodsIds = new StringBuilder();
                    for (BePublicGoods good : goodsItems) {
                        if (good.isSelect) {
                            // Ticked ids are joined with commas and no trailing separator, for
                            // example "12,15,31".
                            if (goodsIds.length() > 0) goodsIds.append(",");
                            goodsIds.append(good.getId());
                        }
                    }
                    String goods = goodsIds.toString();
                    // `this.goodsIds` is the warning's ids field, because the local builder
                    // shadows that name.
                    presenter.updateStockWarning(goods, this.goodsIds);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new WarningPresenter(this);
        goodsIds = getIntent().getStringExtra("_ids");
        standardAdapter = new SpinnerAdapter(this, standardList);
        spStandard.setAdapter(standardAdapter);
        spStandard.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 holds the entry with a null id added in `showListResult`, so choosing
                // it clears the category filter.
                standardId = standardList.get(position).getId();
                // Changing a filter restarts at page 1, so the new results replace the list.
                page = 1;
                loadData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        batchAdapter = new SpinnerAdapter(this, batchList);
        spBatch.setAdapter(batchAdapter);
        spBatch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Like the category spinner, the first brand entry carries a null id.
                batchId = batchList.get(position).getId();
                page = 1;
                loadData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        goodsAdapter = new PublicGoodsAdapter(context, goodsItems);
        goodsList.setAdapter(goodsAdapter);
        goodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BePublicGoods goods = goodsItems.get(position);
                // A click toggles one item and moves the count up or down by one. For example,
                // with 3 of 4 ticked, ticking the fourth gives 4 == `getCount()` and marks
                // select-all.
                boolean isSelect = !goods.isSelect;
                goods.isSelect = isSelect;
                if (isSelect) {
                    goodsAdapter.selectedPosition++;
                } else {
                    goodsAdapter.selectedPosition--;
                }
                if (goodsAdapter.selectedPosition == goodsAdapter.getCount()) {
                    allSelected = true;
                    tvAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_blank_yes, 0, 0, 0);
                } else {
                    allSelected = false;
                    tvAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_blank, 0, 0, 0);
                }
                goodsAdapter.notifyDataSetChanged();
                updateOkText();
            }
        });
        resetPage();
        loadData();
    }

    /**
     * Shows the ticked count on the Ok button, or a prompt when the count is 0.
     */
    private void updateOkText() {
        if (goodsAdapter.selectedPosition > 0) {
            tvOk.setText("导入(" + goodsAdapter.selectedPosition + ")");
        } else {
            tvOk.setText("请选择商品");
        }
    }

    @Override
    public void showListResult(int id, List listData, int nextPage) {
        super.showListResult(id, listData, nextPage);
        switch (id) {
            case 6:
                super.showListResult(id, listData, nextPage);
                finishRefresh(nextPage);
                // A fresh first page replaces the goods, so the old count, select-all state and
                // label are reset with them.
                if (page == 1) {
                    goodsItems.clear();
                    goodsAdapter.selectedPosition = 0;
                    allSelected = false;
                    tvAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_blank, 0, 0, 0);
                    updateOkText();
                }
                if (listData != null && listData.size() > 0) {
                    goodsItems.addAll(listData);
                }
                goodsAdapter.notifyDataSetChanged();
                break;
            case 7:
                // The list is rebuilt with a leading null-id "全部分类" entry before the server
                // categories. `listData` must be non-null here, since `addAll` needs a collection.
                standardList.clear();
                standardList.add(new BeSpinnerData(null, "全部分类"));
                standardList.addAll(listData);
                standardAdapter.notifyDataSetChanged();
                break;
            default:
                // Any id other than 6 or 7 is treated as the brand list and rebuilt the same way
                // behind a "全部品牌" entry.
                batchList.clear();
                batchList.add(new BeSpinnerData(null, "全部品牌"));
                batchList.addAll(listData);
                batchAdapter.notifyDataSetChanged();
                break;
        }
    }
}
