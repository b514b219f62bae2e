/*
 * Menu screen for stock features. onCreate shows or hides each entry according to which modules
 * ModuleRegistry reports. fxOnclick sends a tap to a screen chosen by the view id. Two entries
 * open the goods manager through ActivityNavigator with different GoodsOperation values, and the
 * others open activity classes directly.
 */
package com.valbevik.zspfsc.service.ui.goods.instock;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.contants.ModuleRegistry;
import com.valbevik.zspfsc.service.ui.goods.operation.GoodsOperation;
import com.valbevik.zspfsc.service.ui.stock.StockLocationActivity;
import com.valbevik.zspfsc.service.ui.stock.StockLocationPullActivity;
import com.valbevik.zspfsc.service.ui.stock.StockLocationPushActivity;
import com.valbevik.zspfsc.service.util.ActivityNavigator;

/**
 * 库存管理
 */
public class StockManagerActivity extends FxActivity {

    @BindView(R.id.goods_warning)
    TextView goodsWarning;
    @BindView(R.id.in_sotck)
    TextView inSotck;
    @BindView(R.id.in_sotck_voice)
    TextView in_sotck_voice;
    @BindView(R.id.location_advent)
    TextView location_advent;
    @BindView(R.id.warning_manager)
    TextView warning_manager;
    @BindView(R.id.goods_inventory)
    TextView goodsInventory;
    @BindView(R.id.location_stock)
    TextView locationStock;
    @BindView(R.id.location_pull_stock)
    TextView locationPullStock;
    @BindView(R.id.location_push_stock)
    TextView locationPushStock;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_stock);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitle(R.string.fx_stock_manager);


        // Only the audit, inventory and stock-in checks hide their entries when the module is
        // missing; the transfer and storage-location checks only show theirs, so when those
        // modules are absent the layout's own visibility stands.
        if (ModuleRegistry.getInstance().hasModule(ModuleRegistry.getInstance().inventoryAuditModule)) {
            goodsWarning.setVisibility(View.VISIBLE);
        } else {
            goodsWarning.setVisibility(View.GONE);
        }
        if (ModuleRegistry.getInstance().hasModule(ModuleRegistry.getInstance().transferModule)) {
            warning_manager.setVisibility(View.VISIBLE);
        }
        if (ModuleRegistry.getInstance().hasModule(ModuleRegistry.getInstance().inventoryModule)) {
            goodsInventory.setVisibility(View.VISIBLE);
        } else {
            goodsInventory.setVisibility(View.GONE);
        }
        // The manual and voice stock-in entries depend on the same module and are always shown or
        // hidden together.
        if (ModuleRegistry.getInstance().hasModule(ModuleRegistry.getInstance().inventoryInModule)) {
            inSotck.setVisibility(View.VISIBLE);
            in_sotck_voice.setVisibility(View.VISIBLE);
        } else {
            inSotck.setVisibility(View.GONE);
            in_sotck_voice.setVisibility(View.GONE);
        }


        // The three storage-location entries appear together under one module.
        if (ModuleRegistry.getInstance().hasModule(ModuleRegistry.getInstance().storageLocationModule)) {
            locationPushStock.setVisibility(View.VISIBLE);
            locationPullStock.setVisibility(View.VISIBLE);
            locationStock.setVisibility(View.VISIBLE);
        }
    }

    /**
     * tv_adventWarning has no field and is bound only for clicks; its visibility is never changed
     * here.
     */
    @OnClick({R.id.goods_warning, R.id.in_sotck, R.id.in_sotck_voice, R.id.tv_adventWarning,
            R.id.warning_manager, R.id.location_advent, R.id.location_stock,
            R.id.location_pull_stock, R.id.location_push_stock, R.id.goods_inventory})
    public void fxOnclick(View v) {
        // An id with no case does nothing.
        switch (v.getId()) {
            case R.id.goods_warning:
                Log.i("snn", "");
                openActivity(WarningActivity.class);
                break;
            case R.id.in_sotck://入库
                // Opens the goods manager in the goods_stock operation; the goods_inventory entry
                // opens the same screen with goods_stock_reset.
                ActivityNavigator.getInstance().openGoodsManager(context, GoodsOperation.goods_stock);
                break;
            case R.id.in_sotck_voice://入库语音
                openActivity(InStockVoiceActivity.class);
                break;
            case R.id.location_pull_stock:
                openActivity(StockLocationPullActivity.class);
                break;
            case R.id.location_push_stock:
                openActivity(StockLocationPushActivity.class);
                break;
            case R.id.tv_adventWarning://预警
                openActivity(AdventWarningActivity.class);
                break;
            case R.id.goods_inventory:
                ActivityNavigator.getInstance().openGoodsManager(context, GoodsOperation.goods_stock_reset);
                break;
            case R.id.location_advent:
                openActivity(AdventManagerActivity.class);
                break;
            case R.id.warning_manager:
                openActivity(WarnsManagerActivity.class);
                break;
            case R.id.location_stock:
                openActivity(StockLocationActivity.class);
                break;

        }
    }

}
