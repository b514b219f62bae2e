package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK, which no registry serves: a position from the device's own location providers. These give WGS-84 coordinates,
 * whatever coordinate type was asked for, and no street address (street and number stay null).
 * Own code, not the vendor's.
 */
public class BDLocation {
    private final double latitude, longitude;

    public BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getStreet() {
        return null;
    }

    public String getStreetNumber() {
        return null;
    }
}
