/*
 * Carries a manufacture date and a batch name as plain strings, with getters and setters and no
 * conversion.
 */
package com.valbevik.zspfsc.service.bean;

public class EventSetDateInProduced {
    private String manufactureDate, batchName;

    /**
     * The date comes first and the batch name second; both are strings, so swapped arguments
     * compile and swap the fields.
     */
    public EventSetDateInProduced(String manufactureDate, String batchName) {
        this.manufactureDate = manufactureDate;
        this.batchName = batchName;
    }

    public String getBatchName() {
        return batchName;
    }

    public String getManufactureDate() {
        return manufactureDate;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public void setManufactureDate(String manufactureDate) {
        this.manufactureDate = manufactureDate;
    }
}
