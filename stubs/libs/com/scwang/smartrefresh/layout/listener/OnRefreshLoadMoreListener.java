package com.scwang.smartrefresh.layout.listener;

/**
 * Shim for the SmartRefreshLayout 1.x combined listener (1.x is not served); SmartRefreshLayout
 * adapts it to the 2.x one. Own code, not the vendor's.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
