/*
 * Screen for creating, viewing, editing and deleting a near-expiry warning setting, made of a
 * name, a number and a per-category list of selected goods. With no intent extras it starts in new
 * mode. Otherwise it asks AdventPresenter for the record named by the "_ids" extra, and when
 * showResult receives what 4 it copies that record into advent and pages through its goods. The
 * title bar's right button switches view mode into edit mode and later submits. Goods are picked
 * in BaseGoodsSelectActivity and come back through onActivityResult. The advent bean is the shared
 * state: it holds the selected category goods, the warning id and the page number that loadData
 * hands to the presenter.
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
import com.valbevik.zspfsc.service.bean.AdventBean;
import com.valbevik.zspfsc.service.bean.EventCatGoodsBean;
import com.valbevik.zspfsc.service.bean.EventCatListBean;
import com.valbevik.zspfsc.service.custom.TitleBar;
import com.valbevik.zspfsc.service.presenter.AdventPresenter;
import com.valbevik.zspfsc.service.ui.goods.BaseGoodsSelectActivity;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.ui.goods.instock.adapter.AdventGoodsAdapter;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.TextViewHelper;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

//临期管理详情
public class AdventDetailsActivity extends FxActivity {
    @BindView(R.id.et_shopName)
    EditText et_shopName;
    @BindView(R.id.et_num)
    EditText et_num;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    public AdventGoodsAdapter goodsAdapter;

    @BindView(R.id.but_delete)
    Button but_delete;
    @BindView(R.id.tv_sel_goods)
    TextView tv_sel_goods;

    /**
     * Created in onCreate and detached in onDestroy; every load, save and delete goes through it.
     */
    AdventPresenter presenter;

    /**
     * Working copy of the warning: it holds the goods chosen per category, the warning id used by
     * submit and delete, and the current page.
     */
    private AdventBean advent;
    /**
     * Rows shown by goodsAdapter. showListResult fills it, and a long-press delete shrinks it.
     */
    public List<BeGoods> goodsList = new ArrayList<>();
    private boolean isNew;   //是否新创建
    private boolean isEditing;   //是否已经点击编辑
    private String warningId;
    /**
     * Page number that a pull-to-refresh or a new goods selection restarts from.
     */
    private final int firstPage = 1;
    /**
     * A pull resets advent to the first page. Load more calls setPageNum with no argument to move
     * on. Both then go through loadData, so an empty selection only stops the indicators.
     */
    private OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            advent.setPageNum(firstPage);
            loadData();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            advent.setPageNum();
            loadData();
        }
    };

    /**
     * Both text fields must be non-empty and at least one category of goods must be selected;
     * otherwise it returns without saving.
     */
    private void submit() {
        boolean flag = TextViewHelper.validateNotEmpty(context, et_shopName, et_num);
        if (!flag)
            return;

        List<EventCatGoodsBean> list = advent.warningGoodsList;
        if (list == null || list.size() == 0) {
            ToastUtil.showShort(context, "请选择预警商品后提交");
            return;
        }

        // A fresh bean is built from the trimmed inputs. It carries over only the goods list and
        // stockTemporaryWarningId, which is the id of the loaded record when editing.
        AdventBean b = new AdventBean(TextViewHelper.getTrimmedText(et_shopName), TextViewHelper.getTrimmedText(et_num));
        b.setWarningGoodsList(advent.warningGoodsList);
        b.stockTemporaryWarningId = advent.stockTemporaryWarningId;
        presenter.saveAdvent(b);
    }

    /**
     * The parameter is the total page count from showListResult and shadows the page field.
     * this.page decides between ending a refresh, with a 500 ms delay and load-more re-enabled,
     * and ending a load-more. For example, a first page with a total of 1 ends the refresh and
     * then marks that there is no more data.
     */
    public void finishRefresh5(int page) {
        if (this.page == 1) {
            refreshLayout.finishRefresh(500);
            refreshLayout.setNoMoreData(false);
        } else {
            refreshLayout.finishLoadMore(true);
        }
        if (page == 1)
            refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @OnClick({R.id.but_delete, R.id.tv_sel_goods})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.but_delete:
                // Deletion needs confirmation; only the dialog's second button cancels the warning
                // by its id.
                new HintDialog(context) {
                    @Override
                    public void onButtonTwoClick(int clickTag) {
                        super.onButtonTwoClick(clickTag);
                        presenter.cancelAdvent(advent.stockTemporaryWarningId);
                    }
                }.setTitleAndMessageText("温馨提示", "是否要删除这条预警设置？")
                        .show();
                break;
            case R.id.tv_sel_goods:
                // The selector receives type "LQYJ", the current selection and the warning id.
                // Request code 1 must match the check in onActivityResult.
                Bundle mBundle = new Bundle();
                EventCatListBean bean = new EventCatListBean(advent.getWarningGoodsList());
                mBundle.putString("_type", "LQYJ");
                mBundle.putSerializable("_object", bean);
                mBundle.putString("_ids", advent.stockTemporaryWarningId);
                openActivityForResultWithBundle(BaseGoodsSelectActivity.class, mBundle,1);
                break;
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // With no categories selected there is nothing to query, so the refresh and load-more
        // indicators are closed and no request is sent.
        if (advent.getWarningGoodsList().size() == 0) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        presenter.loadAdventGoods(advent);
    }

    @Override
    public void showResult(int what, Object result) {
        super.showResult(what, result);
        // what 1 is a delete whose result is a message string, and what 3 is a successful save;
        // both close the screen.
        if (what == 1) {     //删除
            showToastText((String) result);
            finishActivity();
        } else if (what == 3) {     //添加
            showToastText("添加成功");
            finishActivity();
        }else if(what==4){
            // For what 4, the fetched detail replaces advent. Its goods list and id are moved into
            // the fields that submit, delete and the goods selector read, its id is cleared, and
            // loading starts again from page 1.
            advent=(AdventBean) result;
            et_shopName.setText(advent.name);
            et_num.setText(advent.lv1);
            advent.warningGoodsList=advent.TemporaryWarningGoodsList;
            advent.stockTemporaryWarningId=advent.id;
            advent.id=null;
            advent.setPageNum(1);
            loadData();
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_advent_details);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from request 1 replaces the selection. The goods list then
        // reloads from page 1.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == 1) {
            EventCatListBean mData = (EventCatListBean) data.getSerializableExtra("_object");
            advent.setWarningGoodsList(mData.list);
            advent.setPageNum(1);
            loadData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter and an empty advent must exist before any click or load can use them.
        presenter = new AdventPresenter(this);
        advent = new AdventBean();

        // No extras means new mode. Any extras mean view mode, which loads the record named by
        // "_ids".
        isNew = intentExtras == null;

        if (isNew) {
            titleBar.setTitle("添加临期管理");
            // The delete button stays hidden in both modes until the title bar's right button
            // switches a loaded record into edit mode.
            but_delete.setVisibility(View.GONE);
            titleBar.setRight("保存");
            tv_sel_goods.setVisibility(View.VISIBLE);

        } else {//查看
            warningId = intentExtras.getString("_ids");
            titleBar.setTitle("临期管理详情");
            but_delete.setVisibility(View.GONE);
            titleBar.setRight("编辑");
            tv_sel_goods.setVisibility(View.GONE);
            isEditing = false;
            // The loading indicator is shown before the detail request, whose result arrives in
            // showResult as what 4.
            showLoading();
            //详情
            presenter.loadAdventDetail(warningId);
        }
        titleBar.setTitleBarClick(titleBarListener);
        tvNull.setText("未添加临期预警");
        refreshLayout.setOnRefreshLoadMoreListener(refreshListener);

        goodsAdapter = new AdventGoodsAdapter(context, goodsList);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setAdapter(goodsAdapter);
        goodsAdapter.setLongClickListener(new OnItemLongClickListener() {
            @Override
            protected void onItemLongClick(View v, final int position) {
                // The dialog's click tag is the row position. Confirming removes that goods id
                // from the first category in advent with the same catId, so a later submit leaves
                // it out. Then the row is dropped from goodsList and the adapter is told about the
                // removal and the shifted range.
                new HintDialog(context) {
                    @Override
                    public void onButtonTwoClick(int clickTag) {
                        super.onButtonTwoClick(clickTag);
                        BeGoods b = goodsList.get(clickTag);
                        for (EventCatGoodsBean i : advent.getWarningGoodsList()) {
                            if (StringUtils.isEquals(b.getCatId(), i.catId)) {
                                i.setGoodsIds(StringUtils.removeId(i.goodsIds, b.getGoodsId()));
                                break;
                            }
                        }
                        goodsList.remove(position);
                        goodsAdapter.notifyItemRemoved(position);
                        goodsAdapter.notifyItemRangeChanged(position, goodsList.size());
                    }
                }.setTitleAndMessageText("温馨提示", "是否删除当前商品")
                        .setClickTag(position)
                        .show();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The presenter is detached from this view before the reference is dropped.
        if (presenter != null)
            presenter.detachView();
        presenter = null;
        super.onDestroy();
    }

    @Override
    public void showListResult(int what, List list, int totalPage) {
        super.showListResult(what,list,totalPage);
        finishRefresh5(totalPage);
        // Page 1 replaces the list and later pages append to it. tvNull shows only when no rows
        // remain.
        if (page == 1)
            goodsList.clear();
        goodsList.addAll(list);
        goodsAdapter.notifyDataSetChanged();
        tvNull.setVisibility(goodsList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * In new mode every right click submits. In view mode the first click enables editing by
     * showing the delete button and the selector and relabelling the button, and the next click
     * submits.
     */
    TitleBar.TitleBarClickListener titleBarListener=new TitleBar.TitleBarClickListener(){
        @Override
        public void onRightClick() {
            if (isNew) {
                submit();
            } else {
                if (isEditing) {
                    submit();
                } else {
                    isEditing = true;
                    but_delete.setVisibility(View.VISIBLE);
                    titleBar.setRight("保存");
                    tv_sel_goods.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onLeftClick() {

        }
    };
}
