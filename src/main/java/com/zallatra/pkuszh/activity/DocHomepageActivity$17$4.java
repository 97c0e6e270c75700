/*
 * Dialog button handler that calls loadUserInfo again with the activity's stored requestType, so
 * the repeated request uses the same type, and then dismisses the dialog.
 */
package com.zallatra.pkuszh.activity;

import com.zallatra.pkuszh.util.CustomAlertDialog;

class DocHomepageActivity$17$4
  implements CustomAlertDialog.OnCustomClickListener
{
  final DocHomepageActivity$17 owner;

  DocHomepageActivity$17$4(DocHomepageActivity$17 owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(CustomAlertDialog dialog)
  {
    this.owner.homepage.loadUserInfo(this.owner.homepage.requestType);
    dialog.dismiss();
  }
}
