/*
 * Shows a course's description tab: title, description, tag chips, click count, hours, the
 * teacher's photo, name and introduction, and the course's rich content list. The CourseBean
 * arrives only through the one-argument constructor. When the system re-creates the fragment with
 * the no-argument constructor, the course is null and the views stay as inflated.
 * GoodsDetailRenderer draws the content list into llDetails, and tvNull takes its place when the
 * list is empty.
 */
package com.valbevik.zspfsc.service.ui.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxFragment;
import com.valbevik.zspfsc.service.bean.course.CourseBean;
import com.valbevik.zspfsc.service.contants.MyFlowLayout;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoodsTextImg;
import com.valbevik.zspfsc.service.util.GoodsDetailRenderer;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

/**
 * 课程介绍
 */
public class CourseDetailsFragment extends FxFragment {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.flow_layout)
    MyFlowLayout flowLayout;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_clickNum)
    TextView tv_clickNum;
    @BindView(R.id.tv_courseHours)
    TextView tv_courseHours;
    @BindView(R.id.img_pic)
    ImageView img_pic;
    @BindView(R.id.tv_teacherName)
    TextView tv_teacherName;
    @BindView(R.id.tv_teacherIntroduce)
    TextView tv_teacherIntroduce;
    /**
     * Set only by the one-argument constructor and not stored in arguments, so it is lost when the
     * system re-creates the fragment.
     */
    CourseBean course;
    @BindView(R.id.ll)
    LinearLayout llDetails;
    @BindView(R.id.tv_null)
    public TextView tvNull;

    /**
     * Used by the system when it restores the fragment; the course is then not set.
     */
    public CourseDetailsFragment() {
    }

    public CourseDetailsFragment(CourseBean course) {
        this.course = course;
    }

    private void fillTags() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Clearing first means a repeated call to fillTags replaces the chips instead of adding
        // more.
        flowLayout.removeAllViews();
        // Every tag is shown here, with no two-tag limit; the flow layout is hidden when there are
        // no tags.
        if (course.tag != null && course.tag.length > 0) {
            flowLayout.setVisibility(View.VISIBLE);
            for (String tag : course.tag) {
                TextView textView = new TextView(getContext());
                textView.setText(tag);
                textView.setTextSize(10);
                textView.setPadding(20, 6, 20, 6);
                textView.setTextColor(getContext().getResources().getColor(R.color.col_white));
                // Each chip gets 2px on the left, 10px above and below and 20px on the right,
                // unlike the list rows, which use only a right margin.
                layoutParams.setMargins(2, 10, 20, 10);
                textView.setBackground(getContext().getDrawable(R.drawable.bg_app_r18));
                textView.setLayoutParams(layoutParams);
                flowLayout.addView(textView);
            }
        } else {
            flowLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        // Inflated with a null parent, so layout attributes on the root of fragment_course_details
        // are not resolved against a container.
        return inflater.inflate(R.layout.fragment_course_details, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment made through the no-argument constructor has no course, so nothing is filled
        // in.
        if (course == null) {
            return;
        }
        tv_title.setText(course.name);
        tv_content.setText(course.courseDes);
        fillTags();
        tv_clickNum.setText(course.clickNum);
        tv_courseHours.setText(course.courseHours);
        // The teacher photo falls back to ico_wd_tx rather than the default image used for course
        // covers.
        ImageLoader.loadImage(getContext(), course.teacherPicUrl, img_pic, R.drawable.ico_wd_tx);
        tv_teacherName.setText(course.teacherName);
        tv_teacherIntroduce.setText(course.teacherDes);
        List<BeGoodsTextImg> list = course.courseAppContentList;
        // Old content is removed before rendering; after that, exactly one of llDetails and tvNull
        // is visible.
        llDetails.removeAllViews();
        if (list.size() > 0) {
            llDetails.setVisibility(View.VISIBLE);
            tvNull.setVisibility(View.GONE);
            GoodsDetailRenderer.render(getContext(), list, llDetails);
        } else {
            tvNull.setVisibility(View.VISIBLE);
            llDetails.setVisibility(View.GONE);
        }
    }

}
