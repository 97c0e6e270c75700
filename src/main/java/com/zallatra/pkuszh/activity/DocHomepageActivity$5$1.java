/*
 * Item click in the more-visits department list. It copies the picked ListAllItem's department and
 * unit names into the views captured by $5, then shows either its prompt or its schedule rows.
 * Status zeroFlag hides the schedule and shows the prompt, oneFlag fills the schedule through
 * fillScheduleItems, and any other status changes only the names. The dialog is dismissed in every
 * case.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zallatra.pkuszh.entity.DocDetal;

class DocHomepageActivity$5$1
  implements AdapterView.OnItemClickListener
{
  final DocHomepageActivity$5 parent;

  DocHomepageActivity$5$1(DocHomepageActivity$5 parent)
  {
    this.parent = parent;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
  {
    // position indexes depItems directly, so the list must still be the one the adapter displayed.
    DocDetal.ListAllItem listAllItem = this.parent.activity.depItems.get(position);
    this.parent.depView.setText(listAllItem.getDep_name());
    this.parent.unitView.setText(listAllItem.getUnit_name());
    if (listAllItem.getStatus().equals(this.parent.activity.zeroFlag))
    {
      this.parent.scheduleLayout.setVisibility(View.GONE);
      this.parent.promptView.setVisibility(View.VISIBLE);
      this.parent.promptView.setText(listAllItem.getPrompt());
    }
    else if (listAllItem.getStatus().equals(this.parent.activity.oneFlag))
    {
      this.parent.scheduleLayout.setVisibility(View.VISIBLE);
      this.parent.promptView.setVisibility(View.GONE);
      this.parent.activity.fillScheduleItems(this.parent.scheduleLayout, listAllItem.getList());
    }
    this.parent.activity.moreVisitsDialog.dismiss();
  }
}
