package com.zallatra.pkuszh.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that refuses emoji: typed or pasted text loses every character outside the Basic
 * Multilingual Plane and every symbol in the emoji blocks of it.
 */
public class ContainsEmojiEditText extends EditText {

	public ContainsEmojiEditText(Context context) {
		super(context);
		init();
	}

	public ContainsEmojiEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setFilters(new InputFilter[] { new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				StringBuilder kept = new StringBuilder();
				boolean dropped = false;
				for (int i = start; i < end; i++) {
					char c = source.charAt(i);
					if (isEmojiChar(c)) {
						dropped = true;
					} else {
						kept.append(c);
					}
				}
				return dropped ? kept.toString() : null;
			}
		} });
	}

	static boolean isEmojiChar(char c) {
		return Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0xFE0F || c == 0x200D;
	}
}
