package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Shim for the SmartRefreshLayout 1.x refresh callback (1.x is not served). Own code, not the vendor's. */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
