/*
 * Adds a one-shot location lookup to an activity through the Baidu location SDK. startLocation
 * builds and starts a client, and onReceiveLocation stops it at the first callback, storing
 * latitude and longitude with a success flag for subclasses to read.
 */
package com.valbevik.zspfsc.service.base;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 有位置功能的Activity基类
 */
public abstract class LocationActivity extends FxActivity implements BDLocationListener {

    protected LocationClient locationClient;

    protected boolean locationSuccess = false;
    protected double latitude;
    protected double longitude;

    protected void startLocation() {
        // The client and its options are built once and reused; later calls only start it again.
        if (locationClient == null) {
            locationClient = new LocationClient(this);
            locationClient.registerLocationListener(this);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);//打开gps
            option.setCoorType("bd09ll");//设置坐标类型
            option.setScanSpan(100);
            option.setIsNeedAddress(true);
            locationClient.setLocOption(option);
        }
        locationClient.start();
    }


    @Override
    protected void onDestroy() {
        // The client is released only when it is still running.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
            locationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Stopping in the callback makes each start yield a single result.
        locationClient.stop();
        // Only GPS, network, offline and cache fixes count; any other type, or a null location,
        // sets locationSuccess false and keeps the previous coordinates.
        if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation
                || location.getLocType() == BDLocation.TypeNetWorkLocation
                || location.getLocType() == BDLocation.TypeOffLineLocation
                || location.getLocType() == BDLocation.TypeCacheLocation)) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            locationSuccess = true;
        } else {
            locationSuccess = false;
        }
    }
}
