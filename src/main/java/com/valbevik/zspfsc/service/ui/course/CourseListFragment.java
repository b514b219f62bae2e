/*
 * Lists the courses of one type, page by page, with an optional search key. loadData creates a
 * CourseListPresenter on first use and requests typeId, the current page and seekKey. The type and
 * key come from the constructor or, after re-creation, from the arguments read in onCreate. While
 * its view exists the fragment is registered with the default EventBus, and a search event or
 * applySeekKey swaps in a new key and triggers the refresh layout's auto refresh.
 */
package com.valbevik.zspfsc.service.ui.course;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valbevik.zspfsc.service.base.BaseListFragment;
import com.valbevik.zspfsc.service.bean.BeEventCourseSeek;
import com.valbevik.zspfsc.service.bean.course.CourseBean;
import com.valbevik.zspfsc.service.presenter.course.CourseListPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程列表
 */
public class CourseListFragment extends BaseListFragment<CourseBean, CourseAdapter> {
    private String typeId, seekKey;
    private CourseListPresenter presenter;

    public CourseListFragment() {
    }

    public CourseListFragment(String typeId, String seekKey) {
        this.typeId = typeId;
        this.seekKey = seekKey;
        // Kept as arguments too, so a fragment that the system re-creates gets them back in
        // onCreate.
        Bundle args = new Bundle();
        args.putString("_type", typeId);
        args.putString("_key", seekKey);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When there are no arguments, typeId and seekKey keep whatever values they already hold.
        if (arguments != null) {
            typeId = arguments.getString("_type");
            seekKey = arguments.getString("_key");
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // Created on the first load and reused for later pages.
        if (presenter == null)
            presenter = new CourseListPresenter(this);
        presenter.loadCourseList(typeId, page, seekKey);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DataEvent(BeEventCourseSeek bean) {
        // Search text posted by CourseTabActivity replaces the key before refreshLayout.autoRefresh() runs.
        seekKey = bean.seekKey;
        refreshLayout.autoRefresh();
    }

    @Override
    protected CourseAdapter createAdapter() {
        return new CourseAdapter( getContext(), items);
    }

    public void applySeekKey(String str) {
        seekKey = str;
        // Unlike the event path, this also resets page to 1 before autoRefresh() is called.
        page = 1;
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        // Pairs with registration in onViewCreated, so events stop arriving once the view is gone;
        // the isRegistered checks keep register and unregister from running twice across view
        // re-creation.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        if (presenter != null) presenter.detach();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        tvNull.setText("暂无课程");
        // The first page is requested as soon as the view exists.
        loadData();
    }
}
