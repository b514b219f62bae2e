/*
 * Each callback passes the layout so the listener can call its finish methods.
 */
package com.valbevik.zspfsc.service.refresh;

public interface RefreshListener {

    void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    void onLoadMore(MaterialRefreshLayout materialRefreshLayout);
}
