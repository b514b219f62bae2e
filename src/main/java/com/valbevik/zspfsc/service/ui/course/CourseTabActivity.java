/*
 * Loads the course categories through CourseListPresenter and, when they arrive in showListResult,
 * builds one CourseListFragment tab per category. Each tab gets its category id and the current
 * title as its search key. Clicking the title stores the text and posts it as a BeEventCourseSeek,
 * so each registered list fragment searches with it.
 */
package com.valbevik.zspfsc.service.ui.course;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valbevik.zspfsc.service.base.BaseTabActivity;
import com.valbevik.zspfsc.service.bean.BeEventCourseSeek;
import com.valbevik.zspfsc.service.bean.course.MessageTypeBean;
import com.valbevik.zspfsc.service.presenter.course.CourseListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 带tab的
 */
public class CourseTabActivity extends BaseTabActivity {
    CourseListPresenter presenter;

    @Override
    public void onTitleClick(String text) {
        super.onTitleClick(text);
        title=text;
        org.greenrobot.eventbus.EventBus.getDefault().post(new BeEventCourseSeek(text));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.setTitle("课程列表");
        presenter = new CourseListPresenter(this);
        // scrollable tab mode
        tab.setTabMode(0);
        presenter.loadCourseCategories();
    }

    @Override
    public void showListResult(int code, List items, int page) {
        super.showListResult(code, items, page);
        List<Fragment> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (MessageTypeBean item : (List<MessageTypeBean>) items) {
            titles.add(item.name);
            // title holds whatever onTitleClick last stored, or the base class's value if no click
            // has come yet.
            pages.add(new CourseListFragment(item.id, title));
        }
        setupPages(pages, titles);
    }
}
