/*
 * Generic response wrapper; entity holds the one object the server returns.
 */
package com.valbevik.zspfsc.service.base;

/**
 * 返回单个对象的响应：entity
 */
public class BaseEntity<T> extends BaseModel {
    public T entity;
}
