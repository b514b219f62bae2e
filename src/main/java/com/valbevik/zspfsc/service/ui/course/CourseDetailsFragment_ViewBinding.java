/*
 * Attaches CourseDetailsFragment's ten view fields to views found by id under the fragment's root
 * view, after the base fragment binding has done its own part, and sets the same fields back to
 * null in unbind.
 */
package com.valbevik.zspfsc.service.ui.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxFragment_ViewBinding;
import com.valbevik.zspfsc.service.contants.MyFlowLayout;

public class CourseDetailsFragment_ViewBinding extends FxFragment_ViewBinding {
    private CourseDetailsFragment target;

    @UiThread
    public CourseDetailsFragment_ViewBinding(CourseDetailsFragment target, View source) {
        super(target, source);
        this.target = target;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // Here flow_layout must be a MyFlowLayout, while CourseAdapter reads the same id from its
        // row layout as a plain LinearLayout.
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", MyFlowLayout.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_clickNum = Utils.findRequiredViewAsType(source, R.id.tv_clickNum, "field 'tv_clickNum'", TextView.class);
        target.tv_courseHours = Utils.findRequiredViewAsType(source, R.id.tv_courseHours, "field 'tv_courseHours'", TextView.class);
        target.img_pic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'img_pic'", ImageView.class);
        target.tv_teacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacherName, "field 'tv_teacherName'", TextView.class);
        target.tv_teacherIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_teacherIntroduce, "field 'tv_teacherIntroduce'", TextView.class);
        target.llDetails = Utils.findRequiredViewAsType(source, R.id.ll, "field 'llDetails'", LinearLayout.class);
        target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    }

    @Override
    public void unbind() {
        CourseDetailsFragment target = this.target;
        // A second unbind throws instead of doing nothing, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_title = null;
        target.flowLayout = null;
        target.tv_content = null;
        target.tv_clickNum = null;
        target.tv_courseHours = null;
        target.img_pic = null;
        target.tv_teacherName = null;
        target.tv_teacherIntroduce = null;
        target.llDetails = null;
        target.tvNull = null;
        // The fragment's own fields are cleared before the base binding unbinds its fields.
        super.unbind();
    }
}
