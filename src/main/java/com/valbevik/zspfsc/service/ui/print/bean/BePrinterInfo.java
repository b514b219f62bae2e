/*
 * Stores printer settings: paper type, thermal width, printer type, maximum line length and the
 * sum-max flag, with a setter for each. The paper type and thermal type getters fill in a default
 * on read, so an empty value becomes PageType1 or thermalType58 and stays in the field.
 */
package com.valbevik.zspfsc.service.ui.print.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;
import com.valbevik.zspfsc.service.util.StringUtils;

public class BePrinterInfo extends FxBaseHolder {
    public static final String thermalType58 = "58";
    public static final String thermalType80 = "80";

    public static final String PageType1 = "1";
    public static final String PageType2 = "2";
    public static final String PageType3 = "3";

    private int maxLength;
    private String paperType;
    private int printerType;
    private String thermalType;
    private boolean isSumMax;

    public int getMaxLength() {
        return maxLength;
    }

    public String getPaperType() {
        // Writes the default back into the field, so later reads return "1" even if paperType was
        // never set; setPaperType can replace it again.
        if (StringUtils.isEmpty(paperType)) paperType = PageType1;
        return paperType;
    }

    public int getPrinterType() {
        return printerType;
    }

    public String getThermalType() {
        if (StringUtils.isEmpty(thermalType)) thermalType = thermalType58;
        return thermalType;
    }

    public boolean isSumMax() {
        return isSumMax;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }

    public void setPrinterType(int printerType) {
        this.printerType = printerType;
    }

    public void setSumMax(boolean sumMax) {
        isSumMax = sumMax;
    }

    public void setThermalType(String thermalType) {
        this.thermalType = thermalType;
    }
}
