/*
 * Tracks whether the doc list is idle and redraws the rows when scrolling stops.
 */
package com.zallatra.pkuszh.activity;

import android.widget.AbsListView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.util.Until;

class MyselfDocListActivity$2 implements AbsListView.OnScrollListener {
  final MyselfDocListActivity activity;
  
   MyselfDocListActivity$2(MyselfDocListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
  
  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    // State 0 is the idle scroll state; any other state clears isIdle.
    if (scrollState == 0)
    {
      this.activity.isIdle = true;
      this.activity.adapter.notifyDataSetChanged();
      // The no-more toast shows only after load-more has run out of pages and the last row is
      // visible, e.g. count 11 with last visible position 10.
      if ((this.activity.noMoreData) && (this.activity.loadingMore) && 
              (view.getLastVisiblePosition() == view.getCount() - 1)) {
        Until.showToast(this.activity.activity, this.activity.getString(R.string.no_new_doclist_msg));
      }
    }
    else
    {
      this.activity.isIdle = false;
    }
  }
}
