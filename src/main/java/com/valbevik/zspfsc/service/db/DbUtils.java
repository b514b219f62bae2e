/*
 * Maps bean classes to SQLite tables through reflection. Table reads a class's storable fields
 * once, table() creates its table on first use in this instance, and query and insert copy rows
 * field by field. Every public call goes through run, which is synchronized, so calls on one
 * instance go one at a time, and which wraps failures in DbException. While an upgrade runs, run
 * uses the database handed to onUpgrade, so the listener can call this same instance.
 */
package com.valbevik.zspfsc.service.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.valbevik.zspfsc.service.db.annotation.Id;
import com.valbevik.zspfsc.service.db.annotation.NotNull;
import com.valbevik.zspfsc.service.db.sqlite.Selector;
import com.valbevik.zspfsc.service.db.sqlite.WhereBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Small bean ORM over SQLite. A bean class maps to a table named after its simple name, created on
 * first use. Its columns are the non-static, non-transient fields (own and inherited) of type
 * String, int, long, double, float, boolean or their wrappers; other fields are not stored. The key
 * is the @Id field, else the field named "id". Values always go through bound parameters.
 */
public class DbUtils {

    /**
     * The listener receives this DbUtils, and its calls use the database being upgraded.
     */
    public interface DbUpgradeListener {
        /** Also called when the stored version is higher than the requested one. */
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    /**
     * One unit of work on an open database; it may throw anything, and run wraps the exception.
     */
    private interface Work<R> {
        R run(SQLiteDatabase db) throws Exception;
    }

    private final SQLiteOpenHelper helper;
    /** Tables created (or checked) by this instance, keyed by bean class. */
    private final Map<Class<?>, Table> tables = new HashMap<>();
    /** The database being upgraded, while the listener runs inside the open helper. */
    private SQLiteDatabase upgrading;

    private DbUtils(Context context, String dbName, int version, final DbUpgradeListener listener) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, version) {
            // Nothing is created up front; table() creates each table on first use.
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (listener == null) {
                    return;
                }
                // Calling getWritableDatabase inside onUpgrade would re-enter the helper while it
                // is still opening, so run must use this database instead.
                upgrading = db;
                try {
                    listener.onUpgrade(DbUtils.this, oldVersion, newVersion);
                } finally {
                    // Cleared in finally, so later calls go back to the helper even if the
                    // listener throws.
                    upgrading = null;
                }
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // SQLiteOpenHelper's default onDowngrade throws; routing it to onUpgrade lets a
                // lower version open and hands the case to the listener.
                onUpgrade(db, oldVersion, newVersion);
            }
        };
    }

    /** The database file is opened (and upgraded) on the first call that needs it. */
    public static DbUtils create(Context context, String dbName, int version, DbUpgradeListener listener) {
        // Only builds the helper; no database file is touched here.
        return new DbUtils(context, dbName, version, listener);
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return run(db -> query(db, entityType, null, null, null));
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        WhereBuilder where = selector.getWhere();
        // With no WhereBuilder, all rows are read; the order-by text goes to SQLite as the ORDER
        // BY clause.
        return run(db -> query(db, (Class<T>) selector.getEntityType(), where == null ? null : where.toString(),
                where == null ? null : where.getArgs(), selector.getOrderBy()));
    }

    public void delete(Class<?> entityType, WhereBuilder where) throws DbException {
        // where must not be null; the table is created first if this instance has not made it yet.
        run(db -> db.delete(table(db, entityType).quoted, where.toString(), where.getArgs()));
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        // Removes all rows but keeps the table.
        run(db -> db.delete(table(db, entityType).quoted, null, null));
    }

    public void deleteById(Class<?> entityType, Object idValue) throws DbException {
        run(db -> {
            Table t = table(db, entityType);
            if (t.id == null || idValue == null) {
                throw new DbException("no id to delete " + entityType.getSimpleName() + " by");
            }
            // The key is bound as text; an INTEGER key column's affinity turns "5" into 5 before
            // comparing.
            return db.delete(t.quoted, quote(t.id.getName()) + " = ?", new String[]{String.valueOf(idValue)});
        });
    }

    public void dropTable(Class<?> entityType) throws DbException {
        run(db -> {
            // Drops by simple name without creating the table; removing the cache entry makes the
            // next call create it again. The return value only satisfies Work.
            db.execSQL("DROP TABLE IF EXISTS " + quote(entityType.getSimpleName()));
            return tables.remove(entityType);
        });
    }

    /** Inserts every bean in one transaction; a key that is already stored fails the whole list. */
    public void saveAll(List<?> entities) throws DbException {
        saveList(entities, false);
    }

    /** Inserts the bean, replacing the stored row with the same key. */
    public void saveOrUpdate(Object entity) throws DbException {
        run(db -> {
            // INSERT OR REPLACE removes the row with the same key first; an auto-increment bean
            // whose key is 0 or null gets a new row instead.
            insert(db, entity, true);
            return null;
        });
    }

    public void saveOrUpdateAll(List<?> entities) throws DbException {
        saveList(entities, true);
    }

    public void close() {
        helper.close();
    }

    private void saveList(List<?> entities, boolean replace) throws DbException {
        run(db -> {
            db.beginTransaction();
            try {
                for (Object entity : entities) {
                    insert(db, entity, replace);
                }
                // Only reached if every insert succeeded; on an exception endTransaction rolls
                // back the rows already inserted.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return null;
        });
    }

    /**
     * synchronized also guards the tables cache and the upgrading field.
     */
    private synchronized <R> R run(Work<R> work) throws DbException {
        try {
            return work.run(upgrading != null ? upgrading : helper.getWritableDatabase());
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private Table table(SQLiteDatabase db, Class<?> type) {
        // The cache is per instance, so CREATE TABLE IF NOT EXISTS runs once per class here; an
        // existing table is not altered.
        Table t = tables.get(type);
        if (t == null) {
            t = new Table(type);
            db.execSQL(t.createSql());
            tables.put(type, t);
        }
        return t;
    }

    private <T> List<T> query(SQLiteDatabase db, Class<T> type, String where, String[] args, String orderBy)
            throws Exception {
        Table t = table(db, type);
        // The bean needs a no-argument constructor of any visibility; without one the
        // NoSuchMethodException is wrapped by run.
        Constructor<T> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        List<T> result = new ArrayList<>();
        // Null columns select every column.
        Cursor cursor = db.query(t.quoted, null, where, args, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                T entity = constructor.newInstance();
                for (Field f : t.columns) {
                    // Columns are matched by field name; a field with no column keeps the value
                    // the constructor gave it.
                    int i = cursor.getColumnIndex(f.getName());
                    if (i >= 0) {
                        read(cursor, i, f, entity);
                    }
                }
                result.add(entity);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private static void read(Cursor cursor, int i, Field f, Object entity) throws IllegalAccessException {
        Class<?> type = f.getType();
        // NULL sets wrapper fields to null and leaves primitive fields at their constructor
        // values.
        if (cursor.isNull(i)) {
            if (!type.isPrimitive()) {
                f.set(entity, null);
            }
        } else if (type == String.class) {
            f.set(entity, cursor.getString(i));
        } else if (type == int.class || type == Integer.class) {
            f.set(entity, cursor.getInt(i));
        } else if (type == long.class || type == Long.class) {
            f.set(entity, cursor.getLong(i));
        } else if (type == boolean.class || type == Boolean.class) {
            // Booleans are stored as 0 or 1; any non-zero value reads back as true.
            f.set(entity, cursor.getInt(i) != 0);
        } else if (type == double.class || type == Double.class) {
            f.set(entity, cursor.getDouble(i));
        } else {
            // Only float can reach here, because Table keeps only the types sqlType maps.
            f.set(entity, cursor.getFloat(i));
        }
    }

    private void insert(SQLiteDatabase db, Object entity, boolean replace) throws IllegalAccessException {
        Table t = table(db, entity.getClass());
        Object idValue = t.id == null ? null : t.id.get(entity);
        // An integral key that is null or 0 is left out so SQLite assigns it; for example, an int
        // id 0 is omitted, while id 7 is inserted as 7.
        boolean newId = t.autoId && (idValue == null || ((Number) idValue).longValue() == 0);
        StringBuilder sql = new StringBuilder(replace ? "INSERT OR REPLACE INTO " : "INSERT INTO ").append(t.quoted);
        StringBuilder values = new StringBuilder();
        List<Object> args = new ArrayList<>();
        for (Field f : t.columns) {
            if (newId && f == t.id) {
                continue;
            }
            // The column list and placeholders grow in step; an empty args list marks the first
            // column.
            sql.append(args.isEmpty() ? " (" : ", ").append(quote(f.getName()));
            values.append(args.isEmpty() ? "?" : ", ?");
            args.add(f.get(entity));
        }
        // When no column is left, such as a bean whose only field is a new key, DEFAULT VALUES
        // inserts a row with just the generated key.
        sql.append(args.isEmpty() ? " DEFAULT VALUES" : ") VALUES (" + values + ")");
        SQLiteStatement statement = db.compileStatement(sql.toString());
        try {
            // Bind positions are 1-based.
            for (int i = 0; i < args.size(); i++) {
                Object v = args.get(i);
                if (v == null) {
                    statement.bindNull(i + 1);
                } else if (v instanceof Boolean) {
                    statement.bindLong(i + 1, (Boolean) v ? 1 : 0);
                } else if (v instanceof Double || v instanceof Float) {
                    statement.bindDouble(i + 1, ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    // Integer and Long are bound as integers; Float and Double were handled above
                    // as REAL.
                    statement.bindLong(i + 1, ((Number) v).longValue());
                } else {
                    statement.bindString(i + 1, v.toString());
                }
            }
            // For an INTEGER PRIMARY KEY column the returned row id is the key itself.
            long rowId = statement.executeInsert();
            if (newId) {
                Class<?> idType = t.id.getType();
                // The generated key is written back into the bean, narrowed for int fields; for
                // example, row id 42 becomes Integer 42.
                t.id.set(entity, idType == int.class || idType == Integer.class ? (Object) (int) rowId : (Object) rowId);
            }
        } finally {
            statement.close();
        }
    }

    private static String quote(String name) {
        // Double quotes make names identifiers, so SQL keywords such as order or group work as
        // table or column names.
        return "\"" + name + "\"";
    }

    /**
     * Null marks a type that is not stored; Table skips such fields.
     */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }

    /** The stored shape of one bean class. */
    private static final class Table {
        /**
         * Table name is the class's simple name, so classes with the same simple name in different
         * packages share one table.
         */
        final String quoted;
        final List<Field> columns = new ArrayList<>();
        /**
         * May stay null; then deleteById throws, the table has no primary key and inserts never
         * assign keys.
         */
        Field id;
        final boolean autoId;

        Table(Class<?> type) {
            quoted = quote(type.getSimpleName());
            Set<String> names = new HashSet<>();
            // Subclass fields first, so a field hides an inherited one of the same name.
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    // A name already seen is skipped, so the subclass field hides the inherited
                    // one.
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                            || sqlType(f.getType()) == null || !names.add(f.getName())) {
                        continue;
                    }
                    f.setAccessible(true);
                    columns.add(f);
                    // An @Id field replaces any key chosen so far, so among several the one in the
                    // highest superclass wins; a field named "id" is used only while no key is
                    // set.
                    if (f.isAnnotationPresent(Id.class) || id == null && "id".equals(f.getName())) {
                        id = f;
                    }
                }
            }
            Class<?> idType = id == null ? null : id.getType();
            // Only integral keys auto-increment; a String key must be set by the caller.
            autoId = idType == int.class || idType == Integer.class || idType == long.class || idType == Long.class;
        }

        String createSql() {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quoted).append(" (");
            for (Field f : columns) {
                // Every column after the first is preceded by a comma.
                if (f != columns.get(0)) {
                    sql.append(", ");
                }
                sql.append(quote(f.getName())).append(' ').append(sqlType(f.getType()));
                if (f == id) {
                    // AUTOINCREMENT needs an INTEGER PRIMARY KEY, which autoId guarantees through
                    // sqlType.
                    sql.append(autoId ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
                if (f.isAnnotationPresent(NotNull.class)) {
                    sql.append(" NOT NULL");
                }
            }
            return sql.append(')').toString();
        }
    }
}
