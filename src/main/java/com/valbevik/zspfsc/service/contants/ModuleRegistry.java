/*
 * Process-wide registry of the module codes granted to the shop. setModules replaces the stored
 * codes, and hasModule tests a code by exact string match. The public final fields name the known
 * codes that callers pass to hasModule. Before setModules runs, every check returns false.
 */
package com.valbevik.zspfsc.service.contants;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务端授予商铺的功能模块（v1/permission/list.json）；各字段是模块代码
 */
public class ModuleRegistry {
    private static ModuleRegistry instance;
    /**
     * The same list object lives as long as the registry; only its contents change.
     */
    private final List<String> modules = new ArrayList<>();

    /**
     * The code fields are instance fields, so callers reach them through getInstance().
     */
    public final String defaultModule = "default";
    public final String storeModule = "store";
    public final String goodsModule = "goods";
    public final String purchaseModule = "purchase";
    public final String inventoryModule = "inventory";
    public final String inventoryAuditModule = "inventoryAudit";
    public final String storageLocationModule = "storageLocation";
    public final String inventoryInModule = "inventoryIn";
    public final String transferModule = "transfer";
    public final String allModule = "all";
    public final String driverModule = "driver";
    public final String customerOrderModule = "customerOrder";
    public final String financeModule = "finance";
    public final String statementModule = "statement";
    public final String salesStatModule = "salesStat";
    public final String batchModule = "batch";
    public final String settingsModule = "settings";
    public final String platformModule = "platform";
    public final String safetyModule = "safety";
    public final String barcodeModule = "barcode";
    public final String sortingPrintModule = "sortingPrint";
    public final String purchasePrintModule = "purchasePrint";
    public final String purchaseTaskModule = "purchaseTask";
    public final String deliveryOrderModule = "deliveryOrder";
    public final String pickupModule = "pickup";
    public final String pickupAuditModule = "pickupAudit";

    public static ModuleRegistry getInstance() {
        if (instance == null) {
            instance = new ModuleRegistry();
        }
        return instance;
    }

    /**
     * Clears the list first, so a module that is no longer granted disappears; a null list leaves
     * the registry empty, and every check then fails.
     */
    public void setModules(List<String> list) {
        modules.clear();
        if (list != null) {
            modules.addAll(list);
        }
    }

    /**
     * The match is case-sensitive, so "Goods" does not match goodsModule.
     */
    public boolean hasModule(String module) {
        return modules.contains(module);
    }
}
