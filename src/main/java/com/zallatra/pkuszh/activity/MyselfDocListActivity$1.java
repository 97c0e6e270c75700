/*
 * Pull-to-refresh and load-more callbacks for the doc list, both fetching through loadDocList with
 * isManual false: load more asks for the next page (page 2 after 1) and sets loadingMore, refresh
 * goes back to page 1 and clears it.
 */
package com.zallatra.pkuszh.activity;

import com.zallatra.pkuszh.view.listview.NyListView;

class MyselfDocListActivity$1 implements NyListView.NyListViewListener {
  final MyselfDocListActivity activity;
  
   MyselfDocListActivity$1(MyselfDocListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onLoadMore()
  {
    this.activity.pageNo = (1 + this.activity.pageNo);
    this.activity.loadingMore = true;
    this.activity.loadDocList(String.valueOf(this.activity.pageNo), false);
  }
  
  @Override
  public void onRefresh()
  {
    this.activity.pageNo = 1;
    this.activity.loadingMore = false;
    this.activity.loadDocList(String.valueOf(this.activity.pageNo), false);
  }
}
