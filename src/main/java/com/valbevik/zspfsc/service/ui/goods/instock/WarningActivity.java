/*
 * Lists goods under warning, page by page. WarningPresenter fetches a page and showResult receives
 * a BeFxDefaultList, fills the shared warningList and sets the header from goodsCount. Coming back
 * to the screen reloads from page 1.
 */
package com.valbevik.zspfsc.service.ui.goods.instock;

import android.os.Bundle;
import android.text.Html;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.perenter.base.BeFxDefaultList;
import com.valbevik.zspfsc.service.presenter.WarningPresenter;
import com.valbevik.zspfsc.service.ui.goods.adapter.WarningGoodsAdapter;
import com.valbevik.zspfsc.service.ui.goods.instock.bean.BeWarningGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品预警
 */
public class WarningActivity extends FxActivity {

    @BindView(R.id.xlist_view)
    ListView xlistView;
    @BindView(R.id.text_warning)
    TextView textWarning;
    /**
     * The adapter is built on this list, so it is changed in place and then the adapter is
     * notified.
     */
    private List<BeWarningGoods> warningList = new ArrayList<>();
    private WarningGoodsAdapter warningAdapter;
    WarningPresenter presenter;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_warning);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitle(R.string.fx_tit_goods_warning);
        setupRefresh();
        presenter = new WarningPresenter(this);
        warningAdapter = new WarningGoodsAdapter(context, warningList);
        xlistView.setAdapter(warningAdapter);
        TextView tv_null = (TextView) findViewCached(R.id.tv_null);
        tv_null.setText("暂无警告商品");
        xlistView.setEmptyView(tv_null);
        showLoading();
        loadData();
    }

    @Override
    public void loadData() {
        presenter.loadWarningGoods(page);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * Resets page to 1 so the reload replaces what was on screen when the user left.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        page = 1;
        showLoading();
        loadData();
    }

    @Override
    public void showError(int type, String msg) {
        super.showError(type, msg);
        finishRefresh(1);
    }

    @Override
    public void showResult(int code, Object obj) {
        super.showResult(code, obj);
        // On page 1 the list is cleared even when the result is null, but the adapter is only
        // notified when there is a result.
        BeFxDefaultList result = (BeFxDefaultList) obj;
        if (null != result) {
            // Passes the result's isLastPage value on to the refresh handling; with no result, 1
            // is used.
            finishRefresh(result.isLastPage);
        } else {
            finishRefresh(1);
        }
        if (page == 1) {
            warningList.clear();
        }
        if (null != result) {
            textWarning.setText("");
            if (null != result.list && result.list.size() > 0) {
                warningList.addAll(result.list);
            }
            // goodsCount fills the HTML string resource shown above the list.
            textWarning.setText(Html.fromHtml(context.getString(R.string.fx_html_goods_warning, result.goodsCount)));
            warningAdapter.notifyDataSetChanged();
        }
    }
}
