/*
 * Shows one course. onCreate reads the course id from the "_ids" extra and asks
 * CourseDetailPresenter to load it. showResult then receives the loaded CourseBean, sets up the
 * video player with its video and cover, and builds two fixed tabs: course details and recommended
 * courses. Video playback is released on pause and on destroy, and back presses are offered to the
 * player before the activity handles them.
 */
package com.valbevik.zspfsc.service.ui.course;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseTabActivity;
import com.valbevik.zspfsc.service.bean.course.CourseBean;
import com.valbevik.zspfsc.service.custom.TitleBar;
import com.valbevik.zspfsc.service.presenter.course.CourseDetailPresenter;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情
 */
public class CourseDetailsActivity extends BaseTabActivity {
    private CourseBean course;
    private String courseId;
    private CourseDetailPresenter presenter;
    @BindView(R.id.jc_video)
    JCVideoPlayerStandard mJcVideoPlayerStandard;
    @BindView(R.id.mTitleBar)
    public TitleBar mTitleBar;

    private void playVideo(String videoUrl, String imageUrl) {
        mJcVideoPlayerStandard.setUp(videoUrl, 0, "");
        ImageLoader.loadImage(context, imageUrl, mJcVideoPlayerStandard.thumbImageView, R.drawable.ico_default_image);
    }

    @Override
    public void showResult(int code, Object data) {
        super.showResult(code, data);
        // The cast expects the presenter to deliver a CourseBean as data; any other type throws
        // ClassCastException here.
        course = (CourseBean) data;
        playVideo(course.videoUrl, course.coverPicUrl);
        // fixed tab mode
        tab.setTabMode(1);
        List<Fragment> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        titles.add("课程详情");
        // The details tab gets the loaded bean itself, while the recommend tab gets only the
        // course id and loads its own list.
        pages.add(new CourseDetailsFragment(course));
        titles.add("推荐课程");
        pages.add(new RecommendCourseFragment(courseId));
        setupPages(pages, titles);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_course_details);
    }

    @Override
    public void onBackPressed() {
        // When JCVideoPlayer.backPress() returns true, the back press is consumed and the activity stays
        // open.
        if (JCVideoPlayer.backPress()) return;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key matches the one CourseAdapter puts in its Bundle when a course row is tapped.
        courseId = intentExtras.getString("_ids");
        presenter = new CourseDetailPresenter(this);
        mTitleBar.enableBackButton(activity);
        mJcVideoPlayerStandard.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The listener is set through a static method, so it applies beyond this one player view.
        JCVideoPlayer.setJcUserAction(new PlayerEventLogger());
        // The load starts last, after the player and title bar are prepared, because showResult
        // uses the player.
        presenter.loadCourse(courseId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from releaseAllVideos() during teardown is swallowed, so onDestroy always completes.
        try {
            JCVideoPlayer.releaseAllVideos();
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Frees any playing video when the screen leaves the foreground, so playback does not go
        // on behind other screens.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
