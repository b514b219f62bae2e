/*
 * Wallet menu screen: three text buttons open the money detail, card list and payment QR screens,
 * and a grid lists further entries that each open their own activity. fxClick is wired to the
 * buttons through ButterKnife's @OnClick binding, while the grid listener is set by hand in
 * onCreate. Grid items come from a fixed BeSetting list built in onCreate and shown through
 * SettingAdapter.
 */
package com.valbevik.zspfsc.service.ui.purse;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.contants.ModuleRegistry;
import com.valbevik.zspfsc.service.custom.listview.BasicGridView;
import com.valbevik.zspfsc.service.ui.assets.ResidualActivit;
import com.valbevik.zspfsc.service.ui.main.bean.BeSetting;
import com.valbevik.zspfsc.service.ui.main.adapter.SettingAdapter;
import com.valbevik.zspfsc.service.ui.pledge.CashPledgeActivity;
import com.valbevik.zspfsc.service.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class PurseActivity extends FxActivity {

    private SettingAdapter settingAdapter;

    /**
     * One handler serves all three buttons, told apart by view id. Any other id falls through and
     * does nothing.
     */
    @OnClick({R.id.bank, R.id.money, R.id.pay_click})
    public void fxClick(View view) {
        switch (view.getId()) {
            case R.id.money:
                ActivityNavigator.getInstance().startActivity(context, MoneyActivity.class);
                break;
            case R.id.bank:
                ActivityNavigator.getInstance().startActivity(context, CardListActivity.class);
                break;
            case R.id.pay_click:
                ActivityNavigator.getInstance().startActivity(context, TowCodeActivity.class);
                break;
            default:
                break;
        }
    }

    @BindView(R.id.pay_click)
    TextView payClick;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.bank)
    TextView bank;

    @BindView(R.id.gridView)
    BasicGridView gridView;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_purse);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitleText(getString(R.string.fx_tit_purse));
        // The grid shows tv_null only while its adapter has no items.
        View emptyView = findViewCached(R.id.tv_null);
        gridView.setEmptyView(emptyView);
        List<BeSetting> listMine = new ArrayList<BeSetting>();
        // 钱包
        listMine.add(new BeSetting("ico_wd_pledge", getString(R.string.fx_tv_cash_pledge),
                CashPledgeActivity.class, ModuleRegistry.getInstance().allModule));

        listMine.add(new BeSetting("ico_assets_yd", "余单",
                ResidualActivit.class, ModuleRegistry.getInstance().allModule));
        // Two no-argument BeSetting entries pad the grid, and a tap on them opens nothing if their
        // getMineClass returns null.
        listMine.add(new BeSetting());
        listMine.add(new BeSetting());

        settingAdapter = new SettingAdapter(context, listMine);
        gridView.setAdapter(settingAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map straight to adapter items because the grid has no header. Items
                // without a target class are ignored.
                BeSetting item = (BeSetting) settingAdapter.getItem(position);
                Class mineClass = item.getMineClass();
                if (mineClass != null) {
                    ActivityNavigator.getInstance().startActivity(context, mineClass);
                }
            }
        });
    }
}
