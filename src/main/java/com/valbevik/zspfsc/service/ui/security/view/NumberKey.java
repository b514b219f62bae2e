/*
 * Keyboard view built from R.xml.number_key that listens to its own keys and types into the
 * PasswordInputEdt passed to setInput, which also disables that field. Only onKey does any work;
 * the other listener callbacks are empty.
 */
package com.valbevik.zspfsc.service.ui.security.view;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.util.AttributeSet;

import com.valbevik.zspfsc.service.R;

public class NumberKey extends KeyboardView implements KeyboardView.OnKeyboardActionListener {
	private PasswordInputEdt input;
	
	public NumberKey(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initKeyboard(context);
	}
	
	public NumberKey(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		initKeyboard(context);
	}
	
	private void initKeyboard(Context context) {
		Keyboard keyboard = new Keyboard(context, R.xml.number_key);
		setKeyboard(keyboard);
		setEnabled(true);
		setPreviewEnabled(false);
		setOnKeyboardActionListener(this);
	}

	public void setInput(PasswordInputEdt input) {
		this.input = input;
		
		input.setEnabled(false);
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		// input starts null, so setInput must be called before any key is pressed.
		Editable editable = input.getText();
		int start = editable.length();
		
		// 删除
		if(primaryCode == -5) {
			input.setDeleteText(false);
			return;
		}
		
		// Inserting at the current length always appends, and the key code is cast to a character,
		// so code 49 adds '1'.
		editable.insert(start, Character.toString((char) primaryCode));
	}

	@Override
	public void onPress(int primaryCode) {

	}

	@Override
	public void onRelease(int primaryCode) {

	}

	@Override
	public void onText(CharSequence text) {

	}

	@Override
	public void swipeDown() {

	}

	@Override
	public void swipeLeft() {

	}

	@Override
	public void swipeRight() {

	}

	@Override
	public void swipeUp() {

	}

}
