/*
 * Declares the course endpoints as form-encoded POSTs that return RxJava observables: two paged
 * list queries, one by category type and one by category id, and a detail lookup by course id.
 */
package com.valbevik.zspfsc.service.api;

import com.valbevik.zspfsc.service.base.BaseEntity;
import com.valbevik.zspfsc.service.bean.course.CourseBean;
import com.valbevik.zspfsc.service.bean.course.CourseEntityBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 学院课程
 */
public interface CourseApi {
    /**
     * pageNum and pageSize select the page and sort selects the ordering; all values go to the
     * server as given.
     */
    @FormUrlEncoded
    @POST("v1/course/list.json")
    Observable<CourseEntityBean> getCourseList(@Field("categoryType") String categoryType, @Field("pageNum") int page, @Field("pageSize") int pageSize, @Field("sort") String sort);

    @FormUrlEncoded
    @POST("v1/course/listByCategory.json")
    Observable<CourseEntityBean> getCourseListByType(@Field("categoryId") String categoryId, @Field("pageNum") int page, @Field("pageSize") int pageSize, @Field("sort") String sort);

    /**
     * The single course comes back in BaseEntity.entity.
     */
    @FormUrlEncoded
    @POST("v1/course/detail.json")
    Observable<BaseEntity<CourseBean>> getCourseDetail(@Field("id") String id);
}
