/*
 * Holds one market entry as plain strings with getters only, and turns its metre distance into a
 * display label that switches to kilometres above 1000.
 */
package com.valbevik.zspfsc.service.ui.login.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;
import com.valbevik.zspfsc.service.util.MoneyFormat;
import com.valbevik.zspfsc.service.util.NumberParser;

import java.io.Serializable;

public class BeMarkets extends FxBaseHolder implements Serializable {

    private String address;
    private String cityName;
    private String concatPerson;
    private String countyName;
    private String distance;
    private String fileUrl;
    private String id;
    private String lat;
    private String lng;
    private String name;
    private String phone;
    private String provinceName;
    private String remark;

    public String getAddress() {
        return address;
    }

    public String getCityName() {
        return cityName;
    }

    public String getConcatPerson() {
        return concatPerson;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getDistance() {
        return distance;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getId() {
        return id;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Parses distance as a number and picks the unit. Values above 1000 are scaled by 0.001
     * through MoneyFormat.multiply2 and suffixed with Km. Anything else returns the original
     * string with m, so "850" gives "850m" and exactly "1000" gives "1000m". The short branch
     * reuses the raw text, not the parsed value.
     */
    public String getStrDistance() {
        double dis = NumberParser.toDouble(distance);
        if (dis > 1000){
            return MoneyFormat.multiply2(dis,0.001).doubleValue() + "Km";
        }else
            return distance + "m";
    }
}
