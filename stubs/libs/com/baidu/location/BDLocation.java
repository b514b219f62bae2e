package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK, which no registry serves: a position from the device's own location providers. These give WGS-84 coordinates,
 * whatever coordinate type was asked for, and no street address (street and number stay null).
 * Own code, not the vendor's.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private final double latitude, longitude;
    private final int locType;

    public BDLocation(double latitude, double longitude, int locType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locType = locType;
    }

    /** How the position was found: {@link #TypeGpsLocation} or {@link #TypeNetWorkLocation} here. */
    public int getLocType() {
        return locType;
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
