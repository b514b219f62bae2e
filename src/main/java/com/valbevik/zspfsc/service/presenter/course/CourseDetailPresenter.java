/*
 * Fetches one course's details from the repository and hands them to the view under tag 1. The
 * request goes through subscribe2 with a BaseSubscriber whose two overrides send a failure message
 * to showError and the unwrapped CourseBean to showResult.
 */
package com.valbevik.zspfsc.service.presenter.course;

import com.valbevik.zspfsc.service.base.BaseEntity;
import com.valbevik.zspfsc.service.base.BasePresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.bean.course.CourseBean;

/**
 * 课程详情
 */
public class CourseDetailPresenter extends BasePresenter {

    public CourseDetailPresenter(BaseView v) {
        super(v);
    }

    public void loadCourse(String courseId) {
        subscribe2(repository.getCourseDetail(courseId),
                new BaseSubscriber<BaseEntity<CourseBean>>(view) {
                    @Override
                    public void showErrorMessage(String msg) {
                        view.showError(1, msg);
                    }

                    @Override
                    public void onSuccess(BaseEntity<CourseBean> courseEntity) {
                        // Only the entity inside the BaseEntity wrapper is passed on, not the
                        // wrapper.
                        view.showResult(1, courseEntity.entity);
                    }
                });
    }
}
