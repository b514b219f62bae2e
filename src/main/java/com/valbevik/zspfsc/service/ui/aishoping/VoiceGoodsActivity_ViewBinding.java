/*
 * Connects VoiceGoodsActivity's speech view, toolbar text, tag group and edit text to views found
 * under a root, and routes clicks on tool_right and btnSubmit to onButClick through debounced
 * listeners. unbind reverses each step, nulling the activity fields and removing both click
 * listeners, then lets the parent class release its own bindings.
 */
package com.valbevik.zspfsc.service.ui.aishoping;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.custom.tag.TagGroup;
import com.valbevik.zspfsc.service.ui.aishoping.view.SpeechView;

public class VoiceGoodsActivity_ViewBinding extends FxActivity_ViewBinding {
    private VoiceGoodsActivity target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    private View toolRightView;
    private View submitView;

    @UiThread
    public VoiceGoodsActivity_ViewBinding(VoiceGoodsActivity target) {
        // The decor view is the search root, so the activity's layout must be in place first.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        VoiceGoodsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first means a repeated unbind throws instead of touching fields that
            // are already null.
            this.target = null;
            target.speechView = null;
            target.toolRight = null;
            target.tagGroup = null;
            target.editText = null;
            toolRightView.setOnClickListener(null);
            toolRightView = null;
            submitView.setOnClickListener(null);
            submitView = null;
            super.unbind();
        }
    }

    @UiThread
    public VoiceGoodsActivity_ViewBinding(VoiceGoodsActivity target, View source) {
        super(target, source);
        this.target = target;
        target.speechView = Utils.findRequiredViewAsType(source, R.id.speechView, "field 'speechView'", SpeechView.class);
        // tool_right is looked up once and serves both as the toolRight field and as a click
        // source.
        View toolRightView = Utils.findRequiredView(source, R.id.tool_right, "field 'toolRight' and method 'onButClick'");
        target.toolRight = Utils.castView(toolRightView, R.id.tool_right, "field 'toolRight'", TextView.class);
        this.toolRightView = toolRightView;
        toolRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButClick(view);
            }
        });
        target.tagGroup = Utils.findRequiredViewAsType(source, R.id.tagGroup, "field 'tagGroup'", TagGroup.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
        // btnSubmit has no field in the activity; it is bound only for its click.
        View submitView = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onButClick'");
        this.submitView = submitView;
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButClick(view);
            }
        });
    }
}
