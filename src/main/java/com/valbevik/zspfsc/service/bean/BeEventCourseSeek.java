/*
 * Carries a single search key string, set in the constructor and read from the public field.
 */
package com.valbevik.zspfsc.service.bean;

public class BeEventCourseSeek {
    public String seekKey;

    public BeEventCourseSeek(String seekKey) {
        this.seekKey = seekKey;
    }
}
