/*
 * Shows a paged, pull-to-refresh list of goods in a transparent dialog and leaves loading, picking
 * and editing to a subclass through three abstract hooks. Refresh and load-more gestures move the
 * page counter and call onPageLoad. The subclass hands the fetched page back through showGoods,
 * which updates the list the adapter is bound to. Tapping an item reports it through onGoodsPicked
 * and closes the dialog, and dismiss resets paging so the next opening starts from page 1.
 */
package com.valbevik.zspfsc.service.ui.goods.instock.popup;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.refresh.MaterialRefreshLayout;
import com.valbevik.zspfsc.service.refresh.RefreshListener;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.ui.goods.instock.adapter.GoodsInfoAdapter;
import com.valbevik.zspfsc.service.util.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class VoiceGoodsDialog extends Dialog {
    private GoodsInfoAdapter adapter;
    protected Context context;
    private TextView tipView;
    protected View rootView;
    private View closeView;
    private MaterialRefreshLayout refreshLayout;
    private ListView goodsListView;
    /**
     * 1-based number of the last requested page; the refresh listener moves it, and showGoods
     * steps it back after an empty later page.
     */
    private int page = 1;
    /**
     * The adapter gets this same list instance, so it is changed in place and the adapter is then
     * notified.
     */
    private List<BeGoods> goods = new ArrayList<>();
    public abstract void onGoodsPicked(BeGoods goods);
    public abstract void onEditClick(int position);
    public abstract void onPageLoad(int page);

    public VoiceGoodsDialog(Context context) {
        super(context, R.style.transparentDialog);
        this.context = context;
        // The clickListener field initializer has already run by this point, so initViews can
        // attach it.
        initLayout(R.layout.dialog_stock_voice_goods_list);
    }

    private void initLayout(int layoutId) {
        getWindow().setWindowAnimations(R.style.pop_anim_style);
        rootView = LayoutInflater.from(context).inflate(layoutId, null);
        initViews();
        setContentView(rootView);
    }

    @Override
    public void dismiss() {
        page = 1;
        super.dismiss();
    }

    /***
     * 刷新
     */
    public void finishRefresh(int loadType) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            refreshLayout.resetState();
            // loadType 0 keeps load-more enabled; any other value turns it off, so no further page
            // can be requested by swiping.
            if (0 == loadType) {
                refreshLayout.setLoadMore(true);
            } else {
                refreshLayout.setLoadMore(false);
            }
        }
    }

    /***
     * 显示商品
     */
    public void showGoods(List goods, int loadType) {
        finishRefresh(loadType);
        // A first page replaces what was shown; later pages are appended.
        if (page == 1) {
            this.goods.clear();
        }
        // A null or empty first page resets page to 1 and shows the zero-count tip. An empty later
        // page steps page back and keeps the items already shown.
        if (null == goods || goods.size() == 0) {
            if (page > 1) {
                page--;
                return;
            }
            showEmpty();
            return;
        }
        this.goods.addAll(goods);
        adapter.notifyDataSetChanged();
        tipView.setText("查询到多个商品，请进行选择");
    }

    /***
     * 没有查到商品
     */
    public void showEmpty() {
        // The formatted string receives "0" as its count argument and is parsed as HTML.
        tipView.setText(Html.fromHtml(context.getString(R.string.fx_str_ai_goods, "0")));
        page = 1;
        adapter.notifyDataSetChanged();
    }

    public void initViews() {
        tipView = rootView.findViewById(R.id.dg_edit);
        closeView = rootView.findViewById(R.id.im_del);
        refreshLayout = rootView.findViewById(R.id.refresh);
        goodsListView = rootView.findViewById(R.id.goodsList);

        closeView.setOnClickListener(clickListener);
        adapter = new GoodsInfoAdapter(context, goods);
        TextView tvNull = rootView.findViewById(R.id.tv_null);
        tvNull.setText("未查询到商品");
        goodsListView.setEmptyView(tvNull);
        goodsListView.setAdapter(adapter);
        refreshLayout.setMaterialRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {//下拉刷新
                // Pull-down restarts at page 1 and re-enables load-more, which finishRefresh may
                // have turned off.
                page = 1;
                refreshLayout.setLoadMore(true);
                onPageLoad(page);
            }

            @Override
            public void onLoadMore(MaterialRefreshLayout materialRefreshLayout) {//加载更多
                // The counter advances before the request; if that page comes back empty,
                // showGoods decrements it again.
                page++;
                onPageLoad(page);
            }
        });
        goodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through the adapter, which is backed by the goods list, and
                // then the dialog closes.
                onGoodsPicked((BeGoods) adapter.getItem(position));
                dismiss();
            }
        });
        tipView.setOnClickListener(clickListener);
    }

    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onSingleClick(View v) {
            // The tip text and the close icon share this debounced listener and are told apart by
            // view id.
            if (v.getId() == R.id.dg_edit) {
                //实现编辑
                onEditClick(0);
            } else if(v.getId() == R.id.im_del) {
                dismiss();
            }
        }
    };

    public void setKeyword(String keyword) {
        // Stores the keyword on the adapter's number field; the list is not redrawn here.
        adapter.number = keyword;
    }

}
