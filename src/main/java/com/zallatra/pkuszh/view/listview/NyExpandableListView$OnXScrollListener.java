/*
 * Scroll listener that also gets onXScroll during a header drag and on every scroll-back animation
 * step.
 */
package com.zallatra.pkuszh.view.listview;

import android.view.View;
import android.widget.AbsListView;

public interface NyExpandableListView$OnXScrollListener extends AbsListView.OnScrollListener {
    public void onXScroll(View view);
}
