/*
 * One-shot layout listener. Once the header content is first laid out, it records that height as
 * the refresh threshold, then unregisters so later layouts leave the threshold alone.
 */
package com.zallatra.pkuszh.view.listview;

import android.view.ViewTreeObserver;

class NyExpandableListView$1 implements ViewTreeObserver.OnGlobalLayoutListener {
    final NyExpandableListView listView;

    NyExpandableListView$1(NyExpandableListView nyExpandableListView) {
        this.listView = nyExpandableListView;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        this.listView.headerHeight = this.listView.refreshLayout.getHeight();
        this.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
