/*
 * Footer tap handler that is installed only while load-more is enabled; a tap starts loading just
 * as a pull past the threshold does.
 */
package com.zallatra.pkuszh.view.listview;

import android.view.View;

class NyExpandableListView$2 implements View.OnClickListener {
    final NyExpandableListView listView;

    NyExpandableListView$2(NyExpandableListView nyListView) {
        this.listView = nyListView;
    }

    @Override
    public void onClick(View v) {
        this.listView.startLoadMore();
    }
}
