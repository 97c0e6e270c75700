/*
 * Dismiss-only dialog handler: clicking closes the CustomAlertDialog and starts no load or
 * navigation on the homepage activity.
 */
package com.zallatra.pkuszh.activity;

import com.zallatra.pkuszh.util.CustomAlertDialog;

class DocHomepageActivity$17$5
  implements CustomAlertDialog.OnCustomClickListener
{
  final DocHomepageActivity$17 owner;

  DocHomepageActivity$17$5(DocHomepageActivity$17 owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(CustomAlertDialog dialog)
  {
    dialog.dismiss();
  }
}
