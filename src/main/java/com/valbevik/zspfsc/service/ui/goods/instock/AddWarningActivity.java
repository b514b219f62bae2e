/*
 * Creates a stock-warning rule (a name, three threshold levels and goods grouped by category) or
 * edits one passed in the intent as "_object". An empty id on that object selects add mode;
 * otherwise the screen opens read-only and asks WarningPresenter for the detail, which showResult
 * takes as action 4. That detail becomes the working draft and its goods start loading. The
 * selector screen replaces the draft's goods list through onActivityResult and long-press trims
 * it, and each replacement reloads the paged list in the RecyclerView. Saving builds a fresh
 * BeWarning from the text fields and the draft's goods.
 */
package com.valbevik.zspfsc.service.ui.goods.instock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.listener.OnItemLongClickListener;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.base.m.HintDialog;
import com.valbevik.zspfsc.service.bean.EventCatGoodsBean;
import com.valbevik.zspfsc.service.bean.EventCatListBean;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.presenter.WarningPresenter;
import com.valbevik.zspfsc.service.ui.goods.BaseGoodsSelectActivity;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.ui.goods.instock.adapter.AdventGoodsAdapter;
import com.valbevik.zspfsc.service.ui.goods.instock.bean.BeWarning;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.TextViewHelper;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 新增/编辑库存预警
 */
public class AddWarningActivity extends FxActivity {
    /**
     * Set to null in onDestroy, which is why that method checks it first.
     */
    private WarningPresenter presenter;
    /**
     * isAddMode is fixed in onCreate from an empty id; isEditing turns true on the first toolbar
     * tap in edit mode and changes tool_right from switching to saving.
     */
    private boolean isAddMode, isEditing;
    /**
     * warningDraft holds the working goods list, page number and stockWarningId, and is replaced
     * by the loaded detail in edit mode; warningToEdit is the intent object, read for its id and
     * starting text.
     */
    private BeWarning warningDraft, warningToEdit;

    @BindView(R.id.edt_war_name)
    EditText edtName;
    @BindView(R.id.edt_war_lv1)
    EditText edtlv1;
    @BindView(R.id.edt_war_lv2)
    EditText edtlv2;
    @BindView(R.id.edt_war_lv3)
    EditText edtlv3;

    @BindView(R.id.but_delete)
    Button but_delete;

    @BindView(R.id.tv_sel_goods)
    TextView tv_sel_goods;

    @BindView(R.id.recycler)
    public RecyclerView recycler;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    public AdventGoodsAdapter adapter;

    /**
     * The same list instance backs the adapter, so it is changed in place and the adapter is
     * notified after each change.
     */
    public List<BeGoods> goodsList = new ArrayList<>();

    public void loadWarningDetail(String warningId) {
        presenter.loadWarningDetail(warningId);
    }

    /**
     * Ends the refresh or load-more gesture according to the base page counter; the argument is
     * the size passed from showListResult, and a value of 1 marks the end of data. On page 1 with
     * size 1, the refresh finishes after a 500 ms delay, the no-more flag is cleared and then set
     * again by finishLoadMoreWithNoMoreData.
     */
    public void finishRefresh4(int pageNum) {
        if (page == 1) {
            refreshLayout.finishRefresh(500);
            refreshLayout.setNoMoreData(false);
        } else {
            refreshLayout.finishLoadMore(true);
        }
        if (pageNum == 1) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 提交保存/更新
     */
    public void submitWarning() {
        // Stops if any of the name or the three level fields is empty.
        if (!TextViewHelper.validateNotEmpty(context, edtName, edtlv1, edtlv2, edtlv3)) {
            return;
        }
        String lv1 = edtlv1.getText().toString().trim();
        String lv2 = edtlv2.getText().toString().trim();
        String lv3 = edtlv3.getText().toString().trim();

        int lv1Q = NumberParser.toInt(lv1);
        int lv2Q = NumberParser.toInt(lv2);
        int lv3Q = NumberParser.toInt(lv3);
        // Levels must not decrease: 5, 10, 8 fails the second check, while equal values such as 5,
        // 5, 5 pass.
        if (lv1Q > lv2Q) {
            ToastUtil.showShort(context, "一级预警不能大于二级预警");
            return;
        }
        if (lv2Q > lv3Q) {
            ToastUtil.showShort(context, "二级预警不能大于三级预警");
            return;
        }

        // A rule needs at least one goods entry; a null list and an empty list are both rejected.
        if (warningDraft.getWarningGoodsList() == null
                || warningDraft.getWarningGoodsList().size() == 0) {
            ToastUtil.showShort(context, "请选择预警商品后提交");
            return;
        }

        // The submitted object is built fresh, with user and shop ids from UserSession, so the
        // draft's paging fields are not sent.
        BeWarning war = new BeWarning();
        war.setAddUserId(UserSession.getInstance().getUserId());
        war.setShopId(UserSession.getInstance().getShopId2());

        war.setName(edtName.getText().toString().trim());
        war.setLv1(lv1);
        war.setLv2(lv2);
        war.setLv3(lv3);

        war.setWarningGoodsList(warningDraft.getWarningGoodsList());

        //更新操作
        if (!StringUtils.isEmpty(warningDraft.getStockWarningId())) {
            war.setStockWarningId(warningDraft.getStockWarningId());
        }

        presenter.saveWarningGoods(war);

    }

    @OnClick({R.id.but_delete, R.id.tv_sel_goods, R.id.tool_right})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.but_delete:
                new HintDialog(context) {
                    @Override
                    public void onButtonTwoClick(int clickTag) {
                        super.onButtonTwoClick(clickTag);
                        // Deletion runs only on the dialog's second button and uses the draft's
                        // stockWarningId; the delete button is shown only after switching to
                        // editing in edit mode.
                        presenter.deleteWarning(warningDraft.getStockWarningId());
                    }
                }.setTitleAndMessageText("温馨提示", "是否要删除这条预警设置？")
                        .show();
                break;
            case R.id.tool_right:
                //添加操作
                if (isAddMode) {
                    submitWarning();
                } else if (isEditing) {
                    submitWarning();
                } else {
                    isEditing = true;
                    but_delete.setVisibility(View.VISIBLE);
                    toolRight.setText("保存");
                    tv_sel_goods.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.tv_sel_goods:
                // Passes the current goods list, the "SPYJ" type and the edited rule's id (empty
                // in add mode); request code 1 is the one onActivityResult handles.
                Bundle bundle = new Bundle();
                EventCatListBean eventCatListBean;
                eventCatListBean = new EventCatListBean(warningDraft.getWarningGoodsList());
                bundle.putString("_type", "SPYJ");
                bundle.putSerializable("_object", eventCatListBean);
                bundle.putString("_ids", warningToEdit.getId());
                openActivityForResultWithBundle(BaseGoodsSelectActivity.class, bundle, 1);
                break;
        }
    }

    @Override
    public void showError(int curPage, String msg) {
        super.showError(curPage, msg);

        // Both refresh and load-more are ended as failed so the layout stops its indicators, and
        // the empty view shows the load failure text.
        refreshLayout.finishLoadMore(false);
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);

        tvNull.setVisibility(View.VISIBLE);
        tvNull.setText("数据加载失败");
    }

    @Override
    public void loadData() {
        // Loads goods for the draft's current list and page; the rows come back through
        // showListResult.
        presenter.loadWarningGoodsOf(warningDraft);
    }

    @Override
    public void showResult(int action, Object object) {
        super.showResult(action, object);
        if (action == 4) {
            // The loaded detail's own id is moved into stockWarningId and id is cleared, and
            // paging restarts at 1 before the goods load.
            warningDraft = (BeWarning) object;
            warningDraft.setStockWarningId(warningToEdit.getId());
            warningDraft.setId(null);
            warningDraft.setPageNum(1);
            loadData();
            return;
        }
        // Every other action carries a message string; it is toasted and the screen closes.
        ToastUtil.showShort(context, (String) object);
        finishActivity();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_add_war);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed selections leave the draft untouched.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 1) {
            // The returned list replaces the draft's whole list, and paging restarts at page 1.
            EventCatListBean eventCatListBean = (EventCatListBean) data.getSerializableExtra("_object");
            warningDraft.setWarningGoodsList(eventCatListBean.list);
            warningDraft.setPageNum(1);
            loadData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new WarningPresenter(this);
        warningToEdit = (BeWarning) getIntent().getSerializableExtra("_object");

        showLeftButton();
        warningDraft = new BeWarning();
        // The intent must carry "_object"; its id decides the mode for the life of the screen.
        isAddMode = StringUtils.isEmpty(warningToEdit.getId());
        toolRight.setVisibility(View.VISIBLE);

        if (isAddMode) {
            setTitle(R.string.fx_add_war);
            tvNull.setVisibility(View.VISIBLE);
            but_delete.setVisibility(View.GONE);
            toolRight.setText("保存");
            tv_sel_goods.setVisibility(View.VISIBLE);
        } else {
            setTitle(R.string.fx_edt_war);
            edtName.setText(warningToEdit.getName());
            // Places the cursor at the end of the prefilled name.
            edtName.setSelection(warningToEdit.getName().length());

            edtlv1.setText(warningToEdit.getLv1());
            edtlv2.setText(warningToEdit.getLv2());
            edtlv3.setText(warningToEdit.getLv3());

            but_delete.setVisibility(View.GONE);
            toolRight.setText("编辑");
            tv_sel_goods.setVisibility(View.GONE);
            isEditing = false;

            //根据Id查询单个预警详情
            loadWarningDetail(warningToEdit.getId());
        }


        refreshLayout.setOnRefreshLoadMoreListener(refreshListener);
        // The adapter is created after the mode setup, but before any list result can arrive,
        // since it shares goodsList.
        adapter = new AdventGoodsAdapter(context, goodsList);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setAdapter(adapter);
        adapter.setLongClickListener(new OnItemLongClickListener() {
            @Override
            protected void onItemLongClick(View view, final int position) {
                new HintDialog(context) {
                    @Override
                    public void onButtonTwoClick(int which) {
                        super.onButtonTwoClick(which);
                        // which is the click tag set below, i.e. the long-pressed position, so it
                        // indexes the same row that position removes.
                        BeGoods oyGood = goodsList.get(which);
                        // The loop stops at the first category entry whose catId matches the goods
                        // item, so at most one entry is changed.
                        for (EventCatGoodsBean eventCatGoodsBean : warningDraft.getWarningGoodsList()) {
                            // Removes the goods id from the matching category's comma-separated
                            // goodsIds. For example, "3,17,5" without "17" becomes
                            // "3,5".
                            if (StringUtils.isEquals(oyGood.getCatId(), eventCatGoodsBean.catId)) {
                                eventCatGoodsBean.setGoodsIds(StringUtils.removeId(eventCatGoodsBean.goodsIds,
                                        oyGood.getGoodsId()));
                                break;
                            }
                        }

                        goodsList.remove(position);
                        adapter.notifyItemRemoved(position);
                        // Rebinding the rows after the removed one lets them report their new,
                        // shifted positions to this handler.
                        adapter.notifyItemRangeChanged(position, goodsList.size());
                    }
                }.setTitleAndMessageText("温馨提示", "是否删除当前商品")
                        .setClickTag(position)
                        .show();
            }
        });
        tvNull.setText("暂无预警商品");
    }

    @Override
    public void onDestroy() {
        // presenter may already be null, since it is cleared right after.
        if (presenter != null) {
            presenter.detachView();
        }
        presenter = null;
        super.onDestroy();
    }

    @Override
    public void showListResult(int action, List list, int size) {
        super.showListResult(action, list, size);
        finishRefresh4(size);

        // Only the first page clears the list; later pages append, and the empty view reflects the
        // combined size.
        if (page == 1) {
            goodsList.clear();
        }
        goodsList.addAll(list);
        adapter.notifyDataSetChanged();

        tvNull.setVisibility(goodsList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    private final int firstPage = 1;

    /**
     * Pull-to-refresh resets the draft to firstPage; load-more calls the no-argument setPageNum
     * before loading.
     */
    private OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            warningDraft.setPageNum();
            loadData();
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            warningDraft.setPageNum(firstPage);
            loadData();
        }
    };
}
