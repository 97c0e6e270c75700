/*
 * Dialog button handler that reaches the activity through the homepage field of its
 * DocHomepageActivity$17 owner. It finishes the activity first and then dismisses the dialog.
 */
package com.zallatra.pkuszh.activity;

import com.zallatra.pkuszh.util.CustomAlertDialog;

class DocHomepageActivity$17$1
  implements CustomAlertDialog.OnCustomClickListener
{
  final DocHomepageActivity$17 owner;

  DocHomepageActivity$17$1(DocHomepageActivity$17 owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(CustomAlertDialog dialog)
  {
    this.owner.homepage.finish();
    dialog.dismiss();
  }
}
