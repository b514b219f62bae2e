/*
 * Paged response: list holds one page of items and isLastPage marks the final page.
 */
package com.valbevik.zspfsc.service.base;

import java.util.List;

/**
 * 返回分页列表的响应：list，isLastPage 为 1 表示最后一页
 */
public class BaseList<T> extends BaseModel {
    public List<T> list;
    public int isLastPage;
    public String viewUrl;
    public String shopGoodsCount;
}
