/*
 * Shows one guide page: the image whose resource id arrives in the arguments. On the last page,
 * tapping the image ends the guide.
 */
package com.valbevik.zspfsc.service.ui.first.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxFragment;
import com.valbevik.zspfsc.service.ui.first.WelcomeActivity;

/**
 * 欢迎界面
 *
 */

public class WelcomeFragment extends FxFragment {
    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fr_welcome, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The last page is found from the host's pageCount. The host must therefore be
        // WelcomeActivity, and its ids must already be stored when pages are created.
        if (arguments.getInt("position") == ((WelcomeActivity) getActivity()).pageCount - 1) {
            rootView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ((WelcomeActivity) getActivity()).onGuideFinished();
                }
            });
        }

        // The root of the inflated layout must itself be an ImageView for this cast.
        ImageView iv = (ImageView) rootView;
        iv.setImageResource(arguments.getInt("id"));
    }
}
