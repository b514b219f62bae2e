/*
 * Shows course lists as scrollable tabs, with one page per course category. onViewCreated sets up
 * the title bar, tabs and search box, then asks CourseListPresenter for the categories.
 * showListResult receives them and builds one CourseListFragment per category, seeded with the
 * current keyword. onTitleClick stores a new search keyword and broadcasts it on the EventBus,
 * while loadData pushes the stored keyword into every page directly.
 */
package com.valbevik.zspfsc.service.ui.main.fr;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valbevik.zspfsc.service.base.BaseTabFragment;
import com.valbevik.zspfsc.service.bean.BeEventCourseSeek;
import com.valbevik.zspfsc.service.bean.course.MessageTypeBean;
import com.valbevik.zspfsc.service.presenter.course.CourseListPresenter;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CourseTabFragment extends BaseTabFragment {

    CourseListPresenter presenter;
    List<Fragment> fragments2;

    @Override
    public void loadData() {
        super.loadData();
        hideLoading();
        // Precondition: showListResult has already run, because fragments2 is only assigned there.
        // The cast holds because showListResult only ever adds CourseListFragment pages.
        for (Fragment fragment : fragments2) {
            ((com.valbevik.zspfsc.service.ui.course.CourseListFragment) fragment).applySeekKey(keyword);
        }
    }

    @Override
    public void onTitleClick(String key) {
        super.onTitleClick(key);
        this.keyword = key;
        // The keyword reaches the pages only through EventBus subscribers; this method does not
        // touch fragments2 itself.
        EventBus.getDefault().post(new BeEventCourseSeek(key));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleBar.setIsAppBar(true);
        mTitleBar.setTitle("课程列表");
        presenter = new CourseListPresenter(this);
        tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        rl_edit.setVisibility(View.VISIBLE);
        presenter.loadCourseCategories();
    }

    @Override
    public void showListResult(int what, List list, int totalPage) {
        super.showListResult(what, list, totalPage);
        // A new list on each result, so a second category result replaces the pages instead of
        // appending to them.
        fragments2 = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Unchecked cast of the presenter's list. Titles and pages are added in step, so tab i
        // shows category i's name over the page for category i's id.
        for (MessageTypeBean bean : (List<MessageTypeBean>) list) {
            titles.add(bean.name);
            fragments2.add(new com.valbevik.zspfsc.service.ui.course.CourseListFragment(bean.id, keyword));
        }
        setupPages(fragments2, titles);
    }
}
