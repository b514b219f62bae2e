/*
 * Builds a CourseApi on a new ApiFactory Retrofit, so it follows later base address changes.
 */
package com.valbevik.zspfsc.service.api;

/**
 * 创建学院课程接口
 */
public class CourseApiFactory {
    public static CourseApi createCourseApi() {
        return ApiFactory.createRetrofit().create(CourseApi.class);
    }
}
