/*
 * Lists brands in a grid and returns the tapped brand to the calling screen. onCreate wires the
 * adapter and the empty view, then asks BrandRequest for the current page. Each showListResult
 * replaces the whole list. A tap puts the brand's id and name into the result under "_ids" and
 * "_name" with RESULT_OK and closes the screen.
 */
package com.valbevik.zspfsc.service.ui.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxPresenterActivity;
import com.valbevik.zspfsc.service.presenter.BrandRequest;
import com.valbevik.zspfsc.service.ui.goods.adapter.GoodsBrandAdapter;
import com.valbevik.zspfsc.service.ui.goods.bean.BeBrand;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌列表Activity
 */
public class BrandActivity extends FxPresenterActivity<BrandRequest> {

    @BindView(R.id.scrollView)
    GridView scrollView;
    @BindView(R.id.tv_null)
    TextView tvNull;
    private List<BeBrand> brands = new ArrayList<>();
    private GoodsBrandAdapter brandAdapter;

    @Override
    public void showError(int type, String error) {
        // Ends the refresh indicator on error, passing 1 as finishRefresh's load flag.
        super.showError(type, error);
        finishRefresh(1);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_brand);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitleText("品牌列表");
        presenter = new BrandRequest(this);
        brandAdapter = new GoodsBrandAdapter(context, brands);
        // The grid shows tvNull instead of items whenever the adapter reports no brands.
        scrollView.setEmptyView(tvNull);
        scrollView.setAdapter(brandAdapter);
        scrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BeBrand b = brands.get(position);
                Intent intent = new Intent();
                intent.putExtra("_ids", b.getId());
                intent.putExtra("_name", b.getName());
                setResult(Activity.RESULT_OK, intent);
                finishActivity();
            }
        });

        presenter.loadBrands(page);
    }

    @Override
    public void showListResult(int type, List list, int isLoadMore) {
        super.showListResult(type, list, isLoadMore);
        finishRefresh(isLoadMore);
        // The list is cleared on every result and never appended, so each response fully replaces
        // the grid's contents.
        brands.clear();
        if (list != null && list.size() > 0) {
            brands.addAll(list);
        }
        brandAdapter.notifyDataSetChanged();
    }
}
