/*
 * Shows courses in a RecyclerView as item_course_horizontal rows and opens the detail screen when
 * a row is tapped. Each bound row gets the cover image, title, click count and course hours, plus
 * at most two tag chips built at bind time. The click listener set in the constructor passes the
 * tapped course's id under "_ids". CourseDetailsActivity reads that same key in onCreate.
 */
package com.valbevik.zspfsc.service.ui.course;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.adapter.listener.OnItemClickListener;
import com.valbevik.zspfsc.service.bean.course.CourseBean;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.Arrays;
import java.util.List;

/**
 * 课程
 */

public class CourseAdapter extends BaseRecyclerAdapter<CourseBean> {


    public CourseAdapter(Context context, List<CourseBean> datas) {
        super(context, datas, R.layout.item_course_horizontal);
        setClickListener(new OnItemClickListener() {
            @Override
            protected void onItemClick(View v, int position) {
                CourseBean bean = CourseAdapter.this.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("_ids", bean.id);
                CourseAdapter.this.openActivityWithBundle(CourseDetailsActivity.class, bundle);
            }
        });
    }



    @Override
    public void convert(RecyclerViewHolder holder, CourseBean t, int p) {
        ImageView img = holder.findImageView(R.id.img);
        TextView tv_title = holder.findTextView(R.id.tv_title);
        LinearLayout flowLayout = (LinearLayout) holder.findView(R.id.flow_layout);
        TextView tv_clickNum = holder.findTextView(R.id.tv_clickNum);
        TextView tv_courseHours = holder.findTextView(R.id.tv_courseHours);
        ImageLoader.loadImage(context, t.getPicUrl(), img, R.drawable.ico_default_image);
        tv_title.setText(t.name);
        tv_clickNum.setText(t.clickNum);
        tv_courseHours.setText(t.courseHours);
        // All chips in a row share this one LayoutParams object, so the 20px right margin set
        // below applies to each of them.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Rows are recycled, so chips from the previous binding are cleared first; otherwise a
        // reused row would show the old course's tags followed by the new ones.
        flowLayout.removeAllViews();
        if (t.tag != null && t.tag.length > 0) {
            if (t.tag.length > 2) {
                // Writes the shortened array back into the bean, so this CourseBean keeps at most
                // two tags from now on. For example, tags A, B, C become A, B, and later binds or
                // other readers of the bean see only those two.
                t.tag = Arrays.copyOfRange(t.tag, 0, 2);
            }
            for (String tag : t.tag) {
                TextView textView = new TextView(context);
                textView.setText(tag);
                textView.setTextSize(10);
                textView.setPadding(20, 6, 20, 6);
                textView.setTextColor(context.getResources().getColor(R.color.col_white));
                layoutParams.setMargins(0, 0, 20, 0);
                textView.setBackground(context.getDrawable(R.drawable.bg_app_r18));
                textView.setLayoutParams(layoutParams);
                flowLayout.addView(textView);
            }
        }
    }

}
