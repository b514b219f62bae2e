/*
 * Store sign-up request that gathers login credentials, the store's name and address, the contact
 * person and phone, the SMS code, a sales figure, the company start and the province, city and
 * county ids. Every private field can only be written through its setter, and applySource is a
 * public field assigned directly. The class has no getters.
 */
package com.valbevik.zspfsc.service.ui.login.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.io.Serializable;

/**
 * 店铺入驻申请
 */
public class BeRegistStore extends FxBaseHolder implements Serializable {
    private String userName;
    private String password;
    private String name;
    private String address;
    private String contactPerson;
    private String contactPhone;
    private String smsCode;
    /**
     * Both saleNum and companyStart are free strings; no numeric or date parsing is done here.
     */
    private String saleNum;
    private String companyStart;
    /**
     * These are region ids at three levels; nothing here checks that the city belongs to the
     * province or the county to the city.
     */
    private String provinceId;
    private String cityId;
    private String countyId;
    public String applySource;//来源

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCompanyStart(String companyStart) {
        this.companyStart = companyStart;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
