/*
 * Connects StockLocationActivity to its layout. It finds the room label, the seat grid and the
 * empty message under the given root and stores them in the activity's fields. Clicks on both the
 * room label and the empty message go to onSelClick through debounced listeners. The bindings keep
 * references to those two clickable views so that unbind can remove their listeners. unbind clears
 * everything once and throws if it is called again.
 */
package com.valbevik.zspfsc.service.ui.stock;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;
import com.valbevik.zspfsc.service.ui.stock.view.SeatTable;

public class StockLocationActivity_ViewBinding extends FxActivity_ViewBinding {
    private StockLocationActivity target;
    private View libraryView;
    private View nullView;

    @UiThread
    public StockLocationActivity_ViewBinding(StockLocationActivity target) {
        // The decor view is used as the search root, so the layout must already be set on the
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StockLocationActivity_ViewBinding(final StockLocationActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvLibrary, "field 'tvLibrary' and method 'onSelClick'");
        target.tvLibrary = Utils.castView(view, R.id.tvLibrary, "field 'tvLibrary'", TextView.class);
        libraryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelClick(v);
            }
        });
        target.seatView = Utils.findRequiredViewAsType(source, R.id.seatView, "field 'seatView'", SeatTable.class);
        // The empty message is both a field and a click target, so tapping it opens the same
        // picker as the room label.
        view = Utils.findRequiredView(source, R.id.tv_null, "field 'tvNull' and method 'onSelClick'");
        target.tvNull = Utils.castView(view, R.id.tv_null, "field 'tvNull'", TextView.class);
        nullView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        StockLocationActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLibrary = null;
        target.seatView = null;
        target.tvNull = null;

        libraryView.setOnClickListener(null);
        libraryView = null;
        nullView.setOnClickListener(null);
        nullView = null;

        super.unbind();
    }
}
