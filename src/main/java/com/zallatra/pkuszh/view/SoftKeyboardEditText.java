package com.zallatra.pkuszh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * EditText of the reply bar: the back key that closes the soft keyboard also takes the focus
 * away, so the page's focus listener sees the input end.
 */
public class SoftKeyboardEditText extends EditText {

	public SoftKeyboardEditText(Context context) {
		super(context);
	}

	public SoftKeyboardEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			clearFocus();
		}
		return super.onKeyPreIme(keyCode, event);
	}
}
