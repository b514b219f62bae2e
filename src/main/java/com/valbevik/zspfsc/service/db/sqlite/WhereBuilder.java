package com.valbevik.zspfsc.service.db.sqlite;

/**
 * One "column op ?" condition. The value is always bound as a parameter; a null value becomes
 * IS NULL for "=" and IS NOT NULL for any other operator.
 */
public class WhereBuilder {
    private final String clause;
    private final String[] args;

    private WhereBuilder(String clause, String[] args) {
        this.clause = clause;
        this.args = args;
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        if (value == null) {
            return new WhereBuilder(columnName + ("=".equals(op) ? " IS NULL" : " IS NOT NULL"), null);
        }
        return new WhereBuilder(columnName + " " + op + " ?", new String[]{String.valueOf(value)});
    }

    /** The values for the clause's placeholders, or null when it has none. */
    public String[] getArgs() {
        return args;
    }

    /** The SQL clause without "WHERE". */
    @Override
    public String toString() {
        return clause;
    }
}
