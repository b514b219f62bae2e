/*
 * Loads course lists and the category list from the repository and reports them to the view as
 * list results. Each public method starts one request through subscribe2. Failures go to showError
 * with tag 1. Successes go to showListResult together with the response's isLastPage flag.
 */
package com.valbevik.zspfsc.service.presenter.course;

import com.valbevik.zspfsc.service.base.BasePresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.bean.course.CourseEntityBean;

/**
 * 课程列表信息
 */
public class CourseListPresenter extends BasePresenter {
    public CourseListPresenter(BaseView v) {
        super(v);
    }

    public void loadCourseList(String categoryType, int page, String sort) {
        // Pages hold 15 items. The page number is passed through unchanged, so its base is
        // whatever the repository expects.
        subscribe2(repository.getCourseList(categoryType, page, 15, sort),
                new BaseSubscriber<CourseEntityBean>(view) {
                    @Override
                    public void showErrorMessage(String msg) {
                        view.showError(1, msg);
                    }

                    @Override
                    public void onSuccess(CourseEntityBean bean) {
                        view.showListResult(1, bean.list, bean.isLastPage);
                    }
                });
    }

    public void loadCourseCategories() {
        // Reuses the course-list call with empty type and sort and a page size of 1 only to read
        // courseCategoryList from the response. The single list item it returns is ignored.
        subscribe2(repository.getCourseList("", 1, 1, ""), new BaseSubscriber<CourseEntityBean>(view) {
            @Override
            public void showErrorMessage(String msg) {
                view.showError(1, msg);
            }

            @Override
            public void onSuccess(CourseEntityBean bean) {
                view.showListResult(1, bean.courseCategoryList, bean.isLastPage);
            }
        });
    }

    public void loadCourseByType(String categoryId, int page, String sort) {
        subscribe2(repository.getCourseListByType(categoryId, page, 15, sort),
                new BaseSubscriber<CourseEntityBean>(view) {
                    @Override
                    public void showErrorMessage(String msg) {
                        view.showError(1, msg);
                    }

                    @Override
                    public void onSuccess(CourseEntityBean bean) {
                        // Success here is tagged 21 while the failure above uses tag 1, so
                        // type-filtered pages reach the view under a different tag from
                        // loadCourseList.
                        view.showListResult(21, bean.list, bean.isLastPage);
                    }
                });
    }
}
