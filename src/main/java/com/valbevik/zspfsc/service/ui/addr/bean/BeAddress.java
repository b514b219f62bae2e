/*
 * Holds a chosen province, city and district, each as an id and a display name, with plain getters
 * and setters and no checks. Being Serializable, it can be put into an Intent or Bundle as one
 * object.
 */
package com.valbevik.zspfsc.service.ui.addr.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.io.Serializable;

/**
 * 选择的省市区
 */
public class BeAddress extends FxBaseHolder implements Serializable {
    /**
     * Each level keeps its id and name as a pair, but setting one leaves the other unchanged, so
     * both need setting.
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String districtId;
    private String districtName;

    /**
     * Every getter returns null until the matching setter has been called.
     */
    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
