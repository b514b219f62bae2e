package com.baidu.location;

/** Stand-in for the Baidu location SDK, which no registry serves: only the GPS switch matters to this stand-in. Own code, not the vendor's. */
public class LocationClientOption {
    boolean openGps;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** The device providers only give WGS-84. */
    public void setCoorType(String coorType) {
    }

    /** One reading is delivered per start(). */
    public void setScanSpan(int scanSpan) {
    }

    /** No address lookup is done. */
    public void setIsNeedAddress(boolean isNeedAddress) {
    }
}
