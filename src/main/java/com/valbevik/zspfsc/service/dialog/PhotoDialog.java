/*
 * Offers camera, photo and cancel buttons, reports the tapped one to a PhotoPickListener, then
 * closes. The listener-taking constructor delegates to the theme constructor, which inflates the
 * layout and wires all three buttons to one shared click listener.
 */
package com.valbevik.zspfsc.service.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.util.image.picker.PhotoPickListener;

/**
 * 选择图片弹窗
 */
public class PhotoDialog extends Dialog {
    private PhotoPickListener listener;

    public PhotoDialog(Context context, PhotoPickListener listener) {
        this(context, R.style.transparentDialog);
        this.listener = listener;
    }

    /**
     * A field initializer runs right after super(), so this listener exists before the constructor
     * calls setupViews.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_camera:
                    listener.onCamera();
                    break;
                case R.id.btn_cancel:
                    listener.onCancel();
                    break;
                case R.id.btn_photo:
                    listener.onPhoto();
                    break;
            }
            // Every button closes the dialog after its callback.
            dismiss();
        }
    };

    private void setupViews() {
        // Tapping outside does not close it.
        setCanceledOnTouchOutside(false);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_photo, null);

        view.findViewById(R.id.btn_camera).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_cancel).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_photo).setOnClickListener(clickListener);

        setContentView(view);
    }

    public PhotoDialog(Context context, int themeStyle) {
        super(context, themeStyle);
        setupViews();
    }
}
