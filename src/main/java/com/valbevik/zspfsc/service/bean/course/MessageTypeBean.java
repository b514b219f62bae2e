/*
 * Id and name pair, used as the entries of CourseEntityBean's course category list.
 */
package com.valbevik.zspfsc.service.bean.course;

public class MessageTypeBean {

    public String id;
    public String name;

}
