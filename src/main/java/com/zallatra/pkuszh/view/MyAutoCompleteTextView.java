/*
 * Changes only the threshold check; the adapter's filtering and the dropdown behave as in
 * AutoCompleteTextView.
 */
package com.zallatra.pkuszh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * AutoCompleteTextView that offers its suggestions from the first character typed.
 */
public class MyAutoCompleteTextView extends AutoCompleteTextView {

	public MyAutoCompleteTextView(Context context) {
		super(context);
	}

	public MyAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean enoughToFilter() {
		// Any non-empty text passes, whatever threshold is set in XML or code.
		return getText().length() > 0;
	}
}
