/*
 * Builds the menu for the "mine" screen and manages the user's saved shortcut list. buildMenuTypes
 * assembles grouped sections, and adds a section or item only when ModuleRegistry.hasModule grants
 * its module. It then calls markVisibleItems, which reads the saved shortcut list through
 * loadSettings and flags each section item by whether that list contains it. loadSettings reads
 * JSON from AppPreferences, or falls back to buildDefaultMenu when nothing is stored, and
 * removeHiddenItems prunes items whose module is no longer granted. saveSettings writes the list
 * back, and onItemClick routes a tapped item first by its title and then by its activity class.
 */
package com.valbevik.zspfsc.service.ui.mine.menu;

import android.content.Context;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.contants.ModuleRegistry;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.presenter.FeedbackRequest;
import com.valbevik.zspfsc.service.ui.assets.ResidualActivit;
import com.valbevik.zspfsc.service.ui.batch.BatchActivity;
import com.valbevik.zspfsc.service.ui.buyer.BuyerHistoryActivity;
import com.valbevik.zspfsc.service.ui.count.SalesCountActivity;
import com.valbevik.zspfsc.service.ui.credit.CreditManageActivity;
import com.valbevik.zspfsc.service.ui.driver.DriverDistributionListActivity;
import com.valbevik.zspfsc.service.ui.financial.FinancialManagerActivity;
import com.valbevik.zspfsc.service.ui.goods.CategoryManagerActivity;
import com.valbevik.zspfsc.service.ui.goods.OperationGoodsAactivity;
import com.valbevik.zspfsc.service.ui.goods.instock.AdventManagerActivity;
import com.valbevik.zspfsc.service.ui.goods.instock.AdventWarningActivity;
import com.valbevik.zspfsc.service.ui.goods.instock.InStockVoiceActivity;
import com.valbevik.zspfsc.service.ui.goods.instock.StockManagerActivity;
import com.valbevik.zspfsc.service.ui.goods.instock.WarningActivity;
import com.valbevik.zspfsc.service.ui.goods.instock.WarnsManagerActivity;
import com.valbevik.zspfsc.service.ui.goods.operation.GoodsOperation;
import com.valbevik.zspfsc.service.ui.main.bean.BeSetting;
import com.valbevik.zspfsc.service.ui.main.bean.BeSettingType;
import com.valbevik.zspfsc.service.ui.mine.SaleCodeActivity;
import com.valbevik.zspfsc.service.ui.mine.SettingMineActivity;
import com.valbevik.zspfsc.service.ui.pledge.CashPledgeActivity;
import com.valbevik.zspfsc.service.ui.print.BatchGoodsActivity;
import com.valbevik.zspfsc.service.ui.print.BuyerGoodsActivity;
import com.valbevik.zspfsc.service.ui.purchase.PurchaseCheckingActivity;
import com.valbevik.zspfsc.service.ui.purchase.SupplierManagerActivity;
import com.valbevik.zspfsc.service.ui.purse.CardListActivity;
import com.valbevik.zspfsc.service.ui.purse.MoneyActivity;
import com.valbevik.zspfsc.service.ui.purse.PurseActivity;
import com.valbevik.zspfsc.service.ui.purse.TowCodeActivity;
import com.valbevik.zspfsc.service.ui.security.SecurityActivity;
import com.valbevik.zspfsc.service.ui.shop.CertificationV2Activity;
import com.valbevik.zspfsc.service.ui.shop.OperationShopActivity;
import com.valbevik.zspfsc.service.ui.shop.ShopSettingActivity;
import com.valbevik.zspfsc.service.ui.shop.StoreManaActivity;
import com.valbevik.zspfsc.service.ui.shopping.SelectCkClientActivity;
import com.valbevik.zspfsc.service.ui.spellgroup.SpellGroupManageActivity;
import com.valbevik.zspfsc.service.ui.statements.StatementsListActivity;
import com.valbevik.zspfsc.service.ui.stock.StockLocationActivity;
import com.valbevik.zspfsc.service.ui.stock.StockLocationPullActivity;
import com.valbevik.zspfsc.service.ui.stock.StockLocationPushActivity;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.AppPreferences;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.json.GsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no menu state between calls: every builder creates fresh BeSetting and BeSettingType
 * objects, and the registry and preferences are read again on each call.
 */
public class MineSettingFactory {
    /**
     * Used for string resources, for creating AppPreferences, as the navigation context and as the
     * dialog owner, so it must stay valid as long as the factory is used.
     */
    private Context context;


    public MineSettingFactory(Context context) {
        this.context = context;
    }

    /**
     * Supplies the shortcut list only when no JSON is stored (see loadSettings). Its items use the
     * five-argument BeSetting constructor with true, unlike the four-argument form used by the
     * section builders. The result is not passed through removeHiddenItems, because each item is
     * already gated by hasModule here.
     */
    private BeSettingType buildDefaultMenu() {
        List<BeSetting> tempList = new ArrayList<>();
        ModuleRegistry moduleRegistry = ModuleRegistry.getInstance();

        if (moduleRegistry.hasModule(moduleRegistry.storeModule))
            tempList.add(new BeSetting("ico_wd_store", context.getString(R.string.fx_store_), OperationShopActivity.class, true, moduleRegistry.storeModule));

        if (moduleRegistry.hasModule(moduleRegistry.goodsModule))
            tempList.add(new BeSetting("ico_wd_spcz", context.getString(R.string.fx_mine_spcz), OperationGoodsAactivity.class, true, moduleRegistry.goodsModule));

        if (moduleRegistry.hasModule(moduleRegistry.customerOrderModule))
            tempList.add(new BeSetting("ico_wd_dkxd", context.getString(R.string.fx_text_dkxd), SelectCkClientActivity.class, true, moduleRegistry.customerOrderModule));

        if (moduleRegistry.hasModule(moduleRegistry.allModule))
            tempList.add(new BeSetting("ico_wd_money", context.getString(R.string.fx_tv_money), PurseActivity.class, true, moduleRegistry.allModule));

        if (moduleRegistry.hasModule(moduleRegistry.financeModule))
            tempList.add(new BeSetting("ico_wd_cwgl", context.getString(R.string.fx_text_cwgl), FinancialManagerActivity.class, true, moduleRegistry.financeModule));

        if (moduleRegistry.hasModule(moduleRegistry.statementModule))
            tempList.add(new BeSetting("ico_wd_dzd", context.getString(R.string.fx_text_dzd), StatementsListActivity.class, true, moduleRegistry.statementModule));

        // Any one of five inventory-related modules is enough to add the stock entry, but the
        // entry always carries inventoryModule as its code. The same test appears in
        // buildOtherMenu and buildMenuTypes.
        if (moduleRegistry.hasModule(moduleRegistry.inventoryModule)
            ||moduleRegistry.hasModule(moduleRegistry.inventoryAuditModule)
            ||moduleRegistry.hasModule(moduleRegistry.storageLocationModule)
            ||moduleRegistry.hasModule(moduleRegistry.inventoryInModule)
            ||moduleRegistry.hasModule(moduleRegistry.transferModule))
            tempList.add(new BeSetting("ico_wd_kc", context.getString(R.string.fx_stock_manager), StockManagerActivity.class, true, moduleRegistry.inventoryModule));

        if (moduleRegistry.hasModule(moduleRegistry.sortingPrintModule))
            tempList.add(new BeSetting("ico_wd_fenjian", context.getString(R.string.fx_action_println), BatchGoodsActivity.class, true, moduleRegistry.sortingPrintModule));

        if (moduleRegistry.hasModule(moduleRegistry.purchasePrintModule))
            tempList.add( new BeSetting("ico_wd_buyer",  context.getString(R.string.fx_action_buyer), BuyerGoodsActivity.class, true, moduleRegistry.purchasePrintModule));

        // The no-argument constructor leaves the section header unset, and only the item list is
        // filled, because this object serves purely as a flat shortcut list.
        BeSettingType defaultType = new BeSettingType();
        defaultType.list = tempList;
        return defaultType;
    }

    // Maps a menu logo key to the module code that grants access to it
    private String permissionForLogo(ModuleRegistry moduleRegistry, String logo) {
        String result = moduleRegistry.defaultModule;
        // A switch on a String throws NullPointerException when logo is null, so callers must pass
        // a non-null logo. Several keys share one code: all three store keys map to storeModule,
        // and all goods keys map to goodsModule. Any key not listed falls to defaultModule; for
        // example "ico_wd_salse", "icon_advent_warning", "ico_order_on_dsh" and "ico_wd_more" all
        // resolve to defaultModule.
        switch (logo) {
            case "ico_wd_store":
                result = moduleRegistry.storeModule;
                break;
            case "ico_wd_rz":
                result = moduleRegistry.storeModule;
                break;
            case "ico_wd_ye":
                result = moduleRegistry.storeModule;
                break;
            case "ico_wd_spcz":
                result = moduleRegistry.goodsModule;
                break;
            case "ico_wd_goods1":
                result = moduleRegistry.goodsModule;
                break;
            case "ico_wd_goods_gj":
                result = moduleRegistry.goodsModule;
                break;
            case "ico_wd_goods_fl":
                result = moduleRegistry.goodsModule;
                break;
            case "ico_wd_goods_yy":
                result = moduleRegistry.goodsModule;
                break;
            case "ico_wd_goods_cz":
                result = moduleRegistry.goodsModule;
                break;
            case "ico_wd_goods_zh":
                result = moduleRegistry.goodsModule;
                break;
            case "ico_wd_gysgl":
                result = moduleRegistry.purchaseModule;
                break;
            case "ico_wd_dkxd":
                result = moduleRegistry.customerOrderModule;
                break;   
            // This key maps to settingsModule, which matches the gate used for the same item in
            // buildOtherMenu.
            case "ico_wd_credit":
                result = moduleRegistry.settingsModule;
                break;
            case "ico_wd_pichi":
                result = moduleRegistry.batchModule;
                break; 
            case "ico_wd_cgre":
                result = moduleRegistry.purchaseTaskModule;
                break;
            case "ico_wd_cgdz":
                result = moduleRegistry.purchaseModule;
                break;
            case "ico_wd_ruku":
                result = moduleRegistry.storageLocationModule;
                break;
            case "ico_wd_chuku":
                result = moduleRegistry.storageLocationModule;
                break;
            case "ico_wd_kuwei":
                result = moduleRegistry.storageLocationModule;
                break;
            case "ico_wd_money":
                result = moduleRegistry.allModule;
                break;
            case "ico_wd_assets_ewm":
                result = moduleRegistry.allModule;
                break;
            case "ico_wd_assets_yhk":
                result = moduleRegistry.allModule;
                break;
            case "ico_wd_pledge":
                result = moduleRegistry.allModule;
                break;
            case "ico_assets_yd":
                result = moduleRegistry.allModule;
                break;
            case "ico_wd_cwgl":
                result = moduleRegistry.financeModule;
                break;
            case "ico_wd_dzd":
                result = moduleRegistry.statementModule;
                break;
            case "ico_wd_xltj":
                result = moduleRegistry.salesStatModule;
                break;
            case "ico_wd_kc":
                result = moduleRegistry.inventoryModule;
                break;
            case "ico_wd_stock_pd":
                result = moduleRegistry.inventoryModule;
                break;
            case "ico_wd_stock_rk":
                result = moduleRegistry.inventoryInModule;
                break;
            case "ico_wd_stock_yj":
                result = moduleRegistry.inventoryAuditModule;
                break;
            case "ico_wd_stock_voice":
                result = moduleRegistry.inventoryInModule;
                break;
            case "ico_wd_fenjian":
                result = moduleRegistry.sortingPrintModule;
                break;
            case "ico_wd_buyer":
                result = moduleRegistry.purchasePrintModule;
                break;
            // This key maps to transferModule, which matches the gate for the same item in
            // buildStockMenu.
            case "ico_wd_yujing":
                result = moduleRegistry.transferModule;
                break;
            case "ico_wd_security":
                result = moduleRegistry.safetyModule;
                break;
            case "ico_wd_pintuan":
                result = moduleRegistry.platformModule;
                break;
            default:
                result = moduleRegistry.defaultModule;
                break;
        }
        return result;
    }

    /**
     * Updates items in place and leaves the section lists unchanged. Each item in every section
     * gets isShow set to true if the saved shortcut list contains it, and false otherwise. The
     * saved list is loaded again from preferences on each call, so it reflects the latest
     * saveSettings.
     */
    private void markVisibleItems(List<BeSettingType> list) {
        List<BeSetting> visibleList = loadSettings().list;
        List<BeSetting> beSettings = new ArrayList<>();
        for (BeSettingType settingType : list) {
            beSettings.addAll(settingType.list);
        }

        for (BeSetting beSetting : beSettings) {
            // Saved items are separate objects, either parsed from JSON or built by
            // buildDefaultMenu, so a match depends on BeSetting.equals and not on object identity.
            int index = visibleList.indexOf(beSetting);
            if (index >= 0) {
                beSetting.isShow = true;
            } else {
                beSetting.isShow = false;
            }
        }
    }

    /**
     * Produces the sections in a fixed order: shop, goods, purchase, stock, assets, driver, and
     * then the other section. The other section is built first but appended last; building it
     * early changes nothing, because the builders only read the registry.
     */
    public List<BeSettingType> buildMenuTypes() {
        List<BeSettingType> list = new ArrayList<>();
        ModuleRegistry moduleRegistry = ModuleRegistry.getInstance();
        BeSettingType otherTypes = buildOtherMenu(moduleRegistry);

        if (moduleRegistry.hasModule(moduleRegistry.storeModule))
            list.add(buildShopMenu(moduleRegistry));

        if (moduleRegistry.hasModule(moduleRegistry.goodsModule))
            list.add(buildGoodsMenu(moduleRegistry));

        if (moduleRegistry.hasModule(moduleRegistry.purchaseModule))
            list.add(buildPurchaseMenu(moduleRegistry));

        // With granted modules limited to, say, inventoryAuditModule, the stock section is still
        // added, and buildStockMenu then fills it with the warning item plus the two items it
        // always adds.
        if (moduleRegistry.hasModule(moduleRegistry.inventoryModule)
                ||moduleRegistry.hasModule(moduleRegistry.inventoryAuditModule)
                ||moduleRegistry.hasModule(moduleRegistry.storageLocationModule)
                ||moduleRegistry.hasModule(moduleRegistry.inventoryInModule)
                ||moduleRegistry.hasModule(moduleRegistry.transferModule))
            list.add(buildStockMenu(moduleRegistry));

        if (moduleRegistry.hasModule(moduleRegistry.allModule))
            list.add(buildAssetsMenu(moduleRegistry));

        if (moduleRegistry.hasModule(moduleRegistry.driverModule))
            list.add(buildDriverMenu(moduleRegistry));

        // The other section is always added, even when none of its modules is granted, so the last
        // entry may hold an empty list.
        list.add(otherTypes);

        // Must run after every section has been added, because it flags only the items present in
        // the list at this point.
        markVisibleItems(list);
        return list;
    }


    /**
     * Builds a flat section of single entry points, each gated by one module, except the stock
     * entry, which uses the five-module test. It is public, so callers can build it on its own
     * without buildMenuTypes.
     */
    public BeSettingType buildOtherMenu(ModuleRegistry moduleRegistry) {
        List<BeSetting> tempList = new ArrayList<>();
        if (moduleRegistry.hasModule(moduleRegistry.customerOrderModule))
            tempList.add(new BeSetting("ico_wd_dkxd", context.getString(R.string.fx_text_dkxd), SelectCkClientActivity.class, moduleRegistry.customerOrderModule));

        if (moduleRegistry.hasModule(moduleRegistry.goodsModule))
            tempList.add(new BeSetting("ico_wd_spcz", context.getString(R.string.fx_mine_spcz), OperationGoodsAactivity.class, moduleRegistry.goodsModule));

        if (moduleRegistry.hasModule(moduleRegistry.inventoryModule)
            ||moduleRegistry.hasModule(moduleRegistry.inventoryAuditModule)
            ||moduleRegistry.hasModule(moduleRegistry.storageLocationModule)
            ||moduleRegistry.hasModule(moduleRegistry.inventoryInModule)
            ||moduleRegistry.hasModule(moduleRegistry.transferModule)) 
                tempList.add(new BeSetting("ico_wd_kc",context.getString(R.string.fx_stock_manager), StockManagerActivity.class, moduleRegistry.inventoryModule));

        if (moduleRegistry.hasModule(moduleRegistry.storeModule))
            tempList.add(new BeSetting("ico_wd_store", context.getString(R.string.fx_store_), OperationShopActivity.class, moduleRegistry.storeModule));

        if (moduleRegistry.hasModule(moduleRegistry.sortingPrintModule))
            tempList.add(new BeSetting("ico_wd_fenjian", context.getString(R.string.fx_action_println), BatchGoodsActivity.class, moduleRegistry.sortingPrintModule));

        if (moduleRegistry.hasModule(moduleRegistry.purchasePrintModule))
            tempList.add( new BeSetting("ico_wd_buyer",  context.getString(R.string.fx_action_buyer), BuyerGoodsActivity.class, moduleRegistry.purchasePrintModule));

        if (moduleRegistry.hasModule(moduleRegistry.purchaseTaskModule))
             tempList.add(new BeSetting("ico_wd_cgre", context.getString(R.string.fx_buyer_my), BuyerHistoryActivity.class, moduleRegistry.purchaseTaskModule));

        if (moduleRegistry.hasModule(moduleRegistry.allModule))
            tempList.add(new BeSetting("ico_wd_money", context.getString(R.string.fx_tv_money), PurseActivity.class, moduleRegistry.allModule));

        if (moduleRegistry.hasModule(moduleRegistry.financeModule))
            tempList.add(new BeSetting("ico_wd_cwgl", context.getString(R.string.fx_text_cwgl), FinancialManagerActivity.class, moduleRegistry.financeModule));

        if (moduleRegistry.hasModule(moduleRegistry.statementModule))
            tempList.add(new BeSetting("ico_wd_dzd", context.getString(R.string.fx_text_dzd), StatementsListActivity.class, moduleRegistry.statementModule));

        if (moduleRegistry.hasModule(moduleRegistry.salesStatModule))
            tempList.add(new BeSetting("ico_wd_xltj", context.getString(R.string.fx_text_xltj), SalesCountActivity.class, moduleRegistry.salesStatModule));

        if (moduleRegistry.hasModule(moduleRegistry.batchModule))
            tempList.add(new BeSetting("ico_wd_pichi", context.getString(R.string.fx_action_batch), BatchActivity.class, moduleRegistry.batchModule));

        if (moduleRegistry.hasModule(moduleRegistry.settingsModule))
            tempList.add(new BeSetting("ico_wd_credit", context.getString(R.string.fx_action_credit), CreditManageActivity.class, moduleRegistry.settingsModule));
        
         if (moduleRegistry.hasModule(moduleRegistry.platformModule))
            tempList.add(new BeSetting("ico_wd_pintuan", context.getString(R.string.fx_tv_speell_group), SpellGroupManageActivity.class, moduleRegistry.platformModule));

        if (moduleRegistry.hasModule(moduleRegistry.safetyModule))
            tempList.add(new BeSetting("ico_wd_security", context.getString(R.string.fx_tv_security_code), SecurityActivity.class, moduleRegistry.safetyModule));

        if (moduleRegistry.hasModule(moduleRegistry.barcodeModule))
            tempList.add(new BeSetting("ico_wd_salse", context.getString(R.string.fx_tv_salse_code), SaleCodeActivity.class, moduleRegistry.barcodeModule));

        // The header's logo key "ico_wd_qt" does not appear among the cases in permissionForLogo.
        BeSettingType other = new BeSettingType("ico_wd_qt", context.getString(R.string.fx_text_all_wd), null);
        other.list = tempList;
        return other;
    }

    /**
     * Adds its single item without checking any module. buildMenuTypes gates the section on
     * driverModule, but the item carries deliveryOrderModule. The section header and its item
     * share the same logo key.
     */
    public BeSettingType buildDriverMenu(ModuleRegistry moduleRegistry) {
        List<BeSetting> tempList = new ArrayList<>();
        tempList.add(new BeSetting("ico_order_on_dsh", "司机订单", DriverDistributionListActivity.class, moduleRegistry.deliveryOrderModule));
        BeSettingType grade = new BeSettingType("ico_order_on_dsh", "司机", null);
        grade.list = tempList;

        return grade;
    }

    /**
     * All five items are added without checks and all carry allModule. The section is gated once
     * by the caller on that same module, so within the section no item can be missing.
     */
    public BeSettingType buildAssetsMenu(ModuleRegistry moduleRegistry) {
        List<BeSetting> tempList = new ArrayList<>();
        tempList.add(new BeSetting("ico_wd_money", "余额", MoneyActivity.class, moduleRegistry.allModule));
        tempList.add(new BeSetting("ico_wd_assets_ewm", "收款码", TowCodeActivity.class, moduleRegistry.allModule));
        tempList.add(new BeSetting("ico_wd_assets_yhk", "银行卡", CardListActivity.class, moduleRegistry.allModule));
        tempList.add(new BeSetting("ico_wd_pledge", "押金管理", CashPledgeActivity.class, moduleRegistry.allModule));
        tempList.add(new BeSetting("ico_assets_yd", "余单", ResidualActivit.class, moduleRegistry.allModule));
        BeSettingType grade = new BeSettingType("ico_my_assets", "我的资产", null);
        grade.list = tempList;

        return grade;
    }


    /**
     * With no stored value, the default list is returned. Otherwise the JSON is parsed and pruned
     * against the current modules. removeHiddenItems reads the parsed object's list directly, so
     * stored JSON is expected to parse to an object that has a list.
     */
    public BeSettingType loadSettings() {
        AppPreferences appPreferences = new AppPreferences(context);
        String json = appPreferences.getFunction();
        if (StringUtils.isEmpty(json)) {
            return buildDefaultMenu();
        }

        GsonHelper helper = new GsonHelper();
        BeSettingType settings = helper.fromJson(json, BeSettingType.class);
        // Pruning happens on every load and only in memory. The stored JSON is not rewritten here,
        // so items for revoked modules stay in preferences until the next saveSettings.
        removeHiddenItems(settings);        
        return settings;
    }


    /**
     * Five of the six items have no activity class, so onItemClick must handle them by their title
     * literals. Only the category item opens its class through the default branch.
     */
    public BeSettingType buildGoodsMenu(ModuleRegistry moduleRegistry) {
        List<BeSetting> list1 = new ArrayList<>();
        list1.add(new BeSetting("ico_wd_goods1", "我的商品", null, moduleRegistry.goodsModule));
        list1.add(new BeSetting("ico_wd_goods_gj", "商品改价", null, moduleRegistry.goodsModule));
        list1.add(new BeSetting("ico_wd_goods_fl", "分类管理", CategoryManagerActivity.class, moduleRegistry.goodsModule));
        list1.add(new BeSetting("ico_wd_goods_yy", "语音管理", null, moduleRegistry.goodsModule));
        list1.add(new BeSetting("ico_wd_goods_cz", "重置查询码", null, moduleRegistry.goodsModule));
        list1.add(new BeSetting("ico_wd_goods_zh", "找货", null, moduleRegistry.goodsModule));
        BeSettingType buyer = new BeSettingType("ico_wd_goods", "商品管理", null);
        buyer.list = list1;
        return buyer;
    }

    /**
     * Not part of any section and not in the shortcut list. It carries defaultModule, the same
     * code permissionForLogo gives unknown keys.
     */
    public BeSetting buildMoreItem() {
        ModuleRegistry moduleRegistry = ModuleRegistry.getInstance();
        return new BeSetting("ico_wd_more", "更多", SettingMineActivity.class, moduleRegistry.defaultModule);
    }

    /**
     * The header reuses the logo key "ico_wd_goods" from the goods section. Both items open their
     * own activities through the default branch of onItemClick.
     */
    public BeSettingType buildPurchaseMenu(ModuleRegistry moduleRegistry) {
        List<BeSetting> list1 = new ArrayList<>();
        list1.add(new BeSetting("ico_wd_gysgl", "供应商管理", SupplierManagerActivity.class, moduleRegistry.purchaseModule));
        list1.add(new BeSetting("ico_wd_cgdz", "采购对账", PurchaseCheckingActivity.class, moduleRegistry.purchaseModule));
        BeSettingType buyer = new BeSettingType("ico_wd_goods", "采购管理", null);
        buyer.list = list1;
        return buyer;
    }


    /**
     * All three items carry storeModule. In permissionForLogo, their logo keys map to that same
     * code.
     */
    public BeSettingType buildShopMenu(ModuleRegistry moduleRegistry) {
        List<BeSetting> list = new ArrayList<>();
        list.add(new BeSetting("ico_wd_store", "我的商铺", StoreManaActivity.class, moduleRegistry.storeModule));
        list.add(new BeSetting("ico_wd_rz", "商家认证", CertificationV2Activity.class, moduleRegistry.storeModule));
        list.add(new BeSetting("ico_wd_ye", "营业设置", ShopSettingActivity.class, moduleRegistry.storeModule));
        BeSettingType shop = new BeSettingType("ico_wd_shop", "商铺管理", null);
        shop.list = list;
        return shop;
    }


    /**
     * Each module adds its own items, so the section holds only what is granted. The last two
     * items are added without a hasModule check, so the section always ends with them. The stock
     * count and goods-in items have no class and are routed by title in onItemClick.
     */
    public BeSettingType buildStockMenu(ModuleRegistry moduleRegistry) {
        List<BeSetting> list2 = new ArrayList<>();

        if(moduleRegistry.hasModule(moduleRegistry.inventoryModule))
            list2.add(new BeSetting("ico_wd_stock_pd", "库存盘点", null, moduleRegistry.inventoryModule));

        if(moduleRegistry.hasModule(moduleRegistry.inventoryInModule)) {
            list2.add(new BeSetting("ico_wd_stock_rk", "商品入库", null, moduleRegistry.inventoryInModule));
            list2.add(new BeSetting("ico_wd_stock_voice", "语音入库", InStockVoiceActivity.class, moduleRegistry.inventoryInModule));
        }
        
        if(moduleRegistry.hasModule(moduleRegistry.inventoryAuditModule))
            list2.add(new BeSetting("ico_wd_stock_yj", context.getString(R.string.fx_tit_goods_warning), WarningActivity.class, moduleRegistry.inventoryAuditModule));
        
        if(moduleRegistry.hasModule(moduleRegistry.transferModule))
            list2.add(new BeSetting("ico_wd_yujing", context.getString(R.string.fx_warnning_manager), WarnsManagerActivity.class, moduleRegistry.transferModule));

        if(moduleRegistry.hasModule(moduleRegistry.storageLocationModule)) {
            list2.add(new BeSetting("ico_wd_ruku", "入库单", StockLocationPushActivity.class, moduleRegistry.storageLocationModule));
            list2.add(new BeSetting("ico_wd_chuku", "出库单", StockLocationPullActivity.class, moduleRegistry.storageLocationModule));
            list2.add(new BeSetting("ico_wd_kuwei", "库位", StockLocationActivity.class, moduleRegistry.storageLocationModule));
        }

        // These two items carry pickupAuditModule and pickupModule, but neither module is checked
        // before adding them.
        list2.add(new BeSetting("icon_advent_warning", "临期预警", AdventWarningActivity.class, moduleRegistry.pickupAuditModule));
        list2.add(new BeSetting("icon_location_advent", "临期管理", AdventManagerActivity.class, moduleRegistry.pickupModule));
        BeSettingType stock = new BeSettingType("ico_wd_stock", "库存管理", null);
        stock.list = list2;
        return stock;
    }

    /**
     * A null item is ignored. Otherwise the title is compared with exact literals, so renaming a
     * title in a builder without changing it here sends the item to the default branch. Titles
     * built from string resources reach the default branch unless the resource text equals one of
     * these literals. In the default branch, an item with no class does nothing.
     */
    public void onItemClick(BeSetting item, BaseView baseView) {
        if (item == null) return;
        switch (item.title) {
            case "我的商品":
                ActivityNavigator.getInstance().openGoodsManager(context, GoodsOperation.goods_edit);
                break;
            case "商品改价":
                ActivityNavigator.getInstance().openGoodsManager(context, GoodsOperation.goods_price);
                break;
            case "商品入库":
                ActivityNavigator.getInstance().openGoodsManager(context, GoodsOperation.goods_stock);
                break;
            case "库存盘点":
                ActivityNavigator.getInstance().openGoodsManager(context, GoodsOperation.goods_stock_reset);
                break;
            case "语音管理":
                ActivityNavigator.getInstance().openGoodsManager(context, GoodsOperation.goods_voice);
                break;
            case "重置查询码":
                // The request is sent from the negative-button callback, not the positive one. The
                // BaseView reaches the callback through the dialog payload and is cast back, so
                // the payload set below must be a BaseView.
                CommonDialog dialog = new CommonDialog(context) {
                    @Override
                    public void onNegativeClick(int type) {
                        super.onNegativeClick(type);
                        FeedbackRequest request = new FeedbackRequest((BaseView) getPayload());
                        request.submitFeedback(UserSession.getInstance().getShopId2());
                    }
                };
                dialog.setTitleText("是否重置查询码？");
                // The payload must be set before show so that it is in place by the time the user
                // can press a button.
                dialog.setPayload(baseView);
                dialog.show();
                break;

            case "找货":
                ActivityNavigator.getInstance().openFindManage(context, "2");
                break;

            default:
                // Items such as the category, purchase, shop and stock-location entries arrive
                // here and open their own activity. Items whose class is null, such as the
                // "ico_wd_goods_fl" header-less entries built with null, are silently ignored.
                Class<?> mineClass = item.getMineClass();
                if (mineClass != null)
                    ActivityNavigator.getInstance().startActivity(context, mineClass);
                break;
        }
    }

    /**
     * A null argument is ignored. Otherwise the whole object is serialized through a Gson JSON
     * tree and overwrites the stored value, so the next loadSettings and markVisibleItems see
     * exactly this list.
     */
    public void saveSettings(BeSettingType beSettingType) {
        if (beSettingType == null) return;
        AppPreferences appPreferences = new AppPreferences(context);
        GsonHelper helper = new GsonHelper();
        appPreferences.setFunction(helper.toJsonTree(beSettingType).toString());
    }

    /**
     * Flattens all sections and clears isShow only on the first item equal to the given one. If
     * equal items appear in more than one section, the rest keep their flag. Nothing is written to
     * preferences here.
     */
    public void hideSetting(List<BeSettingType> list, BeSetting item) {
        List<BeSetting> beSettings = new ArrayList<>();
        for (BeSettingType settingType : list) {
            beSettings.addAll(settingType.list);
        }
        int index = beSettings.indexOf(item);
        if (index >= 0)
            beSettings.get(index).isShow = false;
    }

    // Fills in missing module codes and drops items whose module is not granted
    public void removeHiddenItems(BeSettingType beSettingType) {
        ModuleRegistry moduleRegistry = ModuleRegistry.getInstance();
        // The given object's list is changed in place, so callers that hold it see the pruned
        // list.
        List<BeSetting> beSettings = beSettingType.list;        
        List<BeSetting> removeList = new ArrayList<>();
        
        // Items are collected first and removed after the loop, because removing from the list
        // during a for-each would throw ConcurrentModificationException.
        for(BeSetting setting : beSettings) {
            // An item saved with an empty code gets one from its logo key. For example, logo
            // "ico_wd_cgre" gets purchaseTaskModule; if that module is not granted, the item is
            // removed. The filled code stays on the object and is saved on the next saveSettings.
            if(StringUtils.isEmpty(setting.getP_code()))
                setting.setP_code(permissionForLogo(moduleRegistry, setting.getStrLogo()));

            if (! moduleRegistry.hasModule(setting.getP_code()))
                removeList.add(setting);
        }
        
        // removeAll uses equals, so every item equal to a collected one is removed, including
        // duplicates.
        if (removeList.size() > 0)
            beSettings.removeAll(removeList);
    }
}
