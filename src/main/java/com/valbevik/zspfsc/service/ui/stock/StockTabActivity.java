/*
 * Hosts a tab bar over a view pager with one page per entry in titles, and subclasses supply each
 * page by overriding createFragment. onCreate runs the base setup, calls showLeftButton and then
 * builds the pager. The pager step links the tab layout to the pager, creates the fragments, gives
 * them and the titles to a FragmentTabAdapter, and sets that adapter on the pager. setupPager uses
 * scrollTitleBar and contentPager directly, so both must already be bound when super.onCreate
 * returns.
 */
package com.valbevik.zspfsc.service.ui.stock;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.base.FxFragment;
import com.valbevik.zspfsc.service.db.annotation.NotNull;
import com.valbevik.zspfsc.service.ui.assets.adapter.FragmentTabAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品库存
 */
public class StockTabActivity extends FxActivity {

    @BindView(R.id.scrollTitleBar)
    @NotNull
    TabLayout scrollTitleBar;
    @BindView(R.id.content_pager)
    @Nullable
    ViewPager contentPager;
    @BindView(R.id.ll_tab)
    @Nullable
    LinearLayout ll_tab;

    protected List<FxFragment> fragments = new ArrayList<>();
    /**
     * The length of this array sets both the number of fragments created and the offscreen page
     * limit, so adding a title adds a page.
     */
    protected String[] titles = {"全部", "未入仓位", "已入仓位"};
    private FragmentTabAdapter adapter;
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_stock_tab);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setupPager();
    }

    /**
     * Subclasses override this to return the page for each index from 0 to titles.length - 1.
     */
    protected FxFragment createFragment(int type) {
        return null;
    }

    private void setupPager() {
        scrollTitleBar.setupWithViewPager(contentPager);
        // A limit equal to the page count (3 here) keeps every page alive while swiping instead of
        // recreating pages.
        contentPager.setOffscreenPageLimit(titles.length);
        // The loop counts down, so with three titles fragments holds createFragment(2),
        // createFragment(1) and createFragment(0) in that order, while titles keep their declared
        // order.
        for (int i = titles.length - 1; i >= 0; i--) {
            fragments.add(createFragment(i));
        }
        adapter = new FragmentTabAdapter<>(getSupportFragmentManager(), fragments);
        adapter.setTitles(titles);
        contentPager.setAdapter(adapter);
    }
}
