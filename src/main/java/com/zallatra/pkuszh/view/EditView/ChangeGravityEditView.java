package com.zallatra.pkuszh.view.EditView;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

/**
 * EditText of the form rows: while empty its hint sits at the left, once it holds text the text
 * lines up at the right like the other rows' values.
 */
public class ChangeGravityEditView extends EditText {

	public ChangeGravityEditView(Context context) {
		super(context);
		init();
	}

	public ChangeGravityEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		updateGravity();
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				updateGravity();
			}
		});
	}

	private void updateGravity() {
		setGravity(Gravity.CENTER_VERTICAL | (length() == 0 ? Gravity.LEFT : Gravity.RIGHT));
	}
}
