/*
 * Attaches seventeen layout views to SystemActivity's fields by id, and clears them again in
 * unbind. Each lookup is required, so the layout must contain every id before construction. No
 * click listeners are wired here; SystemActivity attaches its own.
 */
package com.valbevik.zspfsc.service.ui.print;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity_ViewBinding;

public class SystemActivity_ViewBinding extends FxActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private SystemActivity target;

  @UiThread
  public SystemActivity_ViewBinding(SystemActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemActivity_ViewBinding(SystemActivity target, View source) {
    // The parent binds its fields first, before this class's lookups.
    super(target, source);

    this.target = target;

    // A missing id, or a view of another type, fails with the quoted field name instead of leaving
    // the field null.
    target.group1 = Utils.findRequiredViewAsType(source, R.id.group1, "field 'group1'", RadioGroup.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.rbReim = Utils.findRequiredViewAsType(source, R.id.rb_reim, "field 'rbReim'", RadioButton.class);
    target.rbZhengs = Utils.findRequiredViewAsType(source, R.id.rb_zhengs, "field 'rbZhengs'", RadioButton.class);
    target.ll_paperType = Utils.findRequiredViewAsType(source, R.id.ll_paperType, "field 'll_paperType'", LinearLayout.class);
    target.rg_paperType = Utils.findRequiredViewAsType(source, R.id.rg_paperType, "field 'rg_paperType'", RadioGroup.class);
    target.rb_paperType1 = Utils.findRequiredViewAsType(source, R.id.rb_paperType1, "field 'rb_paperType1'", RadioButton.class);
    target.rb_paperType2 = Utils.findRequiredViewAsType(source, R.id.rb_paperType2, "field 'rb_paperType2'", RadioButton.class);
    target.rb_paperType3 = Utils.findRequiredViewAsType(source, R.id.rb_paperType3, "field 'rb_paperType3'", RadioButton.class);
    target.ll_thermalType = Utils.findRequiredViewAsType(source, R.id.ll_thermalType, "field 'll_thermalType'", LinearLayout.class);
    target.rg_thermalType = Utils.findRequiredViewAsType(source, R.id.rg_thermalType, "field 'rg_thermalType'", RadioGroup.class);
    target.rb_thermalType1 = Utils.findRequiredViewAsType(source, R.id.rb_thermalType1, "field 'rb_thermalType1'", RadioButton.class);
    target.rb_thermalType2 = Utils.findRequiredViewAsType(source, R.id.rb_thermalType2, "field 'rb_thermalType2'", RadioButton.class);
    target.switchTextMax = Utils.findRequiredViewAsType(source, R.id.switch_text_max, "field 'switchTextMax'", Switch.class);
    target.swcVoice = Utils.findRequiredViewAsType(source, R.id.switch_voice, "field 'swcVoice'", Switch.class);
    target.swcShark = Utils.findRequiredViewAsType(source, R.id.switch_shark, "field 'swcShark'", Switch.class);
    target.swcZxing = Utils.findRequiredViewAsType(source, R.id.switch_zxing, "field 'swcZxing'", Switch.class);
  }

  @Override
  public void unbind() {
    SystemActivity target = this.target;
    // Calling unbind twice fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind; code that reads them
    // afterwards gets null.
    target.group1 = null;
    target.editText = null;
    target.rbReim = null;
    target.rbZhengs = null;
    target.ll_paperType = null;
    target.rg_paperType = null;
    target.rb_paperType1 = null;
    target.rb_paperType2 = null;
    target.rb_paperType3 = null;
    target.ll_thermalType = null;
    target.rg_thermalType = null;
    target.rb_thermalType1 = null;
    target.rb_thermalType2 = null;
    target.switchTextMax = null;
    target.swcVoice = null;
    target.swcShark = null;
    target.swcZxing = null;

    // Parent bindings are cleared after this class's own, reversing the order of construction.
    super.unbind();
  }
}
