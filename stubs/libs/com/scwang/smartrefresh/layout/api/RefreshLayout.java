package com.scwang.smartrefresh.layout.api;

/**
 * Shim for the SmartRefreshLayout 1.x RefreshLayout interface (1.x is not served): the 1.x name
 * for the 2.x interface, whose methods it inherits. Own code, not the vendor's.
 */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
