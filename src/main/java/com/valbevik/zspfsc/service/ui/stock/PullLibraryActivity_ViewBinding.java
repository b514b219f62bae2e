/*
 * Wires PullLibraryActivity to its layout. The constructor looks up each annotated view by id,
 * assigns it into the activity's fields and attaches the send button's click handler; unbind
 * reverses this. The one-argument constructor uses the window's decor view as the search root.
 */
package com.valbevik.zspfsc.service.ui.stock;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class PullLibraryActivity_ViewBinding extends FxActivity_ViewBinding {
    private PullLibraryActivity target;

    /**
     * Kept so unbind can remove the click listener from the send button.
     */
    private View pullButton;

    @UiThread
    public PullLibraryActivity_ViewBinding(PullLibraryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PullLibraryActivity_ViewBinding(final PullLibraryActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is of another type,
        // naming the quoted field in the message.
        target.tvOneMsg = Utils.findRequiredViewAsType(source, R.id.tvOneMsg, "field 'tvOneMsg'", TextView.class);
        target.tvTowMsg = Utils.findRequiredViewAsType(source, R.id.tvTowMsg, "field 'tvTowMsg'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.gridview_goods, "field 'listView'", ListView.class);
        target.tvLibraryTxt = Utils.findRequiredViewAsType(source, R.id.tv_library_txt, "field 'tvLibraryTxt'", TextView.class);
        target.tv_null = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tv_null'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_send, "method 'onPullOnClick'");
        pullButton = view;
        // Debouncing drops a repeated click that comes in right after the first, so a double tap
        // calls onPullOnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPullOnClick();
            }
        });
    }

    @Override
    public void unbind() {
        PullLibraryActivity target = this.target;
        // A second unbind fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
         {
            this.target = null;

            target.tvOneMsg = null;
            target.tvTowMsg = null;
            target.listView = null;
            target.tvLibraryTxt = null;
            target.tv_null = null;


            pullButton.setOnClickListener(null);
            pullButton = null;


        }
        // Base bindings are cleared after this class's own.
        super.unbind();
    }
}
