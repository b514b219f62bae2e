/*
 * Shows the goods of one purchase task in two tabs, not yet purchased and purchased, each a
 * FrBuyerGoods fragment. onCreate reads the task title and ids from the intent, then initPager
 * builds both fragments with those ids and attaches them to a ViewPager linked to the tab bar.
 * updateTabTitles and refreshPurchasedTab are public hooks that work on tab and fragment positions
 * 0 and 1, and the toolbar's right button opens the printer screen for the same ids.
 */
package com.valbevik.zspfsc.service.ui.buyer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.base.FxFragment;
import com.valbevik.zspfsc.service.ui.assets.adapter.FragmentTabAdapter;
import com.valbevik.zspfsc.service.ui.buyer.fragment.FrBuyerGoods;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.TabLayoutPadding;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个采购任务的商品（未采购/已采购）
 */
public class MyBuyerActivity extends FxActivity {

    @BindView(R.id.scrollTitleBar)
    TabLayout scrollTitleBar;
    @BindView(R.id.tool_right)
    TextView toolRight;
    //内容显示布局
    @BindView(R.id.content_pager)
    ViewPager contentPager;
    private List<FxFragment> fragments = new ArrayList<>();
    private FragmentTabAdapter tabAdapter;
    /**
     * Order matches the fragments list: index 0 is not purchased, index 1 is purchased, and
     * updateTabTitles relies on it.
     */
    private String[] tabTitles = {"未采购", "已采购"};

    /**
     * Task ids from the "_ids" extra, shared by both fragments and the printer button.
     */
    private String ids;

    /**
     * 初始化导航布局
     */
    private void initPager() {
        // Linking the tab bar first lets it build its tabs from the adapter's titles once the
        // adapter is set below.
        scrollTitleBar.setupWithViewPager(contentPager);
        // A limit of 2 keeps both pages in memory, so switching tabs does not recreate either
        // fragment.
        contentPager.setOffscreenPageLimit(2);
        Bundle bundle = new Bundle();
        // Only the first fragment gets "_type" true; the purchased tab has no such key, and this
        // flag is the only difference between the two fragments' arguments.
        bundle.putBoolean("_type", true);
        bundle.putString("_ids", ids);
        FxFragment noKnown = new FrBuyerGoods();
        noKnown.setArguments(bundle);//传值
        fragments.add(noKnown);
        FxFragment down = new FrBuyerGoods();
        Bundle bundle2 = new Bundle();
        bundle2.putString("_ids", ids);
        down.setArguments(bundle2);
        fragments.add(down);
        tabAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        tabAdapter.setTitles(tabTitles);
        contentPager.setAdapter(tabAdapter);
        new TabLayoutPadding().setTabPadding(scrollTitleBar, 50);
    }

    public void updateTabTitles(String count1, String count2) {

        // Needs initPager to have run so both tabs exist; for example count1 "3" makes the first
        // tab read "未采购(3)".
        scrollTitleBar.getTabAt(0).setText(tabTitles[0] + "(" + count1 + ")");
        scrollTitleBar.getTabAt(1).setText(tabTitles[1] + "(" + count2 + ")");

    }

    public void refreshPurchasedTab() {
        // Index 1 is the purchased tab, so this reloads only that fragment.
        fragments.get(1).loadData();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_buyer_my);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        String title = getIntent().getStringExtra("_title");
        // ids must be read before initPager, which copies it into both fragment bundles.
        ids = getIntent().getStringExtra("_ids");
        setTitleText(title);

        toolRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_goods_dy, 0);
        toolRight.setVisibility(View.VISIBLE);
        initPager();// 初始化布局
    }

    @OnClick(R.id.tool_right)
    public void setOnClick(View v) {

        // Passes this task's ids to the printer screen.
        ActivityNavigator.getInstance().openPrinter(context, ids, 7);
    }
}
