/*
 * Abstract dialog that pages through a goods list, leaving the data loading and the actions to a
 * subclass. Pull-to-refresh and load-more call loadGoods with the page number held in pageNumber.
 * The subclass answers with showGoods or showError, and showGoods either replaces or appends to
 * the shared goods list depending on whether that page is 1. Tapping a row hands its item to
 * onGoodsSelected and closes the dialog. The edit, relevance and seek buttons route to
 * onGoodsAction or onSeekClicked.
 */
package com.valbevik.zspfsc.service.ui.aishoping.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.refresh.MaterialRefreshLayout;
import com.valbevik.zspfsc.service.refresh.RefreshListener;
import com.valbevik.zspfsc.service.ui.aishoping.adapter.GoodsInfoAdapter;
import com.valbevik.zspfsc.service.ui.aishoping.bean.BeAiGoods;
import com.valbevik.zspfsc.service.util.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class GoodsListDialog extends Dialog {
    protected View rootView;
    protected Context context;
    private int pageNumber = 1;
    private List<BeAiGoods> goods = new ArrayList<>();
    private String seekKeyword, relevanceKeyword;
    private LinearLayout contentLayout;
    private TextView editButton, seekGoodsButton, relevanceButton, leftSpeechText;
    private View closeButton, rightSpeechView, leftSpeechView;
    private MaterialRefreshLayout refreshLayout;
    private ListView goodsListView;
    private GoodsInfoAdapter goodsAdapter;
    /**
     * Debounced handler shared by the four buttons: the edit button sends action 0 and the
     * relevance button action 1 to onGoodsAction. As a field initializer it already exists when
     * the constructor body calls initViews.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onSingleClick(View view) {
            if(view.getId() == R.id.dg_edit){
                onGoodsAction(0);
            } else if(view.getId() == R.id.im_del){//关闭
                dismiss();
            } else if(view.getId() == R.id.tv_seek_goods){
                onSeekClicked();
            }else if (view.getId() == R.id.tv_relevance_goods){
                onGoodsAction(1);
            }
        }
    };

    public GoodsListDialog(Context context) {
        super(context, R.style.transparentDialog);
        this.context = context;
        setupLayout(R.layout.dialog_goods_list);
    }

    /**
     * The window animation is set, and the views are looked up and wired, before the inflated root
     * becomes the content view.
     */
    private void setupLayout(int layoutId) {
        getWindow().setWindowAnimations(R.style.pop_anim_style);// 设置窗口弹出动画
        rootView = LayoutInflater.from(context).inflate(layoutId, null);
        this.initViews();
        setContentView(rootView);
    }

    @Override
    public void dismiss() {
        // Resetting to page 1 makes the next showGoods after reopening replace the list instead of
        // appending to it.
        this.pageNumber = 1;
        super.dismiss();
    }

    public void showGoods(BaseList<BeAiGoods> items){
        contentLayout.setVisibility(View.GONE);
        if(refreshLayout.getVisibility() == View.GONE){
            refreshLayout.setVisibility(View.VISIBLE);
        }
        leftSpeechView.setVisibility(View.GONE);
        rightSpeechView.setVisibility(View.GONE);
        // Page 1 means a fresh load or a pull-refresh, so old rows are dropped; any later page is
        // appended.
        if(pageNumber == 1){
            goods.clear();
        }
        goods.addAll(items.list);
        goodsAdapter.notifyDataSetChanged();
        // The label shows the shop's goods count from the response, not the number of rows now in
        // the list.
        editButton.setText(Html.fromHtml(context.getString(R.string.fx_str_ai_goods,items.shopGoodsCount)));
        finishRefresh(items.isLastPage);
    }

    public void showError(String text){
        // Swaps the list for the two speech bubbles and shows the count as 0. The text goes into
        // the left bubble, replacing the hint set in initViews.
        contentLayout.setVisibility(View.VISIBLE);
        editButton.setText(Html.fromHtml(context.getString(R.string.fx_str_ai_goods,"0")));
        refreshLayout.setVisibility(View.GONE);
        leftSpeechView.setVisibility(View.VISIBLE);
        rightSpeechView.setVisibility(View.VISIBLE);
        leftSpeechText.setText(text);
    }

    public void finishRefresh(int isLastPage) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            refreshLayout.resetState();
            // Load-more stays enabled only while isLastPage is 0; any other value turns it off.
            if (isLastPage == 0){
                refreshLayout.setLoadMore(true);
            }else {
                refreshLayout.setLoadMore(false);
            }
        }
    }

    public void initViews() {
        rightSpeechView = rootView.findViewById(R.id.speech_right);
        leftSpeechView = rootView.findViewById(R.id.speech_left);
        // tvText and leftSpeechText are the same tv_text view, so this initial hint lasts until
        // showError replaces it.
        TextView tvText = (TextView) leftSpeechView.findViewById(R.id.tv_text);
        tvText.setText(Html.fromHtml(context.getString(R.string.fx_speech_goods_null)));
        leftSpeechText = (TextView) leftSpeechView.findViewById(R.id.tv_text);
        editButton = (TextView) rootView.findViewById(R.id.dg_edit);
        closeButton = rootView.findViewById(R.id.im_del);// 关闭
        refreshLayout = (MaterialRefreshLayout) rootView.findViewById(R.id.refresh);// 刷新容器
        goodsListView = (ListView) rootView.findViewById(R.id.goodsList);
        seekGoodsButton = (TextView) rootView.findViewById(R.id.tv_seek_goods);
        relevanceButton = (TextView) rootView.findViewById(R.id.tv_relevance_goods);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.buju);

        seekGoodsButton.setOnClickListener(clickListener);
        relevanceButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        goodsAdapter = new GoodsInfoAdapter(context, goods);
        goodsListView.setAdapter(goodsAdapter);

        // 刷新处理
        refreshLayout.setMaterialRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A refresh restarts at page 1 and re-enables load-more, which an earlier last
                // page may have switched off.
                pageNumber = 1;
                refreshLayout.setLoadMore(true);
                loadGoods(pageNumber);
            }

            @Override
            public void onLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The page is advanced before the request, so showGoods for this page appends.
                pageNumber++;
                loadGoods(pageNumber);
            }
        });
        goodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter position picks the tapped item, and dismiss then resets the page to
                // 1.
                onGoodsSelected((BeAiGoods) goodsAdapter.getItem(i));
                dismiss();
            }
        });
        editButton.setOnClickListener(clickListener);
    }

    /**
     * Both keywords are only stored here for the subclass to read back; this class does not use
     * them.
     */
    public void setRelevanceKeyword(String relevanceKeyword) {
        this.relevanceKeyword = relevanceKeyword;
    }

    public void setEmptyHint(String emptyHint) {
        // goodsAdapter is created in initViews during construction, so it is non-null once the
        // constructor has returned.
        goodsAdapter.goodsNumber = emptyHint;
    }

    public String getRelevanceKeyword() {
        return relevanceKeyword;
    }

    public String getSeekKeyword() {
        return seekKeyword;
    }

    public void setSeekKeyword(String seekKeyword) {
        this.seekKeyword = seekKeyword;
    }

    public abstract void onGoodsSelected(BeAiGoods goods);

    public abstract void onGoodsAction(int goodsAction);

    /**
     * showGoods decides between replacing and appending from the same pageNumber field, so the
     * reply must belong to the page passed here.
     */
    public abstract void loadGoods(int pageNumber);

    public abstract void onSeekClicked();

}
