package com.valbevik.zspfsc.service.db;

/**
 * Checked wrapper for every failure of a DbUtils call (SQL, reflection or a bad bean).
 */
public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
