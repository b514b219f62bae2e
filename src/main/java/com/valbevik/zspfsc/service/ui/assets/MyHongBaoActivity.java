/*
 * Shows a two-page tabbed screen under a toolbar whose right-hand text button opens
 * RelevancyActivity. onCreate sets up the toolbar and then calls initViewPager. initViewPager
 * links the tab strip to the pager, adds FrMoney and then FrMoneyHistory to the fragment list, and
 * installs an adapter that also receives titles from a string array. The tab strip is linked
 * before the pager has an adapter, so it picks up the tabs when setAdapter runs.
 */
package com.valbevik.zspfsc.service.ui.assets;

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
import com.valbevik.zspfsc.service.ui.assets.fragment.FrMoney;
import com.valbevik.zspfsc.service.ui.assets.fragment.FrMoneyHistory;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.TabLayoutPadding;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的红包页
 */
public class MyHongBaoActivity extends FxActivity {

    @BindView(R.id.tool_right)
    TextView toolRight;
    @BindView(R.id.scrollTitleBar)
    TabLayout scrollTitleBar;
    @BindView(R.id.content_pager)
    ViewPager contentPager;

    private FragmentTabAdapter pagerAdapter;
    private List<FxFragment> fragments = new ArrayList<>();

    private void initViewPager() {
        // Linking before setAdapter works because TabLayout listens for the pager's adapter change
        // and builds its tabs at that point.
        scrollTitleBar.setupWithViewPager(contentPager);
        // With only two pages, a limit of 2 keeps both fragments alive when the user switches
        // tabs.
        contentPager.setOffscreenPageLimit(2);
        fragments.add(new FrMoney());
        fragments.add(new FrMoneyHistory());

        pagerAdapter = new FragmentTabAdapter<>(getSupportFragmentManager(), fragments);
        pagerAdapter.setTitles(getResources().getStringArray(R.array.hongbao_category));
        contentPager.setAdapter(pagerAdapter);
        // Runs after setAdapter, when the tabs already exist.
        new TabLayoutPadding().setTabPadding(scrollTitleBar, 50);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_my_hongbao);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitleText("我的红包");
        toolRight.setText("关联");
        toolRight.setVisibility(View.VISIBLE);
        // The pager is set up only after the toolbar, once the bound views are in use.
        initViewPager();
    }

    /**
     * Only the toolbar button is wired, so the switch has a single case.
     */
    @OnClick(R.id.tool_right)
    public void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.tool_right:
                //关联页面
                ActivityNavigator.getInstance().startActivity(context, RelevancyActivity.class);
                break;
        }
    }
}
