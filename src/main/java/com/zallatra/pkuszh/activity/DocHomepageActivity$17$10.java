/*
 * Dialog button handler that loads the schedule again through owner.homepage.loadSchedule and then
 * dismisses the dialog.
 */
package com.zallatra.pkuszh.activity;

import com.zallatra.pkuszh.util.CustomAlertDialog;

class DocHomepageActivity$17$10
  implements CustomAlertDialog.OnCustomClickListener
{
  final DocHomepageActivity$17 owner;

  DocHomepageActivity$17$10(DocHomepageActivity$17 owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(CustomAlertDialog dialog)
  {
    this.owner.homepage.loadSchedule();
    dialog.dismiss();
  }
}
