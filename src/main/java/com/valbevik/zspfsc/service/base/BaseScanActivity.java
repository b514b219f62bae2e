/*
 * Activity base that sends hardware key events to a ScanCodeReader while AppConfig.isUpdating is
 * set, so keystrokes from a scanner are collected instead of being typed into the UI. isSystemKey
 * decides which keys keep normal dispatch; every other key goes to the reader and is consumed.
 */
package com.valbevik.zspfsc.service.base;

import android.view.KeyEvent;
import android.widget.EditText;

import com.valbevik.zspfsc.service.contants.AppConfig;
import com.valbevik.zspfsc.service.util.ScanCodeReader;

public abstract class BaseScanActivity extends FxActivity implements ScanCodeReader.ScanListener {

  protected EditText inputEdit;
  private ScanCodeReader scanHelper;

  @Override
  protected void initViews() {
    scanHelper = new ScanCodeReader(this);
  }

  public boolean isSystemKey(KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_DEL || event.getKeyCode() == KeyEvent.KEYCODE_SEARCH || event.getKeyCode() == KeyEvent.KEYCODE_FORWARD_DEL || event.getKeyCode() == KeyEvent.KEYCODE_NUM_LOCK || event.getKeyCode() == KeyEvent.KEYCODE_CAPS_LOCK || event.getKeyCode() == KeyEvent.KEYCODE_BREAK) {
      return true;
    }
    // Keys still reach the reader when focus is on inputEdit or on no EditText at all. Any other
    // focused EditText receives them normally.
    if (getCurrentFocus() != null && getCurrentFocus() instanceof EditText) {
      if (inputEdit == null) {
        return true;// 判断页面是否有编辑输入框，有的话，采集的数据上传到输入框
      } else return getCurrentFocus().getId() != inputEdit.getId();// 判断当前输入框是否为页面输入框
    }
    return false;
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    if (!AppConfig.isUpdating) return super.dispatchKeyEvent(event);
    if (isSystemKey(event)) return super.dispatchKeyEvent(event);
    else scanHelper.onKeyEvent(event);
    return true;
  }

}
