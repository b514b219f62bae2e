/*
 * Connects CourseDetailsActivity's title bar and video player fields to views by id, on top of the
 * bindings the base tab binding makes, and clears them again in unbind.
 */
package com.valbevik.zspfsc.service.ui.course;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseTabActivity_ViewBinding;
import com.valbevik.zspfsc.service.custom.TitleBar;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class CourseDetailsActivity_ViewBinding extends BaseTabActivity_ViewBinding {
    private CourseDetailsActivity target;

    @UiThread
    public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
        // With only an activity given, the window's decor view is the root under which the views
        // are searched.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        CourseDetailsActivity target = this.target;
        // unbind works once; a second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTitleBar = null;
        target.mJcVideoPlayerStandard = null;
        super.unbind();
    }

    @UiThread
    public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", TitleBar.class);
        // findRequiredViewAsType fails with an exception naming the field if the id is absent or
        // the view has a different type.
        target.mJcVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.jc_video, "field 'mJcVideoPlayerStandard'", JCVideoPlayerStandard.class);
    }
}
