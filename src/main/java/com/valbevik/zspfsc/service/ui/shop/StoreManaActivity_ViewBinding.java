/*
 * Binds StoreManaActivity's layout views to its fields and attaches its click handlers. The
 * constructor looks up each required view by id and casts it to the field's type. For clickable
 * views it also keeps the raw View and installs a DebouncingOnClickListener that forwards to
 * target.onClick. unbind reverses this: it nulls every field, detaches and drops each kept view's
 * listener, then clears the base binding. unbind can run only once per binding, since a second
 * call throws.
 */
package com.valbevik.zspfsc.service.ui.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class StoreManaActivity_ViewBinding extends FxActivity_ViewBinding {
  /**
   * Held until unbind; a null here marks the binding as already cleared.
   */
  private StoreManaActivity target;

  /**
   * These raw views are kept only so that unbind can remove the listeners installed on them.
   */
  private View viewStoreContent;

  private View viewImgIndex;

  private View viewImgDele;

  private View viewImgBack;

  private View viewImgDeleBack;

  private View viewImgLocation;

  @UiThread
  public StoreManaActivity_ViewBinding(StoreManaActivity target) {
    // Uses the window's decor view as the root that is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreManaActivity_ViewBinding(final StoreManaActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", EditText.class);
    target.tvStoreSim = Utils.findRequiredViewAsType(source, R.id.tv_store_sim, "field 'tvStoreSim'", EditText.class);
    target.tvConcat = Utils.findRequiredViewAsType(source, R.id.tv_concat, "field 'tvConcat'", EditText.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", EditText.class);
    // A view that is both a field and a click target is fetched once and then cast. The
    // description names both uses for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_store_content, "field 'tvStoreContent' and method 'onClick'");
    target.tvStoreContent = Utils.castView(view, R.id.tv_store_content, "field 'tvStoreContent'", TextView.class);
    viewStoreContent = view;
    // The debouncing listener ignores a tap that closely follows another, so a double tap does not
    // open two pickers or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_markets = Utils.findRequiredViewAsType(source, R.id.tv_markets, "field 'tv_markets'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_index, "field 'imgIndex' and method 'onClick'");
    target.imgIndex = Utils.castView(view, R.id.img_index, "field 'imgIndex'", ImageView.class);
    viewImgIndex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_dele, "field 'imgDele' and method 'onClick'");
    target.imgDele = Utils.castView(view, R.id.img_dele, "field 'imgDele'", ImageView.class);
    viewImgDele = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_dele_back, "field 'imgDeleBack' and method 'onClick'");
    target.imgDeleBack = Utils.castView(view, R.id.img_dele_back, "field 'imgDeleBack'", ImageView.class);
    viewImgDeleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.xcList = Utils.findRequiredViewAsType(source, R.id.xcList, "field 'xcList'", RecyclerView.class);
    // img_location has no field, so only its listener is bound.
    view = Utils.findRequiredView(source, R.id.img_location, "method 'onClick'");
    viewImgLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreManaActivity target = this.target;
    // A second unbind fails at once instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreName = null;
    target.tvStoreSim = null;
    target.tvConcat = null;
    target.tvPhoneNum = null;
    target.tvStoreContent = null;
    target.tv_markets = null;
    target.address = null;
    target.imgIndex = null;
    target.imgDele = null;
    target.imgBack = null;
    target.imgDeleBack = null;
    target.xcList = null;

    // Removing the listeners stops these views from referencing the activity through target.
    viewStoreContent.setOnClickListener(null);
    viewStoreContent = null;
    viewImgIndex.setOnClickListener(null);
    viewImgIndex = null;
    viewImgDele.setOnClickListener(null);
    viewImgDele = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgDeleBack.setOnClickListener(null);
    viewImgDeleBack = null;
    viewImgLocation.setOnClickListener(null);
    viewImgLocation = null;

    // The base binding is cleared last, after this class's own views.
    super.unbind();
  }
}
