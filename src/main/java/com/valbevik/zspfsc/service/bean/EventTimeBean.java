/*
 * Immutable event carrying the begin and end of a statistics time range; both strings are passed
 * on as given, without parsing.
 */
package com.valbevik.zspfsc.service.bean;

/**
 * 统计时间段变化的事件
 */
public class EventTimeBean {
    private String beginTime;
    private String endTime;

    public EventTimeBean(String beginTime, String endTime) {
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
