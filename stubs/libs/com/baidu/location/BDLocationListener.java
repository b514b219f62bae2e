package com.baidu.location;

/** Stand-in for the Baidu location SDK, which no registry serves: receives a fix, or null when there is none. Own code, not the vendor's. */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
