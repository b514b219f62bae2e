/*
 * Lists recommended courses for the course whose id it is given. loadData creates a
 * CourseListPresenter on first use and asks it for type "0" with the current page and that id.
 * Creating the view triggers the first load.
 */
package com.valbevik.zspfsc.service.ui.course;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valbevik.zspfsc.service.base.BaseListFragment;
import com.valbevik.zspfsc.service.bean.course.CourseBean;
import com.valbevik.zspfsc.service.presenter.course.CourseListPresenter;

/**
 * 推荐课程
 */
public class RecommendCourseFragment extends BaseListFragment<CourseBean, CourseAdapter> {
    private CourseListPresenter presenter;
    private String courseIds;

    public RecommendCourseFragment() {
    }

    public RecommendCourseFragment(String courseIds) {
        this.courseIds = courseIds;
        // Kept as arguments too, so a fragment that the system re-creates gets them back in
        // onCreate.
        Bundle args = new Bundle();
        args.putString("_ids", courseIds);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is re-read from arguments on every onCreate; the one-argument constructor filled
        // them, so the id survives system re-creation.
        courseIds = arguments.getString("_ids");
    }


    @Override
    public void loadData() {
        super.loadData();
        if (presenter == null)
            presenter = new CourseListPresenter(this);
        presenter.loadCourseByType("0", page, courseIds);
    }

    @Override
    protected CourseAdapter createAdapter() {
        return new CourseAdapter(getContext(), items);
    }

    @Override
    public void onDestroyView() {
        // Detached together with the view, as in CourseListFragment.
        if (presenter != null) presenter.detach();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }
}
