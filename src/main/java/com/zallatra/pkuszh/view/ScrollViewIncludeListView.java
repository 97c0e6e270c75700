package com.zallatra.pkuszh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView placed inside a ScrollView: it measures to the full height of its rows, so the
 * ScrollView does the scrolling.
 */
public class ScrollViewIncludeListView extends ListView {

	public ScrollViewIncludeListView(Context context) {
		super(context);
	}

	public ScrollViewIncludeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
