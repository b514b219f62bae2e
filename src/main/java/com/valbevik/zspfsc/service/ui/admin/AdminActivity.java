/*
 * Admin home screen. It shows a grid of two entries, finance flow and driver orders, and tapping
 * an entry opens the activity class that entry carries. An exit button asks for confirmation
 * before logging out. onCreate builds the BeSetting list, wraps it in SettingAdapter and wires the
 * grid's item click to that list, so the grid order and the click targets always come from the
 * same entries.
 */
package com.valbevik.zspfsc.service.ui.admin;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.contants.ModuleRegistry;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.ui.driver.DriverDistributionListActivity;
import com.valbevik.zspfsc.service.ui.financial.FinancialFlowActivoity;
import com.valbevik.zspfsc.service.ui.login.LoginActivity;
import com.valbevik.zspfsc.service.ui.main.MainActivity;
import com.valbevik.zspfsc.service.ui.main.adapter.SettingAdapter;
import com.valbevik.zspfsc.service.ui.main.bean.BeSetting;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.ActivityStack;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe：管理员首页
 */

public class AdminActivity extends FxActivity {
    SettingAdapter menuAdapter;
    @BindView(R.id.gridview)
    GridView gridview;

    @OnClick(R.id.btn_exitapp)
    public void fxOnclick(View view) {
        // The positive button only hides the loading indicator and keeps the user here. The
        // negative button is the one that logs out: it closes MainActivity through the activity
        // stack, finishes this screen and then opens LoginActivity.
        CommonDialog commDialog = new CommonDialog(context) {
            @Override
            public void onPositiveClick(int position) {
                AdminActivity.this.hideLoading();
            }
            @Override
            public void onNegativeClick(int position) {
                ActivityStack.getInstance().finishActivityByClass(MainActivity.class);
                AdminActivity.this.finishActivity();
                ActivityNavigator.getInstance().startActivity(AdminActivity.this.context, LoginActivity.class);
            }
        };
        commDialog.setTitle(R.string.fx_dia_exit_login);
        commDialog.show();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_admin);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.fx_title_admin);

        List<BeSetting> list = new ArrayList<>();
        // Each entry pairs an icon name, a label, the activity to open and a module value from
        // ModuleRegistry; the order of these add calls is the order shown in the grid.
        list.add(new BeSetting("ico_wd_cwgl", getString(R.string.fx_text_cwgl), FinancialFlowActivoity.class, ModuleRegistry.getInstance().financeModule));
        list.add(new BeSetting("ico_order_on_dsh", "司机订单", DriverDistributionListActivity.class, ModuleRegistry.getInstance().deliveryOrderModule));
        menuAdapter = new SettingAdapter(context, list);
        gridview.setAdapter(menuAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
                // The target class is read from the tapped entry, so adding a menu screen only
                // needs another list.add above and no change to this listener.
                ActivityNavigator.getInstance().startActivity(context, menuAdapter.getItem(position).getMineClass());
            }
        });
    }
}
