/*
 * Two-pane goods picker: a category list and a paged, searchable goods list, where goods are
 * ticked separately for each category. Loading starts with the categories. When they arrive
 * (actionId 1), any selection passed in the intent is merged and the first category is selected,
 * which loads pages of goods (actionId 2). Each category keeps its ticked goods as a
 * comma-separated id string, which is rewritten on every toggle and reapplied after every page
 * loads. Search text, the keyboard search key, voice input and pull-to-refresh each reset or
 * advance the page and reload. Submit returns the selections for each category as the activity
 * result.
 */
package com.valbevik.zspfsc.service.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.listener.OnItemClickListener;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.bean.EventCatGoodsBean;
import com.valbevik.zspfsc.service.bean.EventCatListBean;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.presenter.GoodsListRequest;
import com.valbevik.zspfsc.service.ui.goods.adapter.GoodsMultiSelectAdapter;
import com.valbevik.zspfsc.service.ui.goods.adapter.SecondMenuAdapter;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.ui.goods.bean.BeSelectCategory;
import com.valbevik.zspfsc.service.util.KeyboardUtil;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.speech.VoiceRecognizer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品选择
 *
 */

public class BaseGoodsSelectActivity extends FxActivity {


    /**
     * Values of the _type extra. loadData runs a different presenter query for each one, and any
     * other value loads no goods.
     */
    public static final String typeSpyj = "SPYJ";
    public static final String typeLqyj = "LQYJ";

    @BindView(R.id.recycler_menu)
    RecyclerView recycler_menu;
    @BindView(R.id.inputSearchText)
    ClearEditText inputSearchText;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_checkAll)
    TextView tv_checkAll;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.vSpeech)
    ImageView vSpeech;
    private VoiceRecognizer speechHelper;

    private GoodsListRequest presenter;

    private SecondMenuAdapter categoryAdapter;
    private GoodsMultiSelectAdapter goodsAdapter;

    private ArrayList<BeSelectCategory> categories = new ArrayList<>();
    private List<BeGoods> goods = new ArrayList<>();
    private String keyword = "";
    public String type;
    private String categoryId;
    /**
     * Taken from the _ids extra and passed unchanged to every goods query.
     */
    private String initialIds;
    private BeSelectCategory selectedCategory;
    /**
     * Read from the _object extra in the same shape this screen returns on submit; it is applied
     * when the categories load.
     */
    EventCatListBean savedSelection;


    private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Typing non-empty text restarts at page 1 and reloads. Clearing the field only
            // empties the keyword, so the list stays as it is until the next load.
            keyword = s.toString();
            if (!StringUtils.isEmpty(keyword)) {
                page = 1;
                loadData();
            }

        }
    };


    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Handles only the search action and returns true to consume it; other actions return
            // false and keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtil.hideKeyboard(activity);

                keyword = inputSearchText.getText().toString().trim();
                if (!StringUtils.isEmpty(keyword)) {
                    page = 1;
                    loadData();
                }
                return true;
            }
            return false;
        }
    };

    private OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Pull-down restarts at page 1 and load-more advances the page; showListResult uses
            // the page to decide whether to clear the list.
            page = 1;
            loadData();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            page++;
            loadData();
        }
    };

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_base_goods_select);
    }

    private void startSpeech(View view) {
        speechHelper.requestRecordPermission(activity);
    }


    /**
     * 设置搜索文字
     */
    private void setSearchText(String s) {
        inputSearchText.setText(s);
        // Moves the cursor after the text. setText also fires the text watcher, so voice input
        // starts a search.
        inputSearchText.setSelection(inputSearchText.getText().length());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        type = intentExtras.getString("_type");

        savedSelection = (EventCatListBean) intentExtras.getSerializable("_object");
        initialIds = intentExtras.getString("_ids");

        presenter = new GoodsListRequest(this);

        searchLayout.setVisibility(View.VISIBLE);
        toolRight.setVisibility(View.VISIBLE);
        setupRefresh();

        vSpeech.setVisibility(View.VISIBLE);
        refreshLayout.setOnRefreshLoadMoreListener(refreshListener);

        tvNull.setText("该分类下暂无商品");

        categoryAdapter = new SecondMenuAdapter(context, categories);
        categoryAdapter.setClickListener(new OnItemClickListener() {
            @Override
            protected void onItemClick(View v, int position) {
                selectCategory(position);
            }
        });
        recycler_menu.setLayoutManager(new LinearLayoutManager(context));
        recycler_menu.setAdapter(categoryAdapter);

        goodsAdapter = new GoodsMultiSelectAdapter(context, goods);
        recycler.setAdapter(goodsAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        goodsAdapter.setClickListener(new OnItemClickListener() {
            @Override
            protected void onItemClick(View v, int position) {
                BeGoods goods = BaseGoodsSelectActivity.this.goods.get(position);
                boolean isCheck = !goods.isChoose();
                // Goods whose isNotSet is false are held by another alert and cannot be toggled. A
                // toggle rewrites the category's id string at once, so the choice survives the
                // restore after the next page loads.
                if (goods.isNotSet()) {
                    goods.setChoose(isCheck);
                    saveCheckedGoods();
                    goodsAdapter.notifyDataSetChanged();
                } else {
                    showToastText("该商品其他预警已设置");
                }
            }
        });

        vSpeech.setVisibility(View.VISIBLE);
        speechHelper = new VoiceRecognizer(this, text -> {
            setSearchText(text);
        });

        vSpeech.setOnClickListener(v -> {
            startSpeech(v);
        });

        // 监听搜索框输入框
        inputSearchText.addTextChangedListener(textWatcher);
        inputSearchText.setOnEditorActionListener(editorActionListener);

        initPresenter();
    }


    /**
     * Starts the chain by requesting the categories, whose result arrives in showListResult as
     * actionId 1.
     */
    public void initPresenter() {
        presenter.loadCategories();
    }

    @Override
    protected void onDestroy() {
        if (null != presenter) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * The header or footer is chosen by the page field, not the parameter. On page 1 the header
     * closes after 500 ms and the no-more-data state is reset; on later pages the footer closes.
     * Separately, a parameter value of 1 marks no more data. For example, field 3 with parameter 1
     * closes the footer and then stops further loading.
     */
    public void finishRefresh3(int page) {
        // 结束刷新
        if (this.page == 1) {
            refreshLayout.finishRefresh(500); // 头
            refreshLayout.setNoMoreData(false);
        } else {
            refreshLayout.finishLoadMore(true); // 脚
        }
        if (page == 1) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    public void selectCategory(int pos) {
        // Switching category resets paging to 1 and reloads. When the goods arrive, ticks are
        // restored from this category's own id string.
        selectedCategory = categories.get(pos);
        categoryAdapter.setSelectedPosition(pos);

        updateCheckAll(selectedCategory.getCheckType());
        page = 1;
        categoryId = selectedCategory.getId();
        loadData();
    }

    public void updateCheckAll(String checkType) {

    }

    /**
     * Rebuilds the selected category's id string only from the goods currently loaded. For
     * example, loaded ids 7, 9 and 12 with 7 and 12 ticked give "7,12".
     */
    public void saveCheckedGoods() {
        StringBuilder buffer = new StringBuilder();
        for (BeGoods good : goods) {
            if (!good.isChoose()) {
                continue;
            }
            if (buffer.length() > 0) {
                buffer.append(",");
            }
            buffer.append(good.getId());
        }
        selectedCategory.setCheckGoodsIds(buffer.toString());
    }

    /**
     * Ticks each loaded good exactly when its id appears in the string. The inner loop clears the
     * tick on each mismatch and stops with a tick on a match. With "7,12", good 9 ends unticked,
     * and good 12 is unticked at 7 and then ticked at 12.
     */
    public void restoreCheckedGoods() {
        String[] ids = selectedCategory.getCheckGoodsIds().split(",");
        for (BeGoods good : goods) {
            for (String id : ids) {
                if (StringUtils.isEquals(id, good.getId())) {
                    good.setChoose(true);
                    break;
                } else {
                    good.setChoose(false);
                }
            }
        }
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadData() {
        super.loadData();
        switch (type) {
            case typeLqyj:
                presenter.loadSearchGoods(page,categoryId, initialIds, keyword);
                break;
            case typeSpyj:
                presenter.loadSearchGoodsByCode(page,categoryId, initialIds, keyword);
                break;
        }
    }

    @Override
    public void showListResult(int actionId, List list, int page) {
        super.showListResult(actionId, list, page);

        // actionId 1 is the category list and actionId 2 is a page of goods; other ids only reach
        // the base handler.
        if (actionId == 1) {
            categories.clear();
            if (null != list) {
                categories.addAll(list);
            }
            if (categories.size() > 0) {
                // Copies each saved entry's goods ids onto the category with the same id; saved
                // entries with no matching category are ignored.
                if (null != savedSelection && null != savedSelection.list && savedSelection.list.size() > 0) {
                    for (EventCatGoodsBean item : savedSelection.list) {
                        for (BeSelectCategory category : categories) {
                            if (StringUtils.isEquals(category.getId(), item.catId)) {
                                category.setCheckGoodsIds(item.goodsIds);
                                break;
                            }
                        }
                    }
                }
                selectCategory(0);
            }
        } else if (actionId == 2) {
            hideLoading();
            finishRefresh3(page);

            // Page 1 replaces the list and later pages append to it, following the paging set by
            // refresh, load-more, search and category changes.
            if (this.page == 1) {
                goods.clear();
            }
            if (null != list) {
                goods.addAll(list);
            }
            tvNull.setVisibility(goods.size() > 0 ? View.GONE : View.VISIBLE);
            // Reapplies ticks from the category's id string over the whole list, including the
            // goods just added.
            restoreCheckedGoods();
        }
    }

    @OnClick({R.id.tv_submit, R.id.tv_checkAll})
    public void onButClick(View v) {
        switch (v.getId()) {
            case R.id.tv_checkAll://一键选择
                // Check-all needs a selected category, and there is none before the first category
                // result arrives.
                if (null == selectedCategory) {
                    showToastText("分类选择异常，重新选择分类");
                    return;
                }
                // Clears the category's ticked ids, passes the new state as "1" or "0" to
                // updateCheckAll, then refreshes the ticks from the cleared string.
                boolean isCheck = !selectedCategory.isCheckAll();
                selectedCategory.setCheckGoodsIds("");
                updateCheckAll(isCheck ? "1" : "0");
                restoreCheckedGoods();
                break;
            case R.id.tv_submit://保存
                StringBuilder sb = new StringBuilder();
                List<EventCatGoodsBean> itemList2 = new ArrayList();
                for (BeSelectCategory item : categories) {
                    // A category is left out only when its check type is "0" and it has no ticked
                    // ids; any other check type is returned even with no ids.
                    if (StringUtils.isEquals(item.getCheckType(), "0") && StringUtils.isEmpty(item.getCheckGoodsIds())) {
                        continue;
                    }
                    sb.append("\n");
                    sb.append(item.getName());
                    sb.append(",状态：");
                    sb.append(item.getCheckType());
                    sb.append(",ids:");
                    sb.append(item.getCheckGoodsIds());

                    itemList2.add(new EventCatGoodsBean(item.getId(), item.getCheckGoodsIds()));
                }
                Log.i("选中商品信息\n", sb.toString());

                Intent intent = new Intent();
                // Stored under _object as an EventCatListBean, the same key and type that onCreate
                // reads into savedSelection.
                intent.putExtra("_object", new EventCatListBean(itemList2));
                setResult(RESULT_OK, intent);
                finishActivity();
                break;
            default:
                break;
        }
    }
}
