/*
 * ButterKnife binding for BaseTabFragment. The title bar and pager are required; the tabs, speech
 * button, search box and search row are optional and stay null when the layout lacks them. That
 * null case is exactly what initSearch checks before enabling search. unbind sets all six fields
 * to null before releasing the parent binding, and throws on a second call.
 */
package com.valbevik.zspfsc.service.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.custom.TitleBar;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;
import com.google.android.material.tabs.TabLayout;

public class BaseTabFragment_ViewBinding extends FxFragment_ViewBinding {
  private BaseTabFragment target;

  @UiThread
  public BaseTabFragment_ViewBinding(BaseTabFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", TitleBar.class);
    target.tab = Utils.findOptionalViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.vSpeech = Utils.findOptionalViewAsType(source, R.id.vSpeechOrder, "field 'vSpeech'", ImageView.class);
    target.etSeek = Utils.findOptionalViewAsType(source, R.id.et_seek, "field 'etSeek'", ClearEditText.class);
    target.rl_edit = Utils.findOptionalViewAsType(source, R.id.rl_edit, "field 'rl_edit'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BaseTabFragment target = this.target;
    // target doubles as the bound flag: setting it to null first makes any later unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.tab = null;
    target.viewPager = null;
    target.vSpeech = null;
    target.etSeek = null;
    target.rl_edit = null;

    super.unbind();
  }
}
