/*
 * Keeps one lazily opened database handle, named zspfsc at schema version 22, in a static field
 * shared by all callers. close clears that field, so the next getDatabase call opens the database
 * again.
 */
package com.valbevik.zspfsc.service.util;

import android.content.Context;

import com.valbevik.zspfsc.service.db.DbException;
import com.valbevik.zspfsc.service.db.DbUtils;
import com.valbevik.zspfsc.service.ui.aishoping.bean.BeAiGoods;
import com.valbevik.zspfsc.service.ui.goods.bean.BeBrand;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;

public class DbManager {
    private static DbUtils dbUtils;

    public static DbUtils getDatabase(Context context) {
        if (dbUtils == null) {
            dbUtils = DbUtils.create(context, "zspfsc", 22, new DbUtils.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
                    // On upgrade the brand table is always dropped. A higher new version also
                    // drops the goods and AI goods tables; otherwise only the goods rows are
                    // deleted. Failures are only printed.
                    try {
                        //默认情况下清空品牌和商品表
                        db.dropTable(BeBrand.class);
                        if (newVersion > oldVersion) {
                            db.dropTable(BeGoods.class);
                            db.dropTable(BeAiGoods.class);
                        } else {
                            db.deleteAll(BeGoods.class);
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        return dbUtils;
    }

    public static void dropTables(Class<?>... clazz) {
        if (null == dbUtils) {
            return;
        }
        // An exception ends the loop, so any later tables in the list stay in place. If no handle
        // is open, nothing happens.
        try {
            for (Class<?> entity : clazz) {
                dbUtils.dropTable(entity);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void close() {
        if (dbUtils != null) {
            dbUtils.close();
        }
        dbUtils = null;
    }
}
