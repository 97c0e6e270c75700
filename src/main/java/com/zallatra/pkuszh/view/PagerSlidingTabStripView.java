package com.zallatra.pkuszh.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The PagerSlidingTabStrip under the name the hospital home page and the comment pages use.
 */
public class PagerSlidingTabStripView extends PagerSlidingTabStrip {

	public PagerSlidingTabStripView(Context context) {
		super(context);
	}

	public PagerSlidingTabStripView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
