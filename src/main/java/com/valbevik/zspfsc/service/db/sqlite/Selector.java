/*
 * Describes a query on one bean class that a caller fills in fluently and a reader takes apart
 * through the getters; it runs no SQL itself.
 */
package com.valbevik.zspfsc.service.db.sqlite;

/**
 * A query on one bean class: an optional condition and an optional ascending sort column.
 */
public class Selector {
    private final Class<?> entityType;
    private WhereBuilder where;
    /**
     * Null means no sort.
     */
    private String orderBy;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /**
     * Each call replaces any earlier condition, so a Selector holds at most one.
     */
    public Selector where(String columnName, String op, Object value) {
        where = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector orderBy(String columnName) {
        orderBy = columnName;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public WhereBuilder getWhere() {
        return where;
    }

    public String getOrderBy() {
        return orderBy;
    }
}
