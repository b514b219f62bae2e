/*
 * Removable tag chip that shows the text a BeGoodsTag gives for the context. Its delete icon
 * reports this view and the tag to a TagDeleteListener. Its selected flag is set through
 * setTvClick or flipped on each touch release.
 */
package com.valbevik.zspfsc.service.ui.aishoping.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.custom.tag.TagCheckable;
import com.valbevik.zspfsc.service.ui.aishoping.bean.BeGoodsTag;

public class TagVoiceView extends RelativeLayout implements TagCheckable {
    public boolean selected;
    private BeGoodsTag tag;

    public TagVoiceView(Context context, BeGoodsTag tag,TagDeleteListener listener) {
        super(context);
        this.tag = tag;
        // A null listener is allowed, and the delete click then does nothing.
        this.deleteListener = listener;
        this.initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_voice_tag, this);
        final TextView titleView = (TextView) findViewById(R.id.tv_msg);
        titleView.setText(tag.getTagText(getContext()));
        ImageView ivDelete = (ImageView) findViewById(R.id.ivDelete);
        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteListener != null) {
                    deleteListener.onDelete(TagVoiceView.this, tag);
                }
            }
        });
    }

    @Override
    public int getTagId() {
        // Uses the view's own id, so it is View.NO_ID unless an id was assigned.
        return this.getId();
    }

    @Override
    public boolean isChecked() {
        return false;
    }

    @Override
    public void setTvClick(boolean checked) {
        this.selected = checked;
        notifySelectionChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Every release flips the flag, even one that ends a drag. super.onTouchEvent still
            // receives the event afterwards.
            this.selected = !this.selected;
            notifySelectionChanged();
        }
        return super.onTouchEvent(event);
    }

    private void notifySelectionChanged() {
    }

    TagDeleteListener deleteListener;

    public interface TagDeleteListener {
        void onDelete(View view, BeGoodsTag tag);
    }

}
