/*
 * One step in a deal's progress, holding its add time and handle status, which DealProgressAdapter
 * formats and maps to labels for "0", "1" and "2". Those two fields have setters; id is read-only.
 */
package com.valbevik.zspfsc.service.ui.purse.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.io.Serializable;

public class BeDealPro extends FxBaseHolder implements Serializable {

    private String addTime;
    private String handleStatus;
    private String id;

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setHandleStatus(String handleStatus) {
        this.handleStatus = handleStatus;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getHandleStatus() {
        return handleStatus;
    }

    public String getId() {
        return id;
    }
}
