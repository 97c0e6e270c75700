/*
 * Item listener for a more-visits list built from MoreArrItem entries. The tapped entry's unit id
 * and schedule ids go to showUnitSchedule, then moreVisitsDialog is dismissed.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zallatra.pkuszh.entity.DocDetal;

import java.util.List;

class DocHomepageActivity$7
  implements AdapterView.OnItemClickListener
{
  final DocHomepageActivity homepage;
  final List moreItems;

  DocHomepageActivity$7(DocHomepageActivity activity, List moreItems)
  {
    this.homepage = activity;
    this.moreItems = moreItems;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
  {
    // moreItems is a raw List, so each element is cast, and position must index the same list the
    // adapter shows.
    DocDetal.MoreArrItem moreArrItem = (DocDetal.MoreArrItem)this.moreItems.get(position);
    List<String> sch = moreArrItem.getSch();
    this.homepage.showUnitSchedule(moreArrItem.getUnit_id(), sch);
    this.homepage.moreVisitsDialog.dismiss();
  }
}
