/*
 * Click listener for one schedule row. It saves the tapped view as anchorView, then branches on
 * the row's Y_state. With oneFlag it records the event and opens the schedule for the row's unit
 * and sch ids. With twoFlag it lists the alternative visits in more_arr. Any other state only sets
 * anchorView.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;

import com.zallatra.pkuszh.entity.DocDetal;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

import java.util.List;

class DocHomepageActivity$6
  implements View.OnClickListener
{
  final DocHomepageActivity homepage;
  final DocDetal.ListItem listItem;

  DocHomepageActivity$6(DocHomepageActivity activity, DocDetal.ListItem listItem)
  {
    this.homepage = activity;
    this.listItem = listItem;
  }

  @Override
  public void onClick(View view)
  {
    this.homepage.anchorView = view;
    if (this.homepage.isSameState(this.listItem.getY_state(), this.homepage.oneFlag))
    {
      UmengMobclickAgentUntil.recordEvent(this.homepage.activity, "doc_home_page_bt_go_registration");
      List<String> sch = this.listItem.getSch();
      this.homepage.showUnitSchedule(this.listItem.getUnit_id(), sch);
    }
    else if (this.homepage.isSameState(this.listItem.getY_state(), this.homepage.twoFlag))
    {
      this.homepage.showMoreVisits(this.listItem.getMore_arr());
    }
  }
}
