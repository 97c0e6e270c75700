/*
 * Pull-to-refresh callback that sets the activity's depViewVisible flag to true before calling
 * loadSchedule, so the flag is already set when the reload starts.
 */
package com.zallatra.pkuszh.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class DocHomepageActivity$1
  implements SwipeRefreshLayout.OnRefreshListener
{
  final DocHomepageActivity activity;

  DocHomepageActivity$1(DocHomepageActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onRefresh()
  {
    this.activity.depViewVisible = true;
    this.activity.loadSchedule();
  }
}
