/*
 * Item listener for the schedule popup list. The tapped SchDetlItem proceeds only if
 * hasMatchingParts returns false for its num and the user is logged in. It then records the event,
 * opens DoConfirmActivity with the schedule, unit, department and time extras, and closes
 * popupWindow. Otherwise the tap does nothing here.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zallatra.pkuszh.entity.SchDetlItem;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

import java.util.List;

class DocHomepageActivity$9
  implements AdapterView.OnItemClickListener
{
  final DocHomepageActivity homepage;
  final List schDetlItems;

  DocHomepageActivity$9(DocHomepageActivity activity, List schDetlItems)
  {
    this.homepage = activity;
    this.schDetlItems = schDetlItems;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
  {
    SchDetlItem schDetlItem = (SchDetlItem)this.schDetlItems.get(position);
    // The && evaluates left to right, so ensureLoggedIn is called only after hasMatchingParts
    // returns false.
    if (!this.homepage.hasMatchingParts(schDetlItem.getNum()) && ApplicationUtil.ensureLoggedIn(this.homepage.activity))
    {
      UmengMobclickAgentUntil.recordEvent(this.homepage.activity, "doc_home_page_bt_go_registration_select_sch");
      Intent intent = new Intent(this.homepage.activity, DoConfirmActivity.class);
      intent.putExtra("sch_id", schDetlItem.getSch_id());
      intent.putExtra("unit_id", schDetlItem.getUnit_id());
      // The dep_id extra comes from getDetl_id.
      intent.putExtra("dep_id", schDetlItem.getDetl_id());
      intent.putExtra("startTime", schDetlItem.getBegin_time());
      intent.putExtra("endTime", schDetlItem.getEnd_time());
      this.homepage.startActivity(intent);
      // The popup is closed only on the accepted path, so it stays open when an item is rejected.
      this.homepage.popupWindow.dismiss();
    }
  }
}
