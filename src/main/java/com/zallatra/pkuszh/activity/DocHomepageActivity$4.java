/*
 * Tab switcher that stores the checked radio id in radioCheckedId and shows the matching section:
 * department info, schedule status, ask status or VIP status. Any other id leaves both the field
 * and the content unchanged. $17 reads radioCheckedId to decide whether to redraw after a refresh.
 */
package com.zallatra.pkuszh.activity;

import android.widget.RadioGroup;

class DocHomepageActivity$4
  implements RadioGroup.OnCheckedChangeListener
{
  final DocHomepageActivity homepage;

  DocHomepageActivity$4(DocHomepageActivity activity)
  {
    this.homepage = activity;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId)
  {
    switch (checkedId)
    {
    case 2131624997:
      this.homepage.radioCheckedId = 2131624997;
      this.homepage.showDepartmentInfo();
      break;
    case 2131624998:
      this.homepage.radioCheckedId = 2131624998;
      this.homepage.showScheduleStatus();
      break;
    case 2131624999:
      this.homepage.radioCheckedId = 2131624999;
      this.homepage.showAskStatus();
      break;
    case 2131625000:
      this.homepage.radioCheckedId = 2131625000;
      this.homepage.showVipStatus();
      break;
    default:
      break;
    }
  }
}
