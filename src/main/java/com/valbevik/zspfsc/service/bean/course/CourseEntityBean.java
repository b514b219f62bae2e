/*
 * List container of CourseBean items, as held by BaseList, which also carries the course
 * categories.
 */
package com.valbevik.zspfsc.service.bean.course;

import com.valbevik.zspfsc.service.base.BaseList;

import java.util.List;

public class CourseEntityBean extends BaseList<CourseBean> {
    public List<MessageTypeBean> courseCategoryList;
}
