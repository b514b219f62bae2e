/*
 * Shows the account's order balances and two tab pages of order records. onCreate creates the
 * AssetsApi presenter, asks it to load the account, sets the title and then builds the tabs. The
 * account comes back through showResult, which fills the three count views only when the tag
 * matches the account request. onRestart asks for the account again, and onDestroy detaches the
 * presenter. The toolbar's right button opens RefillOrderActivity.
 */
package com.valbevik.zspfsc.service.ui.assets;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.api.assets.AssetsApi;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.base.FxFragment;
import com.valbevik.zspfsc.service.ui.assets.adapter.FragmentTabAdapter;
import com.valbevik.zspfsc.service.ui.assets.bean.BeAccount;
import com.valbevik.zspfsc.service.ui.assets.fragment.FrOrderCZ;
import com.valbevik.zspfsc.service.ui.assets.fragment.FrOrderXF;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.TabLayoutPadding;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 余单页面
 */
public class ResidualActivit extends FxActivity {

    /**
     * Page fragments in tab order: the recharge list first, then the consumption list. The adapter
     * reads this list directly.
     */
    private List<FxFragment> fragments = new ArrayList<>();
    private FragmentTabAdapter fragmentAdapter;
    @BindView(R.id.tool_right)
    TextView toolRight;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_residual_c)
    TextView tvResidualC;
    @BindView(R.id.tv_residual_z)
    TextView tvResidualZ;
    @BindView(R.id.scrollTitleBar)
    TabLayout scrollTitleBar;
    @BindView(R.id.content_pager)
    ViewPager contentPager;

    /**
     * Created in onCreate before any other use, so showResult, onRestart and onDestroy can rely on
     * it being non-null.
     */
    private AssetsApi presenter;//资产部分数据请求

    private void setupViewPager() {
        scrollTitleBar.setupWithViewPager(contentPager);
        // There are only two pages, so a limit of 2 keeps both fragments alive while the user
        // swipes between them.
        contentPager.setOffscreenPageLimit(2);
        fragments.add(new FrOrderCZ());
        fragments.add(new FrOrderXF());
        fragmentAdapter = new FragmentTabAdapter<FxFragment>(getSupportFragmentManager(), fragments);
        // Tab titles are looked up by page position, so this array needs at least two entries.
        fragmentAdapter.setTitles(getResources().getStringArray(R.array.residual_category));
        contentPager.setAdapter(fragmentAdapter);
        TabLayoutPadding tabLayoutPadding = new TabLayoutPadding();
        tabLayoutPadding.setTabPadding(scrollTitleBar,50);
    }

    @Override
    public void showResult(int tag, Object result) {
        super.showResult(tag, result);
        // Results for other tags, and null results, are passed to the base class only and leave
        // the counts unchanged.
        if (tag == presenter.TAG_ACCOUNT && result != null) {
            BeAccount account = (BeAccount) result;
            tvMoney.setText(account.getTotalOrderNum());
            tvResidualC.setText(account.getRechargeOrderNum());
            tvResidualZ.setText(account.getGiftOrderNum());
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_residual);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        presenter = new AssetsApi(this);
        presenter.loadAccount();
        setTitleText("余单");
        setupViewPager();
    }

    @OnClick({R.id.tool_right})
    public void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.tool_right:
                ActivityNavigator.getInstance().startActivity(context, RefillOrderActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter before the base teardown runs.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the counts each time the screen comes back into view, such as after returning
        // from the refill screen.
        presenter.loadAccount();
    }
}
