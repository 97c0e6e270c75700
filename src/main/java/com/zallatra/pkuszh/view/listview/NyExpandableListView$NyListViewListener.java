/*
 * Callbacks from NyExpandableListView: onLoadMore when loading starts, and onRefresh on a release
 * past the header threshold.
 */
package com.zallatra.pkuszh.view.listview;

public interface NyExpandableListView$NyListViewListener {
    public void onLoadMore();

    public void onRefresh();
}
