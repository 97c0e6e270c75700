/*
 * Forwards every scroll change to one listener and passes on only the new top offset. The
 * horizontal and previous offsets are dropped.
 */
package com.zallatra.pkuszh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its vertical scroll position to one listener.
 */
public class MyScrollview extends ScrollView {

	public interface OnMyScrollListener {
		void onScrollChanged(int scrollY);
	}

	/**
	 * Only one listener is held: setting another replaces it, and null stops the reports.
	 */
	private OnMyScrollListener listener;

	public MyScrollview(Context context) {
		super(context);
	}

	public MyScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMyOnScrollListener(OnMyScrollListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Calling super first keeps ScrollView's own scroll-change handling before the listener
		// runs.
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener != null) {
			listener.onScrollChanged(t);
		}
	}
}
