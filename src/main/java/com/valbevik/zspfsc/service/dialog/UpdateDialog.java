/*
 * Shows an app update prompt with version, size and release notes, then switches to a progress
 * view while downloading. Construction inflates the layout, makes the dialog non-cancelable and
 * sets its window to 80% of the screen width; subclasses handle both buttons through
 * onDownloadClick and onCancelClick. Callers fill the texts with bindUpdateInfo, call
 * showDownloadingState when a download starts, and report progress with setProgressMax and
 * updateProgress.
 */
package com.valbevik.zspfsc.service.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.util.KeyboardUtil;

public abstract class UpdateDialog extends Dialog {
    private View rootLayout;
    private TextView versionView;
    private TextView sizeView;
    private TextView contentText;
    private TextView cancelButton;
    private TextView downloadButton;
    private View progressLayout;
    private View infoLayout;
    private TextView progressPercentView;
    private ProgressBar progressBar;
    private TextView updateStatusView;
    private int forceExit;
    private Context context;

    /**
     * bindUpdateInfo reads the context field, which the delegated constructor assigns before it
     * inflates the layout.
     */
    public UpdateDialog(Context context) {
        this(context, R.layout.dialog_fx_update);
        this.context = context;
    }

    /**
     * Must run before any setter, since they all use the views found here.
     */
    public void inflateLayout(int layout) {
        rootLayout = LayoutInflater.from(getContext()).inflate(layout, null);
        versionView = rootLayout.findViewById(R.id.update_verson);
        sizeView = rootLayout.findViewById(R.id.update_size);
        contentText = rootLayout.findViewById(R.id.update_content_tv);
        cancelButton = rootLayout.findViewById(R.id.update_caneln);
        downloadButton = rootLayout.findViewById(R.id.down_load);
        progressLayout = rootLayout.findViewById(R.id.pro_layout);
        infoLayout = rootLayout.findViewById(R.id.update_info);
        progressPercentView = rootLayout.findViewById(R.id.proNum);
        progressBar = rootLayout.findViewById(R.id.progressBar);
        updateStatusView = rootLayout.findViewById(R.id.update_tv);
        cancelButton.setOnClickListener(clickListener);
        downloadButton.setOnClickListener(clickListener);
        setContentView(rootLayout);
        // Back presses and outside taps cannot dismiss it, so the dialog stays until code
        // dismisses it, for example from a button handler.
        setCancelable(false);
    }

    /**
     * Initialized right after super(), before the constructor calls inflateLayout, so the buttons
     * get a non-null listener.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.update_caneln:
                    onCancelClick();
                    break;
                case R.id.down_load:
                    onDownloadClick();
                    break;
            }
        }
    };

    public void applyWindowParams() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Example: a 1080 px wide screen gives an 864 px wide dialog.
        params.width = (int) (KeyboardUtil.getScreenWidth(getContext()) * 0.8f);

        params.gravity = Gravity.CENTER;
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
        window.setAttributes(params);
    }

    public abstract void onDownloadClick();

    public abstract void onCancelClick();

    public void setProgressMax(int max) {
        progressBar.setMax(max);
    }

    public void updateProgress(int progress) {
        progressBar.setProgress(progress);
        // The label appends % to the raw value, so it matches the bar's fill only when the max is
        // 100.
        progressPercentView.setText(progress + "%");
        updateStatusView.setText("版本更新中...");
    }

    public void bindUpdateInfo(String ver, String size, String content, int isForce) {
        versionView.setText(ver);
        // Inserts size into a string resource as its format argument.
        sizeView.setText(context.getString(R.string.html_update_size, size));
        contentText.setText(content);
        forceExit = isForce;
        // Only a value of 1 labels the cancel button as exiting the app; any other value gives a
        // plain cancel label.
        if (isForce == 1) {
            cancelButton.setText("退出应用");
        } else {
            cancelButton.setText("取消");
        }
    }

    /**
     * Swaps the info area for the progress area and hides the download button so it cannot be
     * tapped again.
     */
    public void showDownloadingState() {
        infoLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        downloadButton.setVisibility(View.GONE);
    }

    /**
     * The window size is applied after setContentView has run inside inflateLayout.
     */
    public UpdateDialog(Context context, int layout) {
        super(context, R.style.transparentDialog);
        this.context = context;
        inflateLayout(layout);
        applyWindowParams();
    }
}
