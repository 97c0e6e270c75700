package com.zallatra.pkuszh.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same full-height ListView as ScrollViewIncludeListView, under the name other layouts use.
 */
public class ScrollViewIncludeListView2 extends ScrollViewIncludeListView {

	public ScrollViewIncludeListView2(Context context) {
		super(context);
	}

	public ScrollViewIncludeListView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
