/*
 * Dialog button handler that calls loadDocDetail again, passing the activity's current firstLoad
 * value, and then dismisses the dialog.
 */
package com.zallatra.pkuszh.activity;

import com.zallatra.pkuszh.util.CustomAlertDialog;

class DocHomepageActivity$17$2
  implements CustomAlertDialog.OnCustomClickListener
{
  final DocHomepageActivity$17 owner;

  DocHomepageActivity$17$2(DocHomepageActivity$17 owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(CustomAlertDialog dialog)
  {
    this.owner.homepage.loadDocDetail(this.owner.homepage.firstLoad);
    dialog.dismiss();
  }
}
